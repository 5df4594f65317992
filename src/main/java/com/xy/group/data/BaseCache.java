package com.xy.group.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The cached user data, in SharedPreferences. SdkManager initialises it in the main process only;
 * elsewhere (and before that) nothing is kept.
 */
public enum BaseCache {
    CACHE;

    // 登录前默认数据（记住的账号等）的键前缀
    public static final String PRE_LOGIN_PREFIX = "PRElogin_";
    private SharedPreferences sp;

    public void init(Context context) {
        sp = context.getSharedPreferences("xy_base_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        if (sp == null) return;
        sp.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return sp == null ? "" : sp.getString(key, "");
    }

    public void remove(String key) {
        if (sp == null) return;
        sp.edit().remove(key).apply();
    }

    public void removePREloginDef() {
        if (sp == null) return;
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            if (key.startsWith(PRE_LOGIN_PREFIX)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
