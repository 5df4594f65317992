/*
 * Turns a login reply into stored session data and a callback. loginData passes on only replies
 * with code 200 and otherwise reports the reply's code and message. loginMyData parses the data
 * string, saves access_token through LoginDataConfig, caches uinfo under user_info, hands
 * auth_info to a real-name listener if one is given, and sends the unchanged data string to the
 * listener.
 */
package com.xy.group.xysdk.login;

import android.content.Context;
import android.os.Bundle;

import com.xy.group.data.BaseCache;
import com.xy.group.http.api.ResponseData;
import com.xy.group.util.LogUtils;
import com.xy.group.xysdk.callback.MLoginListener;
import com.xy.group.xysdk.callback.RealNameResultListener;
import com.xy.group.xysdk.callback.XYResultListener;

import org.json.JSONObject;

/**
 * The login reply: the access token and the user data are kept, and the listener gets the login
 * data (Bundle key "data").
 */
public class MLoginHandle {

    public static void loginData(Context context, ResponseData data, XYResultListener listener, MLoginListener mLoginListener) {
        if (data.getCode() != 200) {
            listener.onFail(data.getCode(), data.getMsg());
            return;
        }
        // No real-name listener is given on this path, so auth_info is ignored here.
        loginMyData(context, data.getData(), listener, null);
    }

    public static void loginMyData(Context context, String data, XYResultListener listener, RealNameResultListener realNameListener) {
        try {
            JSONObject users = new JSONObject(data);
            // getString throws when access_token is absent, so such a reply stores nothing and
            // reports 203; optString caches a missing uinfo as an empty string.
            LoginDataConfig.setLoginToken(context, users.getString("access_token"));
            BaseCache.CACHE.put("user_info", users.optString("uinfo"));
            if (realNameListener != null && users.has("auth_info")) {
                realNameListener.onRealNameResult(users.getString("auth_info"));
            }
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            listener.onSuccess(bundle);
        } catch (Exception e) {
            LogUtils.e("login data: " + e);
            listener.onFail(203, "登录数据异常");
        }
    }
}
