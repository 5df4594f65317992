package com.xy.example;

import com.brabevel.yysdk.BrabeVelApplication;
import com.xy.group.XYGameSDK;
import com.xy.group.xysdk.model.init.MSDKInitManager;

/**
 * The example game's Application: a BrabeVelApplication that starts the XY SDK. The mode is the
 * settings file's usesdk, unless the run gives another with -Dusesdk (100 standalone, 101 channel).
 */
public class GameApplication extends BrabeVelApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        String usesdk = System.getProperty("usesdk");
        if (usesdk != null) {
            MSDKInitManager.getInstance().getMultiConfig(this, "").setUsesdk(Integer.parseInt(usesdk));
        }
        XYGameSDK.getInstance().initApp(this);
    }
}
