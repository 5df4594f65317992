/*
 * Single entry point that passes application, agreement and activity events on to the plug-in
 * layer. Application init and agreement status go to YYStatistics, ad setup goes to YYADs, and
 * statistics setup goes to YYStatistics.init. The channel hook and the remaining activity
 * callbacks only write a debug log. The instance is created when the class loads, so getInstance
 * never returns null.
 */
package com.brabevel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brabevel.AppStateUtil;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.plugins.YYADs;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.sdk.utils.LogUtil;

/**
 * Hands the application, agreement and activity events on to the plug-ins.
 */
public class YYSDK {
    /**
     * Created once when the class is initialised, so every getInstance call returns this same
     * object.
     */
    private static final YYSDK instance = new YYSDK();

    public static YYSDK getInstance() {
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        LogUtil.d("YYSDK | onAppAttachBaseContext");
    }

    public void onApplicationInit(Application application, String... params) {
        YYStatistics.getInstance().onApplicationInit(application, params);
    }

    // 记录协议状态并通知统计插件
    public void agreementStatus(boolean status) {
        // Stored in AppStateUtil first, then passed to every loaded statistics plug-in.
        AppStateUtil.setProtocolStatus(status);
        YYStatistics.getInstance().agreementStatus(status);
    }

    public void initAD(Activity activity, boolean isLandscape, ReportData reportData, String appId, String appKey, String rewardVideoId) {
        // reportData is accepted but not passed on; the ad plug-in gets only the orientation and
        // the three ad ids.
        YYADs.getInstance().init(activity, isLandscape, appId, appKey, rewardVideoId);
    }

    public void initChannelsSDK(Activity activity, boolean isOpen, ReportData reportData, String appId, String appName) {
        // Only logs; none of the parameters is used.
        LogUtil.d("YYSDK | initChannelsSDK: BrabeVel channel");
    }

    public void initStatisticsSDK(Activity activity, boolean isOpen, ReportData reportData, String appId, String appName) {
        YYStatistics.getInstance().init(activity, isOpen, reportData, appId, appName);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("YYSDK | onActivityResult " + requestCode);
    }

    public void onConfigurationChanged(Configuration configuration) {
        LogUtil.d("YYSDK | onConfigurationChanged");
    }

    public void onNewIntent(Intent intent) {
        LogUtil.d("YYSDK | onNewIntent");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.d("YYSDK | onRequestPermissionsResult " + requestCode);
    }

    public void onRestoreInstanceState(Bundle bundle) {
        LogUtil.d("YYSDK | onRestoreInstanceState");
    }

    public void onSaveInstanceState(Bundle bundle) {
        LogUtil.d("YYSDK | onSaveInstanceState");
    }
}
