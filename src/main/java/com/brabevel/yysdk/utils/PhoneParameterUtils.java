/*
 * Keeps the device id and the ids from the app manifest's meta-data in one shared instance. The
 * getters return empty strings until obtainOtherID and init have run on it. gameVersion is a
 * static field that other code sets, and the common request data reads it. initPersonalInformation
 * only stores the certificate it is given.
 */
package com.brabevel.yysdk.utils;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.brabevel.sdk.utils.BundleUtils;

/**
 * The device id and the ids the manifest's meta-data gives (statistics app id, name and serial
 * number, vest id).
 */
public class PhoneParameterUtils {
    private static final PhoneParameterUtils instance = new PhoneParameterUtils();
    public static String gameVersion = "";

    private String deviceId = "";
    private String oaid = "";
    private String certificate = "";
    private String statisticsAppId = "";
    private String statisticsAppName = "";
    private String statisticsSerialNumber = "";
    private String vestId = "";

    public static PhoneParameterUtils getInstance() {
        return instance;
    }

    public void obtainOtherID(Context context) {
        Bundle metaData = BundleUtils.getMetaData(context);
        // String.valueOf accepts a numeric meta-data entry and turns it into text. A missing key
        // yields the four characters "null" rather than an empty string.
        statisticsAppId = String.valueOf(metaData.get("statistics_app_id"));
        // getString with a default gives an empty string when the key is absent or its value is
        // not text.
        statisticsAppName = metaData.getString("statistics_app_name", "");
        statisticsSerialNumber = String.valueOf(metaData.get("statistics_serial_number"));
        vestId = String.valueOf(metaData.get("vest_id"));
    }

    public void init(Context context) {
        // ANDROID_ID may come back null, so it is replaced by an empty string, which keeps
        // getDeviceId from returning null.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = androidId != null ? androidId : "";
    }

    // 同意隐私协议后保存 OAID 证书；OaidUtils 不存在时 OAID 保持为空
    public void initPersonalInformation(String certificate) {
        this.certificate = certificate;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOaid() {
        return oaid;
    }

    public String getStatisticsAppId() {
        return statisticsAppId;
    }

    public String getStatisticsAppName() {
        return statisticsAppName;
    }

    public String getStatisticsSerialNumber() {
        return statisticsSerialNumber;
    }

    public String getVestId() {
        return vestId;
    }
}
