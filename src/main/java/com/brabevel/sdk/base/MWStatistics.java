/*
 * Contract that every statistics plug-in implements. YYStatistics loads implementations by class
 * name and calls each method on each of them in turn. The methods cover application startup,
 * agreement, lifecycle, account, role, payment and custom events.
 */
package com.brabevel.sdk.base;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

/**
 * A statistics plug-in, found by class name by YYStatistics.
 */
public interface MWStatistics {
    void onApplicationInit(Application context, String... params);

    void agreementStatus(boolean statu);

    /**
     * When called through YYSDK.initStatisticsSDK, params holds the app id and then the app name.
     */
    void init(Activity activity, boolean status, ReportData reportData, String... params);

    boolean isSupportMethod(String methodName);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void exitGame();

    void registered(String methodName);

    void levelLog(int level);

    void creatingRole(String roleName);

    void pay(String goodsName, String goodsId, String payChannel, boolean isSuccess, int amount);

    void action(String eventName, HashMap<String, Object> params);
}
