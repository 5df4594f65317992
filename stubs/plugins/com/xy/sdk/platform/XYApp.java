/*
 * Stand-in for the platform plug-in's application hook that ReflectQd loads by name.
 */
package com.xy.sdk.platform;

import android.app.Application;

import com.xy.group.xysdk.model.init.InitParams;

public class XYApp {
    public static String appId;

    public void initApp(Application application, InitParams params) {
        appId = params.getAppid();
    }
}
