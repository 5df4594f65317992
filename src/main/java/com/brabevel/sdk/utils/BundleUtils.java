/*
 * Reads the app's manifest meta-data. It returns an empty Bundle when none is declared or the
 * package lookup fails, so callers never receive null. isLog reads one boolean flag from it.
 */
package com.brabevel.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class BundleUtils {

    public static Bundle getMetaData(Context context) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return bundle != null ? bundle : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    // meta-data brabevel_log 为 true 时打开日志
    public static boolean isLog(Context context) {
        // Gives false when the key is missing or its value is not a boolean.
        return getMetaData(context).getBoolean("brabevel_log", false);
    }
}
