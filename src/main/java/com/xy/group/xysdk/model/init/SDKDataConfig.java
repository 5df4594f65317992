/*
 * Keeps small values in the private SharedPreferences file xy_sdk_data, each public getter and
 * setter pair using its own key through the sp, get and put helpers. Strings read back as "" when
 * unset, the permission time as 0 and the first-request flag as false. Writes use apply, so later
 * reads in the same process see them at once while the disk write happens in the background.
 */
package com.xy.group.xysdk.model.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The ids and device data the common request parameters read, kept in SharedPreferences.
 */
public class SDKDataConfig {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("xy_sdk_data", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // Absent keys give "" rather than null, so callers need no null check.
        return sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // Storing a null value removes the key, which then reads back as "".
        sp(context).edit().putString(key, value).apply();
    }

    public static String getCCHID(Context context) {
        return get(context, "cchid");
    }

    public static void putCCHID(Context context, String value) {
        put(context, "cchid", value);
    }

    public static String getAppID(Context context) {
        return get(context, "appid");
    }

    public static void putAppID(Context context, String value) {
        put(context, "appid", value);
    }

    public static String getMDID(Context context) {
        return get(context, "mdid");
    }

    public static void putMDID(Context context, String value) {
        put(context, "mdid", value);
    }

    public static String getDeviceID(Context context) {
        return get(context, "device_id");
    }

    public static void putDeviceID(Context context, String value) {
        put(context, "device_id", value);
    }

    public static String getOIAD(Context context) {
        return get(context, "oaid");
    }

    public static void putOIAD(Context context, String value) {
        put(context, "oaid", value);
    }

    public static String getOutIp(Context context) {
        return get(context, "out_ip");
    }

    public static void putOutIp(Context context, String value) {
        put(context, "out_ip", value);
    }

    public static void putIsSimulator(Context context, String value) {
        put(context, "is_simulator", value);
    }

    public static String getAndroidId(Context context) {
        // ANDROID_ID is read from system settings on each call and never stored; a null result
        // becomes "" to match the other getters.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // IMEI、MAC 与谷歌广告id在当前系统上不可读取，按空值上报
    public static String getDeviceIMEI(Context context) {
        return "";
    }

    public static String getDeviceMac(Context context) {
        return "";
    }

    public static String getGoogleAdId(Context context) {
        return "";
    }

    public static long getPermissionTM(Context context) {
        // Stays 0 until putPermissionTM has stored a value.
        return sp(context).getLong("permission_tm", 0);
    }

    public static void putPermissionTM(Context context, long time) {
        // The long is stored as given; no unit or range is enforced here.
        sp(context).edit().putLong("permission_tm", time).apply();
    }

    public static boolean getFirstRequest(Context context) {
        // Stays false until putFirstRequest(true) is called.
        return sp(context).getBoolean("first_request", false);
    }

    public static void putFirstRequest(Context context, boolean value) {
        sp(context).edit().putBoolean("first_request", value).apply();
    }
}
