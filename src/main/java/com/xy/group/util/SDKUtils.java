package com.xy.group.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabevel.ConfigUtil;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device id (made once and kept), MD5 (the BrabeVel SDK's), and the reply text with its \\u escapes decoded.
 */
public class SDKUtils {
    private final Context context;

    public SDKUtils(Context context) {
        this.context = context;
    }

    public String getDev() {
        SharedPreferences sp = context.getSharedPreferences("xy_sdk_dev", Context.MODE_PRIVATE);
        String dev = sp.getString("dev_id", "");
        if (dev.isEmpty()) {
            // A random UUID without dashes, 32 hex characters, stored under dev_id. Later calls
            // return the same value until the app's data is cleared.
            dev = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("dev_id", dev).apply();
        }
        return dev;
    }

    public static String Md5(String text) {
        return ConfigUtil.md5(text);
    }

    public static String encodingtoStr(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(decoded, String.valueOf((char) Integer.parseInt(matcher.group(1), 16)));
        }
        // appendTail adds the text after the last match, so text with no escapes comes back
        // unchanged.
        return matcher.appendTail(decoded).toString();
    }
}
