/*
 * Statistics plugin that sends game events to the AppLog library and mirrors activation, register
 * and pay events to the backend through ReportData. onApplicationInit keeps the Application and
 * uses isRun to decide whether the plugin may start. init then needs status true, isRun and an
 * appId longer than one character before it stores the ids and reportData and sets isInit. AppLog
 * itself starts in initSDK, at most once: either from init when the protocol is already agreed, or
 * later from agreementStatus(true). Event methods return early while isInit is false.
 */
package com.brabevel.other.sdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.brabevel.sdk.base.MWStatistics;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.BrabeVelChannel;
import com.brabevel.yysdk.bean.DataBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JRTTSDK implements MWStatistics {


    /**
     * True once init has accepted its arguments; it gates agreementStatus and the event methods,
     * and nothing here clears it.
     */
    private boolean isInit = false;
    /**
     * Guard so initSDK configures AppLog and sends the activation log only once, even though both
     * init and agreementStatus call it.
     */
    private boolean isInitSDK = false;
    private boolean isRun = false;

    private Application application;
    private Activity activity;

    private final String SERIAL_NUMBER = "1";
    private String appName = SERIAL_NUMBER;
    private String appId = SERIAL_NUMBER;

    /**
     * Tracks whether AppLog.onResume was the last lifecycle call, so that resume and pause stay
     * paired.
     */
    private boolean isOnResume = false;
    private ReportData reportData;

    @Override
    public void onApplicationInit(Application context, String... params) {
        this.application = context;
        // With three or more params, the plugin runs only when the third one equals "1".
        // BrabeVelApplication passes the serial number in that slot. With two or fewer params, it
        // always runs.
        if (params.length > 2) {
            if (SERIAL_NUMBER.equals(params[2])) {
                isRun = true;
            }
        } else {
            isRun = true;
        }

        DataBean.getInstance().setToutiao_channel(HumeSDK.getChannel(context));
    }

    @Override
    public void agreementStatus(boolean statu) {
        // Only an agreement that comes after a successful init starts AppLog; a false status
        // changes nothing.
        if (statu) {
            if (isInit) {
                initSDK();
            }
        }
    }

    @Override
    public void init(Activity activity, boolean status, ReportData reportData, String... params) {
        this.activity = activity;
        if (status) {
            if (isRun) {
                // An appId of one character or less aborts, so the default "1" cannot be used; for
                // example, params[0] = "1" returns with isInit still false. params needs one entry
                // for this test and two to reach params[1].
                if (params[0].length() > 1) {
                    appId = params[0];
                    appName = params[1];
                } else {
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }

        // reportData is stored only on this accepted path, which is why the event methods check
        // isInit before reporting.
        this.reportData = reportData;
        isInit = true;
        // If the user has not agreed yet, AppLog waits for agreementStatus(true).
        if (BrabeVelChannel.getInstance().getprotocolStatu()) {
            initSDK();
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    @Override
    public void onResume(Activity activity) {
        // Before init, a repeated resume with no pause in between is dropped; after init, every
        // resume is forwarded.
        if (!isInit) {
            if (isOnResume)
                return;
        }
        isOnResume = true;
        Log.d("BRABEVEL_SDK", "jr_onResume");
        AppLog.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        // Before init, a pause is dropped unless a resume was recorded; after init, every pause is
        // forwarded.
        if (!isInit) {
            if (!isOnResume)
                return;
        }
        isOnResume = false;
        Log.d("BRABEVEL_SDK", "jr_onPause");
        AppLog.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void exitGame() {

    }

    public void initSDK() {
        if (isInitSDK)
            return;
        isInitSDK = true;
        LogUtil.d("jr_init:appId=%s,appName=%s", appId, appName);
        InitConfig config = new InitConfig(appId, "头条");
        config.setUriConfig(0);
        config.setLogEnable(true);
        config.setAutoTrackEnabled(true);
        config.setAppName(appName);
        config.setEnablePlay(true);
        // Uses the Application kept by onApplicationInit, so that method must have run first.
        AppLog.init(application.getApplicationContext(), config);

        Log.d("BRABEVEL_SDK", "jr_onResume");
        // AppLog gets a resume right after init and isOnResume is set, so the next onPause is
        // forwarded and paired with it.
        isOnResume = true;
        AppLog.onResume(activity);

        HashMap<String, String> params = new HashMap<>();
        params.put("sdk", SERIAL_NUMBER);
        params.put("platform_id", SERIAL_NUMBER);
        params.put("app_name", appName);
        reportData.report("log/sdk-active-log", params);
    }

    //注册
    @Override
    public void registered(String methodName) {
        if (!isInit) {
            return;
        }
        LogUtil.d("jr_registered");
        GameReportHelper.onEventRegister(methodName, true);

        HashMap<String, String> params = new HashMap<>();
        params.put("sdk", SERIAL_NUMBER);
        params.put("platform_id", SERIAL_NUMBER);
        params.put("app_name", appName);
        reportData.report("log/sdk-register-log", params);
    }

    @Override
    public void levelLog(int level) {

    }

    //创建角色
    @Override
    public void creatingRole(String roleName) {

    }


    //订单支付监测
    //amount付款金额
    @Override
    public void pay(String goodsName, String goodsId, String payChannel, boolean isSuccess, int amount) {
        if (!isInit) {
            return;
        }
        LogUtil.d("jr_pay");
        // The quantity is fixed at 1 and the currency symbol at "¥".
        GameReportHelper.onEventPurchase("goods", goodsName, goodsId, 1, payChannel, "¥", isSuccess, amount);

        HashMap<String, String> params = new HashMap<>();
        params.put("sdk", SERIAL_NUMBER);
        params.put("platform_id", SERIAL_NUMBER);
        params.put("app_name", appName);
        // Sent as a plain decimal string; for example, 600 becomes "600".
        params.put("amount", String.valueOf(amount));
        // 1 成功，其他为失败
        params.put("status", isSuccess ? "1" : "0");
        reportData.report("log/sdk-pay-log", params);
    }

    //自定义事件
    @Override
    public void action(String eventName, HashMap<String, Object> params) {
        if (!isInit) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            // A JSONException stops the copy at that key; pairs copied so far are kept and the
            // event is still sent.
            for (String key : params.keySet()) {
                extra.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.onEventV3(eventName, extra);
    }

}
