/*
 * Stand-in for ByteDance's GameReportHelper: records the register and purchase events.
 */
package com.bytedance.applog.game;

import com.bytedance.applog.AppLog;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        AppLog.calls.add("register:" + method + ":" + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean isSuccess, int amount) {
        // Unlike the real helper, type, num and currency go unreported.
        AppLog.calls.add("purchase:" + name + ":" + id + ":" + channel + ":" + isSuccess + ":" + amount);
    }
}
