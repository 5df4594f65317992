package com.xy.group.xysdk.login;

import android.content.Context;

/**
 * The login token, kept in SharedPreferences; "" when there is none.
 */
public class LoginDataConfig {

    public static String getLoginToken(Context context) {
        return context.getSharedPreferences("xy_login", Context.MODE_PRIVATE).getString("access_token", "");
    }

    public static void setLoginToken(Context context, String token) {
        context.getSharedPreferences("xy_login", Context.MODE_PRIVATE).edit().putString("access_token", token).apply();
    }
}
