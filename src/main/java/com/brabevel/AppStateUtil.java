/*
 * Static accessors over one SharedPreferences file, brabevel_state. init must run first, since
 * every method except getProtocolStatus uses sp directly and would throw on null. Writes use
 * apply, so memory updates at once and disk follows asynchronously. Defaults for absent keys: not
 * agreed, protocol off, empty token, first report true, report off.
 */
package com.brabevel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Agreement, protocol status, login token and report flags, kept in SharedPreferences.
 */
public class AppStateUtil {
    /**
     * Assigned only by init; calling init again replaces it with the same file.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        // The application context is used, so the stored preferences never hold on to an activity.
        sp = context.getApplicationContext().getSharedPreferences("brabevel_state", Context.MODE_PRIVATE);
    }

    public static boolean isAgreed() {
        return sp.getBoolean("agreed", false);
    }

    public static void setAgreed(boolean agreed) {
        sp.edit().putBoolean("agreed", agreed).apply();
    }

    /**
     * The only getter that works before init: it returns false while sp is null.
     */
    public static Boolean getProtocolStatus() {
        return sp != null && sp.getBoolean("protocol_status", false);
    }

    public static void setProtocolStatus(boolean status) {
        sp.edit().putBoolean("protocol_status", status).apply();
    }

    public static String getToken() {
        return sp.getString("token", "");
    }

    public static void setToken(String token) {
        sp.edit().putString("token", token).apply();
    }

    public static boolean isFirstReport() {
        return sp.getBoolean("first_report", true);
    }

    public static void setFirstReport(boolean first) {
        sp.edit().putBoolean("first_report", first).apply();
    }

    public static boolean isReportEnabled() {
        return sp.getBoolean("report_enabled", false);
    }

    public static void setReportEnabled(boolean enabled) {
        sp.edit().putBoolean("report_enabled", enabled).apply();
    }
}
