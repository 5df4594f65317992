/*
 * Drives the SDK's startup, consent, login and payment flow by receiving presenter results through
 * the listener interfaces and writing them into configuration fields inherited from AppConfig.
 * init stores the activity and keys. addGameConfiguration then copies server settings, points
 * DomainConfig at the returned domain, and either shows the agreement dialog or runs
 * agreeAgreement, which starts logging, channel SDK setup, the update prompt, optional auto-login
 * and statistics setup. checkPopup stores a MethodPasserCallBack that the popup result handlers
 * later resume, and addCheckingOrder reports order outcomes to payStatusCallBack and
 * qrCodePayStatusCallBack. The presenters and dialogs are public fields that must be assigned
 * before the handlers that use them run.
 */
package com.brabevel;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.MethodPasserCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.utils.MappingDerUtil;
import com.brabevel.yysdk.utils.PhoneParameterUtils;
import com.brabevel.yysdk.view.customize.FloatView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class BaseBrabeVelSDK extends AppConfig implements SdkEventListener, ConfigEventListener, OrderEventListener, HeartbeatListener , ReportData {
    private static final String TAG = "BRABEVEL_SDK:BaseBrabeVelSDK";
    public boolean isShowFloatWindows = false;
    public boolean isSwitchAccountLogin = false;
    public LoginPresenter loginPresenter;
    public LoginCallBack loginCallBack;
    public LoginDialog loginDialog;
    public LoadDialog loadDialog;
    public PayDetailsDialog payDetailsDialog;
    /**
     * Continuation for the pending popup check. checkPopup sets it, and it is resumed with onPass
     * when no popup is open or the check fails; null means nothing resumes.
     */
    private MethodPasserCallBack methodPasserCallBack;
    public UserDataBean userDataBeans;
    public MandatoryRealNameDialog mandatoryReaNameDialog;
    public GameConfigurationPresenter gameConfigurationPresenter;
    private EnforcementDialog enforcementDialog;
    public Activity activity;

    public FloatView floatView;
    public GameReportPresenter gameReportPresenter;
    /**
     * Starts true and is cleared only when the config's report_result is not "1". Both third-party
     * init calls receive its value at call time.
     */
    private boolean isOpenStatisticsSDK = true;// 判断是否开启第三方SDK
    /**
     * Once-only guard, so the channel SDK call in initChannelsSDK runs a single time per instance.
     */
    private boolean isinitChannelsSDK = false;// 判断是否初始化第三方SDK
    /**
     * Same once-only guard for initStatisticsSDK, which can be reached from agreeAgreement or
     * addGameReport.
     */
    private boolean isinitStatisticsSDK = false;// 判断是否初始化第三方SDK
    /**
     * Set only when ad initialization is actually started, so a call with too short a TopOn app id
     * leaves later calls free to try again.
     */
    public boolean isInitADSDK = false;
    public static boolean isPayStatus = false;
    public DataLogPresenter dataLogPresenter;
    /**
     * Persistent payment listener; when it is null, failed status checks queue the order for
     * background retries instead.
     */
    public PayStatusCallBack payStatusCallBack;
    /**
     * One-shot listener, cleared after it receives the first success or failure.
     */
    public PayStatusCallBack qrCodePayStatusCallBack;

    /**
     * Runs the startup that needs user consent, in this order: personal-info setup with the
     * certificate, optional device log, data logging, level task, phone auth, channel SDK and
     * update prompt. isInit becomes true just before the optional automatic login.
     */
    private void agreeAgreement(UserDataBean configurationUserDataBean) {
        PhoneParameterUtils.getInstance().initPersonalInformation(certificate);

        if (!isCloseDeviceReport) {
            BrabeVelSDK.getInstance().deviceLog();
        }

        dataLogPresenter.startLog();
        BrabeVelSDK.getInstance().timedLevelTask();
        BrabeVelSDK.getInstance().phoneOauth();
        initChannelsSDK();
        updateDownload(configurationUserDataBean);
        isInit = true;
        if (isInitLogin) {
            BrabeVelSDK.getInstance().login(activity, loginCallBack);
        }
        agreementNotice();
        // The first-report flag is cleared before requesting, so the report is requested on the
        // first pass only and statistics setup waits for addGameReport. Later passes use the
        // enabled flag that addGameReport stored.
        if (AppStateUtil.isFirstReport()) {
            AppStateUtil.setFirstReport(false);
            Log.d(TAG, "第一次请求上报数据");
            BrabeVelSDK.getInstance().getGameReport();
        } else {
            Log.d(TAG, "已经请求过上报数据,不再請求");
            if (AppStateUtil.isReportEnabled()) {
                Log.i(TAG, "正常的初始化 initStatisticsSDK");
                initStatisticsSDK();
            } else {
                Log.i(TAG, "正常的不初始化 initStatisticsSDK");
            }
        }
    }


    /**
     * 更新下载
     */
    private void updateDownload(UserDataBean configurationUserDataBean) {
        // Only is_update 1 shows the dialog; any other value does nothing.
        if (configurationUserDataBean.getIs_update() == 1) {
            UpdateDialog updateDialog = new UpdateDialog(activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
            updateDialog.show(configurationUserDataBean.getUpdate_message(), configurationUserDataBean.getUpdate_url());
        }
    }



    @Override
    public void addCheckPopup(UserDataBean beans) {
        // With no popup open, the stored continuation (if any) resumes at once; otherwise
        // PopupDialog receives it, even when it is null.
        if (beans.isIs_open()) {
            PopupDialog popupDialog = new PopupDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"), beans);
            popupDialog.show(methodPasserCallBack);
        } else {
            if (methodPasserCallBack != null) {
                methodPasserCallBack.onPass();
            }
        }
    }

    @Override
    public void addCheckRealName(UserDataBean beans) {
        // Only display 1 opens the dialog. Every path that does not stop the player ends in
        // loginCallBack.login with the inherited oauthToken.
        if (beans.getDisplay() == 1) {
            mandatoryReaNameDialog.show(beans.getForce(), "login", new RealNameCallBack() {
                @Override
                public void onPass() {
                    loginCallBack.login(oauthToken);
                }

                @Override
                public void onFail() {
                    // force 1 blocks entry: instead of logging in, the player is offered the
                    // choice to quit the game.
                    if (beans.getForce() == 1) {
                        promptBox("未实名不可进入游戏,是否退出游戏？",null);
                    }else{
                        loginCallBack.login(oauthToken);
                    }
                }
            });
        }else{
           loginCallBack.login(oauthToken);
        }

    }


    @Override
    public void addCheckingOrder(UserDataBean userDataBean) {
        LogUtil.i("查询订单状态回调: " + userDataBean.toString());
        int report_num = userDataBean.getReport_num();
        String report_amount = userDataBean.getReport_amount();
        // pay_status 1 is success; any other value takes the failure branch.
        if (userDataBean.getPay_status() == 1) {// 成功
            if (payStatusCallBack != null) {
                payStatusCallBack.paySuccessful();
            }
            // 后台返回支付成功之后
            /**
             * AD_report 广告信息上报
             * report_num 上报次数
             */

            if (userDataBean.getAd_report() == 1) {
                // Reports the purchase report_num times (none when that is zero or negative), with
                // the amount truncated to a whole number and at least 1: "12.9" gives 12 and "0.5"
                // gives 1. A non-numeric report_amount makes parseDouble throw.
                for (int i = 0; i < report_num; i++) {
                    LogUtil.i("goodsName: " + goodsName);
                    LogUtil.i("goodsId: " + goodsId);
                    LogUtil.i("payChannel: " + payChannel);
                    LogUtil.i("isSuccess: true");
                    LogUtil.i("amount_: " + Math.max((int) Double.parseDouble(report_amount), 1));
                    LogUtil.i("=================================================");

                    YYStatistics.getInstance().pay(goodsName, goodsId, payChannel, true, Math.max((int) Double.parseDouble(report_amount), 1));

                }
            }
            // The QR listener is cleared after use, so a later status check cannot notify it
            // twice.
            if (qrCodePayStatusCallBack != null) {
                qrCodePayStatusCallBack.paySuccessful();
                qrCodePayStatusCallBack = null;
            }
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            // The after-pay popup runs with no continuation, so nothing resumes after it.
            if (popupConfigBean != null && popupConfigBean.getAfter_pay() != null) {
                checkPopup("after_pay", popupConfigBean.getAfter_pay(), null);
            }

        } else {// 失败
            // A pending QR payment takes the failure alone and returns, skipping payStatusCallBack
            // and the retry queue.
            if (qrCodePayStatusCallBack != null) {
                qrCodePayStatusCallBack.payFailed();
                qrCodePayStatusCallBack = null;
                return;
            }

            if (payStatusCallBack != null) {
                payStatusCallBack.payFailed();
            }
            // With no payment listener, the order held in userDataBeans goes to OrderRetryManager
            // for background status polling.
            if (payStatusCallBack == null) {
                OrderRetryManager.getInstance().addFailedOrder(activity, userDataBeans);

            }

        }
    }

    @Override
    public void addCreateOrder(UserDataBean userDataBean) {
        // The loading dialog shown by createOrder is dismissed on the UI thread, and the order id
        // is stored before the payment details open.
        activity.runOnUiThread(() -> loadDialog.dismiss());
        orderId = userDataBean.getOrder_id();
        payDetailsDialog.show(userDataBean, payStatusCallBack);

    }

    /**
     * 游戏配置回调
     *
     * @param configurationUserDataBean
     */
    @Override
    public void addGameConfiguration(UserDataBean configurationUserDataBean) {
        // Copies the server configuration into inherited fields that other SDK parts read later.
        this.configurationUserDataBean = configurationUserDataBean;
        wxIconStatus = configurationUserDataBean.getConfig().getWechat_status();
        wxAppId = configurationUserDataBean.getConfig().getWechat_appid();
        popupConfigBean = configurationUserDataBean.getPopup_config();
        isWelfare = configurationUserDataBean.getIs_welfare();
        welfareUrl = configurationUserDataBean.getWelfare_url();
        adPrivacy = configurationUserDataBean.getAd_privacy();
        shareUrl = configurationUserDataBean.getShare_url();
        brabevel_p = configurationUserDataBean.getBrabevel_p();
        userAgreement = configurationUserDataBean.getUser_agreement();
        privacyAgreement = configurationUserDataBean.getPrivacy_agreement();
        // 证书
        certificate = configurationUserDataBean.getOaid_pem();
        // setDomain ignores an empty domain, so the current API base URLs are then kept.
        domain = configurationUserDataBean.getDomain();
        // 设置 API 域名
        DomainConfig.getInstance().setDomain(domain);


        /**统计弹窗等级 start*/
        if (configurationUserDataBean.getPopup_level_config() != null) {
            // Each level string must parse as an integer. Levels are appended in server order and
            // mapped to the popup level entry at the same index, which must exist. levelList is a
            // sorted copy: ["30","10"] appends 30 and 10, and levelList becomes [10, 30].
            for (String s : configurationUserDataBean.getPopup_level_config()) {
                originalLevelList.add(Integer.parseInt(s));
            }
            for (int i = 0; i < configurationUserDataBean.getPopup_level_config().size(); i++) {
                originalLevelHashMap.put(Integer.parseInt(configurationUserDataBean.getPopup_level_config().get(i)), configurationUserDataBean.getPopup_config().getLevel().get(i));
            }
            levelList = new ArrayList<>(originalLevelList);
            Collections.sort(levelList);
        }
        /**统计弹窗等级 end*/

        if (configurationUserDataBean.getIs_topon() == 1) {
            toponAppId = configurationUserDataBean.getTopon_config().getTopon_appid();
            toponAppKey = configurationUserDataBean.getTopon_config().getTopon_appkey();
            toponRewardVideoId = configurationUserDataBean.getTopon_config().getTopon_ad_id();
        }
        // SDK列表
        setFloatWindowDataBeanArrayList(configurationUserDataBean.getSdk_list());

        // getReport() and its result must be non-null. Any value other than "1" turns statistics
        // off for both third-party inits.
        String report_result = configurationUserDataBean.getReport().getReport_result();

        if (!report_result.equals("1")) {
            isOpenStatisticsSDK = false;
        }

        // Refreshes an open login dialog so it reflects the new configuration.
        if (loginDialog != null) {
            loginDialog.refresh();
        }

        // When consent is required but not yet recorded, startup waits for the agreement dialog's
        // onPass; otherwise it runs immediately.
        if (configurationUserDataBean.getIs_privacy() == 1) {
            if (!AppStateUtil.isAgreed()) {
                agreementDialog(false);
            } else {
                agreeAgreement(configurationUserDataBean);
            }
        } else {
            // When no consent is required, agreement is recorded as given only for the BrabeVel
            // channel.
            if (YYChannels.getInstance().isBrabeVelSDK()) {
                AppStateUtil.setAgreed(true);
            }
            agreeAgreement(configurationUserDataBean);
        }

    }

    /**
     * 上报接口回调
     *
     * @param configurationUserDataBean
     */
    @Override
    public void addGameReport(UserDataBean configurationUserDataBean) {
        // Stores the outcome so later passes through agreeAgreement can decide on statistics setup
        // without asking the server again.
        String report_result = configurationUserDataBean.getReport().getReport_result();
        AppStateUtil.setReportEnabled("1".equals(report_result));

        if ("1".equals(report_result)) {
            Log.i(TAG, "通过接口判断初始化 initStatisticsSDK");
            initStatisticsSDK();
        } else {
            Log.i(TAG, "通过接口判断不初始化 initStatisticsSDK");
        }
    }

    /**
     * Must run first, because the other methods use the activity stored here. gameVersion is set
     * before PhoneParameterUtils.init, and the device id is read only after that init.
     */
    public void init(Activity activity, String gameId, String appKey, String gameVersion) {
        this.activity = activity;
        AppKeyConfig.appKey = appKey;
        this.gameId = gameId;
        AppStateUtil.init(activity);

        PhoneParameterUtils.gameVersion = gameVersion;
        PhoneParameterUtils.getInstance().init(activity);
        AppConfig.deviceId = PhoneParameterUtils.getInstance().getDeviceId();
    }

    /**
     * Needs addGameConfiguration to have run, since it reads configurationUserDataBean. Accepting
     * always records consent and notifies YYSDK, but reruns startup only when not on a pay page.
     * Declining shows the cancel-authorization dialog and starts nothing.
     */
    public void agreementDialog(boolean isPayPage) {
        AgreementDialog dialog = new AgreementDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
        dialog.show(configurationUserDataBean.getPrivacy(), new MethodPasserCallBack() {
            @Override
            public void onFail() {
                CancelAuthDialog authDialog = new CancelAuthDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
                authDialog.show(configurationUserDataBean.getCancel_auth_agreement());
            }

            @Override
            public void onPass() {
                AppStateUtil.setAgreed(true);
                if (!isPayPage) {
                    agreeAgreement(configurationUserDataBean);
                }
                YYSDK.getInstance().agreementStatus(true);

            }
        });


    }

    public void agreementNotice() {
        // While consent is missing, every call reports false and stays armed. The first call after
        // agreement reports true and disarms further notices.
        if (!isAgreementNotice) {
            return;
        }
        if (AppStateUtil.isAgreed()) {
            isAgreementNotice = false;
        }
        yysdkListener.AgreementCallBack(AppStateUtil.isAgreed());
    }

    /**
     * @param type                弹窗类型
     * @param after_pay           弹窗内容
     * @param methodPasserCallBack 回调函数
     */
    public void checkPopup(String type, ArrayList<String> after_pay, MethodPasserCallBack methodPasserCallBack) {
        // Stored before the request because the result arrives through addCheckPopup or
        // checkPopupOnFailure. A later call overwrites an earlier pending continuation.
        this.methodPasserCallBack = methodPasserCallBack;
        gameConfigurationPresenter.checkPopup(type, after_pay, this);
    }

    @Override
    public void checkPopupOnFailure() {
        if (methodPasserCallBack != null) {
            methodPasserCallBack.onPass();
        }
    }

    /**
     * Only shows the loading dialog; addCreateOrder or orderFailed dismisses it.
     */
    public void createOrder() {
        activity.runOnUiThread(() -> {
            loadDialog.show(); // 显示加载
        });
    }

    /**
     * 初始化广告SDK
     */
    public void initADSDK(boolean isLandscape) {
        if (isInitADSDK) {
            return;
        }
        // toponAppId must be non-null; an id shorter than two characters leaves the ad SDK
        // uninitialized.
        if (toponAppId.length() >= 2) {
            isInitADSDK = true; // 定义为true 不可以在初始化
            YYSDK.getInstance().initAD(activity, isLandscape, this, toponAppId, toponAppKey, toponRewardVideoId);
        }
    }

    /**
     * 初始化第三方渠道SDK
     */
    public void initChannelsSDK() {
        LogUtil.d("BaseBrabeVelSDK | initChannelsSDK 初始化第三方SDK Channels");
        if (isinitChannelsSDK) {
            return;
        }
        // Set before the SDK call, so any reentrant call returns early.
        isinitChannelsSDK = true;
        YYSDK.getInstance().initChannelsSDK(activity, isOpenStatisticsSDK, this, PhoneParameterUtils.getInstance().getStatisticsAppId(), PhoneParameterUtils.getInstance().getStatisticsAppName());
    }

    public void initStatisticsSDK() {
        LogUtil.d("BaseBrabeVelSDK | initStatisticsSDK 初始化第三方SDK Statistics");
        if (isinitStatisticsSDK) {
            return;
        }
        isinitStatisticsSDK = true;
        YYSDK.getInstance().initStatisticsSDK(activity, isOpenStatisticsSDK, this, PhoneParameterUtils.getInstance().getStatisticsAppId(), PhoneParameterUtils.getInstance().getStatisticsAppName());

    }


    public void loginOauthToken(UserDataBean userDataBean) {
        // Logs in with the returned token only when isIdCard is 1; otherwise nothing happens here.
        if (isIdCard == 1) {
            loginCallBack.login(userDataBean.getOauth_token());
        }
    }

    @Override
    public void orderFailed() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadDialog.dismiss(); // 隐藏加载
            }
        });
    }

    @Override
    public void addHeartbeatEvent(UserDataBean userDataBean) {
        int code = userDataBean.getCode();
        // Codes 0, 1000 and 20000 need no action. Any other code replaces a showing enforcement
        // dialog with a new one built from this result.
        switch (code) {
            case 0:
                break;
            case 1000:
                break;
            case 20000:
                break;
            default:
                if (enforcementDialog != null && enforcementDialog.isShowing()) {
                    enforcementDialog.dismiss();
                }
                enforcementDialog = new EnforcementDialog(activity, MappingDerUtil.getResource(activity, "style", "common_dialog"), userDataBean);
                enforcementDialog.show();
                break;
        }
    }

    @Override
    public void addPayCheckRealName(int display, int force) {
        // Works like the login real-name check: a pass or a failed optional check continues to
        // createOrder. A failed forced check closes the payment and shows a toast.
        if (display == 1) {
            mandatoryReaNameDialog.show(force, "pay", new RealNameCallBack() {
                @Override
                public void onPass() {
                    createOrder();
                }

                @Override
                public void onFail() {
                    if (force == 1) {
                        if (payStatusCallBack!=null){
                            payStatusCallBack.closePay();
                        }
                        Toast.makeText(activity, "购买需要实名认证", Toast.LENGTH_SHORT).show();
                    } else {
                        createOrder();
                    }
                }
            });
        } else {
            createOrder();
        }
    }


    /**
     * 提示框
     *
     * @param content 提示内容
     */
    public void promptBox(String content, ExitCallBack exitCallBack) {
        // Confirming reports the exit, notifies exitCallBack, finishes the activity and ends the
        // process with System.exit(0). Cancelling notifies exitCallBack and only dismisses the
        // dialog.
        PromptDialog dialog = new PromptDialog(activity, activity, MappingDerUtil.getResource(activity, "style", "common_dialog"));
        dialog.setMessage(content);
        dialog.setCallback(new MethodPasserCallBack() {
            @Override
            public void onPass() {
                YYStatistics.getInstance().exitGame();

                if (exitCallBack != null) {
                    exitCallBack.exit();
                }
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onFail() {
                if (exitCallBack != null) {
                    exitCallBack.cancelExit();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void quitLog() {
        // Sends the stored token with the quit log.
        dataLogPresenter.quitLog(AppStateUtil.getToken());
    }

    @Override
    public void report(String eventName, HashMap<String, String> data) {
        // Adds cp_uid to the caller's own map, overwriting any existing value, before forwarding
        // it.
        data.put("cp_uid", uId);
        dataLogPresenter.report(eventName, data);
    }
}
