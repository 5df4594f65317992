/*
 * Loads the SDK's settings from a properties file in assets, builds InitParams from them and sends
 * the init request. getMultiConfig keeps its first successful result, so the file name only
 * matters on that call, and getEventConfig and getGameConfig reuse it with the default file. init
 * reads configMap directly, so a getMultiConfig call has to come first.
 */
package com.xy.group.xysdk.model.init;

import android.content.Context;
import android.os.Bundle;

import com.xy.group.http.api.ApiUrl;
import com.xy.group.http.api.HttpManager;
import com.xy.group.http.api.ResponseData;
import com.xy.group.http.client.OpenCallBack;
import com.xy.group.util.LogUtils;
import com.xy.group.util.SDKUtils;
import com.xy.group.xysdk.callback.XYResultListener;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * Reads the SDK's settings file (assets/xysdk_config.properties) and sends the SDK init request.
 */
public class MSDKInitManager {
    public static final String CONFIG_FILE = "xysdk_config.properties";
    private static MSDKInitManager instance;
    /**
     * Recreated on each load attempt before the file is read, so after any attempt it is a
     * possibly empty or partial map, never null.
     */
    private HashMap<String, String> configMap;
    private InitParams initParams;

    public static MSDKInitManager getInstance() {
        if (instance == null) {
            instance = new MSDKInitManager();
        }
        return instance;
    }

    // name: 配置文件名，空则为默认文件
    public InitParams getMultiConfig(Context context, String name) {
        // A failed load leaves initParams null, so the next call reads the file again.
        if (initParams == null) {
            configMap = new HashMap<>();
            // An empty name picks CONFIG_FILE; a missing or unreadable file is logged and gives
            // null.
            try (InputStream in = context.getAssets().open(name.isEmpty() ? CONFIG_FILE : name)) {
                Properties properties = new Properties();
                // Decoded as UTF-8; Properties.load on a raw byte stream would read it as
                // ISO-8859-1 instead.
                properties.load(new InputStreamReader(in, "UTF-8"));
                for (String key : properties.stringPropertyNames()) {
                    configMap.put(key, properties.getProperty(key).trim());
                }
            } catch (Exception e) {
                LogUtils.e("settings file: " + e);
                return null;
            }
            initParams = InitParams.inflactBean(context, configMap);
            // Any tkappid other than "0", null included, switches the ApiUrl fields on and fills
            // them from the settings.
            if (!"0".equals(initParams.getTkappid())) {
                ApiUrl.XY_TK_ENABLE = "true";
                ApiUrl.XY_TK_APP_ID = initParams.getTkappid();
                ApiUrl.XY_TK_SERVER_URL = initParams.getTkurl();
                ApiUrl.XY_TK_CHANNEL = configMap.get("cchid");
            }
        }
        return initParams;
    }

    public InitEvent getEventConfig(Context context) {
        getMultiConfig(context, "");
        // If the settings failed to load, both InitEvent fields come out null.
        return new InitEvent(configMap.get("eventAppId"), configMap.get("eventAppKey"));
    }

    public GetGameConfig getGameConfig(Context context, XYResultListener listener) {
        // On a failed load the GetGameConfig is built around null.
        return new GetGameConfig(getMultiConfig(context, ""));
    }

    /**
     * Keeps the ids the common parameters read, then asks the XY server to init; the listener
     * gets the reply's data (Bundle key "data") or its code and message.
     */
    public void init(Context context, String appkey, InitParams params, XYResultListener listener) {
        // configMap must already be filled or this throws NullPointerException; cchid and mdid
        // come from the file, the app id from params.
        SDKDataConfig.putCCHID(context, configMap.get("cchid"));
        SDKDataConfig.putAppID(context, params.getAppid());
        SDKDataConfig.putMDID(context, configMap.get("mdid"));
        SDKDataConfig.putDeviceID(context, new SDKUtils(context).getDev());
        new HttpManager(context).initReauest(params, new OpenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                listener.onFail(code, msg);
            }

            @Override
            public void onSuccess(ResponseData data) {
                // Transport failures arrive in onFail; a delivered reply still fails unless its
                // code is 200.
                if (data.getCode() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data.getData());
                    listener.onSuccess(bundle);
                } else {
                    listener.onFail(data.getCode(), data.getMsg());
                }
            }
        });
    }
}
