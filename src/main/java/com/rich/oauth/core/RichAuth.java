/*
 * Holds one-click login state that callers read and set directly: the context, the token callback,
 * the page settings and the open authorization page. getCarrierType turns the SIM's operator code
 * into a carrier number. closeOauthPage finishes the stored page at most once.
 */
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.rich.oauth.callback.TokenCallback;

/**
 * 一键登录入口：保存回调、页面配置与授权页面
 **/
public class RichAuth {
    public final Context context;
    public TokenCallback tokenCallback;
    public UIConfigBuild uiConfig;
    public Activity authPage;

    public RichAuth(Context context) {
        this.context = context;
    }

    /**
     * 按SIM卡运营商：1 联通，2 移动，3 电信，0 未知
     */
    public static int getCarrierType(RichAuth richAuth) {
        // A missing telephony service is treated like a missing operator and yields 0.
        TelephonyManager manager = (TelephonyManager) richAuth.context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        // The whole code must match, e.g. 46001 returns 1 and 46003 returns 3. An empty string or
        // any unlisted code falls through to 0.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 2;
            case "46001":
            case "46006":
            case "46009":
                return 1;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }

    public void closeOauthPage() {
        if (authPage != null) {
            authPage.finish();
            // Clearing the field makes a second call do nothing and drops the reference to the
            // finished activity.
            authPage = null;
        }
    }
}
