/*
 * Core singleton that runs login, payment, role logging, ads and server queries through
 * ApiRequest.v1, passing each request a failure lambda and a success lambda. init builds the
 * dialogs and presenters and starts the configuration request. login shows the dialog, and
 * loginSuccess stores the token and then runs the real-name check. Payment has two phases: pay
 * stores the order fields in payParams and checks real name, and createOrder, when invoked, posts
 * them. Shared state lives in fields: the Activity from onCreate, the latest role in currentRole,
 * and the pending pay callback.
 */
package com.brabevel.yysdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brabevel.ApiRequest;
import com.brabevel.AppConfig;
import com.brabevel.AppStateUtil;
import com.brabevel.BaseBrabeVelSDK;
import com.brabevel.DataLogPresenter;
import com.brabevel.GameConfigurationPresenter;
import com.brabevel.GameReportPresenter;
import com.brabevel.LoadDialog;
import com.brabevel.LoginDialog;
import com.brabevel.LoginPresenter;
import com.brabevel.MandatoryRealNameDialog;
import com.brabevel.OrderStatusRetryTask;
import com.brabevel.PayDetailsDialog;
import com.brabevel.sdk.plugins.YYADs;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ADDataCallBack;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.LoginDataCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;
import com.brabevel.yysdk.listener.YYSDKListener;
import com.brabevel.yysdk.utils.MappingDerUtil;
import com.rich.oauth.core.RichAuth;

import java.util.HashMap;

/**
 * The BrabeVel SDK's core: its requests to the server and the steps BaseBrabeVelSDK's callbacks
 * lead to.
 */
public class BrabeVelSDK extends BaseBrabeVelSDK {
    /**
     * Five minutes in milliseconds: 5 * 60000 = 300000 ms, used as both the first delay and the
     * repeat delay of the timed level report.
     */
    public static final long LEVEL_TASK_INTERVAL = 5 * 60_000L;
    private static BrabeVelSDK instance;
    /**
     * Bound to the main looper, so the timed task runs on the UI thread; onDestroy removes
     * everything posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled by pay and read by createOrder; pay clears it first so fields from an earlier order
     * do not carry into the next.
     */
    private final HashMap<String, Object> payParams = new HashMap<>();
    /**
     * One map reused by every role call: role overwrites its six keys, and the timed task reports
     * whatever it holds.
     */
    private final HashMap<String, Object> currentRole = new HashMap<>();
    /**
     * Set by showRewardVideoAd and read when requesting an ad order; null until the first ad call.
     */
    private ADDataBean adDataBean;
    /**
     * Set only by phoneOauth; it keeps the int default 0 until then.
     */
    public int carrierType;

    public static BrabeVelSDK getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new BrabeVelSDK();
        }
        return instance;
    }

    @Override
    public void init(Activity activity, String gameId, String appKey, String gameVersion) {
        // The base class init runs first. Then the dialog style is looked up once and shared by
        // all four dialogs.
        super.init(activity, gameId, appKey, gameVersion);
        int style = MappingDerUtil.getResource(activity, "style", "common_dialog");
        loginPresenter = new LoginPresenter(this);
        loginDialog = new LoginDialog(activity, style);
        loadDialog = new LoadDialog(activity, style);
        payDetailsDialog = new PayDetailsDialog(activity, style);
        mandatoryReaNameDialog = new MandatoryRealNameDialog(activity, style);
        gameConfigurationPresenter = new GameConfigurationPresenter(this);
        gameReportPresenter = new GameReportPresenter(this);
        dataLogPresenter = new DataLogPresenter(this);
        // Started only after every dialog and presenter above has been assigned.
        gameConfigurationPresenter.configuration();
    }

    public void addListener(YYSDKListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        yysdkListener = listener;
    }

    public void getGameReport() {
        gameReportPresenter.getGameReport();
    }

    // 设备日志：机型与系统版本
    public void deviceLog() {
        HashMap<String, String> data = new HashMap<>();
        data.put("model", Build.MODEL);
        data.put("brand", Build.BRAND);
        data.put("os_version", Build.VERSION.RELEASE);
        // Sent through dataLogPresenter with string values, unlike the role logs, which go through
        // ApiRequest.
        dataLogPresenter.report("log/device-log", data);
    }

    // 定时等级上报：已登录角色每5分钟上报一次当前等级
    public void timedLevelTask() {
        // The first report comes one interval after this call, not at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the report until a role call has filled currentRole, but keeps
                // rescheduling.
                if (!currentRole.isEmpty()) {
                    roleLog("role/level-timed", currentRole);
                }
                // Re-posts this same Runnable, so the task repeats every 300000 ms until onDestroy
                // clears the handler.
                handler.postDelayed(this, LEVEL_TASK_INTERVAL);
            }
        }, LEVEL_TASK_INTERVAL);
    }

    // 本机号码一键登录：记录SIM卡运营商，登录时上报
    public void phoneOauth() {
        // Uses the activity field, so onCreate must have run before this call.
        carrierType = RichAuth.getCarrierType(new RichAuth(activity));
    }

    public void login(Activity activity, LoginCallBack callBack) {
        // Stored so switchAccountLogin can notify the game later; the activity argument is not
        // used.
        loginCallBack = callBack;
        loginDialog.show();
    }

    public void loginSuccess(UserDataBean bean) {
        // Closes the dialog and saves the token both in this object and in AppStateUtil, where
        // payOrder later reads it.
        loginDialog.dismiss();
        oauthToken = bean.getOauth_token();
        AppStateUtil.setToken(oauthToken);
        AppConfig.uId = bean.getUid();
        // Only a value of exactly 1 counts as a new account and is reported to statistics as a
        // registration.
        if (bean.getIs_register() == 1) {
            YYStatistics.getInstance().registered("account");
        }
        // Login ends with the real-name check, whose result goes to the inherited
        // addCheckRealName.
        loginPresenter.checkRealName("login", this::addCheckRealName);
    }

    public void switchAccountLogin() {
        // Clears the token and the user id before the game's switchAccount callback runs.
        oauthToken = "";
        AppStateUtil.setToken("");
        AppConfig.uId = "";
        if (loginCallBack != null) {
            loginCallBack.switchAccount();
        }
        // The login dialog reopens only when the inherited isSwitchAccountLogin flag is set.
        if (isSwitchAccountLogin) {
            loginDialog.show();
        }
    }

    public void channelLogin(String uid, String token, String extra, LoginCallBack callBack, LoginDataCallBack loginDataCallBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel_uid", uid);
        params.put("channel_token", token);
        params.put("extra", extra);
        loginCallBack = callBack;
        // On failure the status and message go to loginDataCallBack. On success it receives status
        // 0 and the new token before loginSuccess runs. Either callback may be null.
        ApiRequest.v1(10, "user/channel-login", params, (code, status, message) -> {
            if (loginDataCallBack != null) {
                loginDataCallBack.onResult(status, message);
            }
        }, bean -> {
            if (loginDataCallBack != null) {
                loginDataCallBack.onResult(0, bean.getOauth_token());
            }
            loginSuccess(bean);
        });
    }

    public void channelOrder(int type, String data, UserDataBean userDataBean) {
        // Kept in the shared userDataBeans field. A successful order response goes to
        // addCheckingOrder; a failure is only logged.
        userDataBeans = userDataBean;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("data", data);
        ApiRequest.v1(11, "pay/channel-order", params, (code, status, message) -> LogUtil.e("channelOrder: " + message),
                bean -> addCheckingOrder(bean));
    }

    public void creatingRoles(String serviceName, String roleName, String roleId, String serviceId, int level, String roleSex) {
        // The role log goes to the server and the role name also goes to statistics; role updates
        // currentRole along the way.
        roleLog("role/create", role(serviceName, roleName, roleId, serviceId, level, roleSex));
        YYStatistics.getInstance().creatingRole(roleName);
    }

    public void loginRole(String serviceName, String roleName, String roleId, String serviceId, int level, String roleSex) {
        // Unlike role creation and level changes, role login is not sent to statistics.
        roleLog("role/login", role(serviceName, roleName, roleId, serviceId, level, roleSex));
    }

    public void levelLog(String serviceName, String roleName, String roleId, String serviceId, int level, String roleSex) {
        roleLog("role/level", role(serviceName, roleName, roleId, serviceId, level, roleSex));
        YYStatistics.getInstance().levelLog(level);
        // A level found as a key in originalLevelHashMap triggers a level popup check, using the
        // value mapped to that level.
        if (originalLevelHashMap.containsKey(level)) {
            checkPopup("level", originalLevelHashMap.get(level), null);
        }
    }

    /**
     * Writes all six fields into the shared currentRole and returns that same map, not a copy, so
     * the timed task picks up the latest role.
     */
    private HashMap<String, Object> role(String serviceName, String roleName, String roleId, String serviceId, int level, String roleSex) {
        currentRole.put("service_name", serviceName);
        currentRole.put("role_name", roleName);
        currentRole.put("role_id", roleId);
        currentRole.put("service_id", serviceId);
        currentRole.put("level", level);
        currentRole.put("role_sex", roleSex);
        return currentRole;
    }

    private void roleLog(String path, HashMap<String, Object> role) {
        // Copies the map before sending, so the request keeps the values of this moment even when
        // currentRole changes later; results are only logged.
        ApiRequest.v1(9, path, new HashMap<>(role), (code, status, message) -> LogUtil.e(path + ": " + message),
                bean -> LogUtil.d(path + " sent"));
    }

    public void channelPay(String orderId, String extrasParams, String userId, String productId, String productName,
                           String productDesc, String serviceId, String roleId, int money, String callbackInfo,
                           PayStatusCallBack callBack) {
        // Passes a fresh UserDataBean, so a channel payment starts from an empty result bean.
        pay(orderId, extrasParams, userId, productId, productName, productDesc, serviceId, roleId, money, callbackInfo,
                new UserDataBean(), callBack);
    }

    public void pay(String orderId, String extrasParams, String userId, String productId, String productName,
                    String productDesc, String serviceId, String roleId, int money, String callbackInfo,
                    UserDataBean userData, PayStatusCallBack callBack) {
        // Saves the callback, the bean and the goods fields that createOrder and its success
        // handler use later; the channel is fixed to brabevel.
        payStatusCallBack = callBack;
        userDataBeans = userData;
        goodsName = productName;
        goodsId = productId;
        payChannel = "brabevel";
        // Cleared first so an earlier order's keys cannot remain; every call then sets the same
        // ten keys.
        payParams.clear();
        payParams.put("cp_order_id", orderId);
        payParams.put("extras_params", extrasParams);
        payParams.put("user_id", userId);
        payParams.put("goods_id", productId);
        payParams.put("goods_name", productName);
        payParams.put("goods_desc", productDesc);
        payParams.put("service_id", serviceId);
        payParams.put("role_id", roleId);
        // money is stored as an int, unlike the text values around it.
        payParams.put("money", money);
        payParams.put("callback_info", callbackInfo);
        // Payment goes on in the inherited addPayCheckRealName, which receives the display and
        // force flags from the check's result.
        loginPresenter.checkRealName("pay", bean -> addPayCheckRealName(bean.getDisplay(), bean.getForce()));
    }

    @Override
    public void createOrder() {
        // The base behaviour runs before the request is sent.
        super.createOrder();
        // Sends payParams as the last pay call filled it, so pay must run first or the map is
        // empty.
        ApiRequest.v1(7, "pay/create-order", payParams, (code, status, message) -> {
            // On failure the order is marked failed, the server message is shown as a toast, and
            // the game is told payFailed if a callback is set.
            orderFailed();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            if (payStatusCallBack != null) {
                payStatusCallBack.payFailed();
            }
        }, bean -> {
            // Fills the bean given to pay with the server's order id and the goods fields saved
            // earlier, then hands the order to addCreateOrder.
            userDataBeans.setOrder_id(bean.getOrder_id());
            userDataBeans.setGoods_name(goodsName);
            userDataBeans.setGoods_id(goodsId);
            userDataBeans.setPayChannel(payChannel);
            addCreateOrder(bean);
        });
    }

    // 支付：查询订单状态，结果交给 addCheckingOrder
    public void payOrder(String orderId) {
        // Uses the token that loginSuccess stored in AppStateUtil, and passes this object as the
        // listener that receives the order status.
        new OrderStatusRetryTask(activity).submit(AppStateUtil.getToken(), orderId, this);
    }

    public void loadRewardVideoAdOrder(ADDataCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // With no stored ad data, the request is sent with an empty parameter map.
        if (adDataBean != null) {
            params.put("role_id", adDataBean.roleId);
            params.put("service_id", adDataBean.serviceId);
            params.put("extra", adDataBean.extra);
        }
        // A failure passes the message to onFail; a success passes only the order id to onOrder.
        ApiRequest.v1(12, "ad/order", params, (code, status, message) -> callBack.onFail(message),
                bean -> callBack.onOrder(bean.getOrder_id()));
    }

    public void showRewardVideoAd(ADDataBean bean, ADCallBack callBack) {
        adDataBean = bean;
        // Tells the inherited initADSDK whether the current orientation is landscape, before any
        // order is requested.
        initADSDK(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // The video is requested from the ad plug-in only after the server returns an ad order id,
        // and that id is passed along; a failed order request ends in callBack.onFail.
        loadRewardVideoAdOrder(new ADDataCallBack() {
            @Override
            public void onOrder(String orderId) {
                YYADs.getInstance().showRewardVideo(activity, orderId, callBack);
            }

            @Override
            public void onFail(String message) {
                callBack.onFail(message);
            }
        });
    }

    public void openGMStores(FunctionType type, Activity activity, IGmTopupCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the name of the enum constant as text; the activity argument is not used.
        params.put("type", type.name());
        // callback gets false and the error message, or true and the response's data string.
        ApiRequest.v1(13, "gm/store", params, (code, status, message) -> callback.onResult(false, message),
                bean -> callback.onResult(true, bean.getData()));
    }

    public void thirdPartyLogin(String uid, String username) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("third_uid", uid);
        params.put("username", username);
        ApiRequest.v1(14, "user/third-party", params, (code, status, message) -> LogUtil.e("thirdPartyLogin: " + message),
                bean -> LogUtil.d("thirdPartyLogin sent"));
    }

    public void serverCanEnters(String serviceId, String serviceName, ServerCanEnterCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("service_id", serviceId);
        params.put("service_name", serviceName);
        // A failure reports closed together with the error message; a success reports the server's
        // is_open flag and message.
        ApiRequest.v1(15, "game/server-can-enter", params, (code, status, message) -> callBack.onResult(false, message),
                bean -> callBack.onResult(bean.isIs_open(), bean.getMessage()));
    }

    public void onCreate(Activity activity, Bundle bundle) {
        // Sets the Activity that later calls use for toasts, ads, orientation and phoneOauth.
        this.activity = activity;
    }

    public void onStart() {
        LogUtil.d("BrabeVelSDK | onStart");
    }

    public void onReStart() {
        LogUtil.d("BrabeVelSDK | onReStart");
    }

    public void onResume() {
        // Lifecycle calls go to statistics with the Activity saved in onCreate.
        YYStatistics.getInstance().onResume(activity);
    }

    public void onPause() {
        YYStatistics.getInstance().onPause(activity);
    }

    public void onStop() {
        LogUtil.d("BrabeVelSDK | onStop");
    }

    public void onDestroy() {
        YYStatistics.getInstance().onDestroy(activity);
        // Removes every pending callback, which stops the repeating level task.
        handler.removeCallbacksAndMessages(null);
    }
}
