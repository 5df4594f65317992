/*
 * Gives three device facts: the outer IP fetched from the server's address, the system http.agent
 * string, and an emulator guess made from build fields.
 */
package com.xy.group.util.device;

import android.os.Build;

import com.xy.group.http.api.ApiUrl;
import com.xy.group.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The outer IP (asked of ApiUrl.XY_NET_IP), the user agent and the emulator check.
 */
public class DeviceUtils {

    /**
     * A blocking network call. On the main thread Android throws NetworkOnMainThreadException,
     * which is caught here and turned into "".
     */
    public static String GetNetIp() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrl.XY_NET_IP).openConnection();
            // Connect and read are each limited to ten seconds. Any failure, timeout or error
            // status yields an empty string.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Reads until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 and trimmed, so a trailing newline is dropped.
                return out.toString(StandardCharsets.UTF_8.name()).trim();
            }
        } catch (Exception e) {
            LogUtils.w("GetNetIp: " + e);
            return "";
        }
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static boolean isEmulator() {
        // A single matching marker is enough, e.g. hardware "ranchu" alone returns true.
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE);
    }
}
