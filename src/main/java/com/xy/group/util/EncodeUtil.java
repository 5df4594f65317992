package com.xy.group.util;

import android.content.Context;

import com.xy.group.xysdk.model.init.MSDKInitManager;

/**
 * The signing key: appSecret in the SDK's settings file.
 */
public class EncodeUtil {

    public static String getSecretKey(Context context) {
        return MSDKInitManager.getInstance().getMultiConfig(context, "").getAppSecret();
    }
}
