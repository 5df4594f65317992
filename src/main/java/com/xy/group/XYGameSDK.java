/*
 * Singleton facade that the game calls for start-up, login, real-name checks, payment, role
 * reporting, lifecycle events and exit. Each call goes either to the BrabeVel SDK or to the
 * channel returned by SdkManager. isChannelSDK() decides which: usesdk 100 means standalone and
 * any other value means channel mode. Start-up must run in order: initApp loads initParams, then
 * initSDK starts BrabeVel. BrabeVel's agreement callback triggers initAll, which gets the OAID and
 * runs initSDKRequest on the UI thread; that creates httpManager and calls MSDKInitManager.init.
 * Methods share state through fields: the stored listeners, the last Activity in mActivity, login
 * and order-in-flight flags, the age used by the play timer, and the pay_way returned by the
 * server.
 */
package com.xy.group;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.xy.group.config.SDKConstant;
import com.xy.group.data.BaseCache;
import com.xy.group.http.api.ApiUrl;
import com.xy.group.http.api.AppUtils;
import com.xy.group.http.api.HttpManager;
import com.xy.group.http.api.ResponseData;
import com.xy.group.http.api.httpUtils;
import com.xy.group.http.client.OpenCallBack;
import com.xy.group.manage.SdkManager;
import com.xy.group.platform.PlatformSDK;
import com.xy.group.platform.XYPlatformSDKInterface;
import com.xy.group.reflect.ReflectAd;
import com.xy.group.reflect.ReflectEvent;
import com.xy.group.reflect.ReflectQd;
import com.xy.group.reflect.ReflectTK;
import com.xy.group.track.XYEventManager;
import com.xy.group.util.LogUtils;
import com.xy.group.util.TimerNewUtils;
import com.xy.group.util.ToastUtils;
import com.xy.group.util.device.DeviceUtils;
import com.xy.group.view.AntiDialog;
import com.xy.group.view.AntiPayDialog;
import com.xy.group.view.DownApkDialog;
import com.xy.group.xypermission.PermissionHelper;
import com.xy.group.xypermission.callback.PermissionInterface;
import com.xy.group.xysdk.callback.MLoginListener;
import com.xy.group.xysdk.callback.RealNameResultListener;
import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.group.xysdk.callback.XYResultListener;
import com.xy.group.xysdk.login.LoginDataConfig;
import com.xy.group.xysdk.login.MLoginHandle;
import com.xy.group.xysdk.model.init.GetGameConfig;
import com.xy.group.xysdk.model.init.InitEvent;
import com.xy.group.xysdk.model.init.InitParams;
import com.xy.group.xysdk.model.init.MSDKInitManager;
import com.xy.group.xysdk.model.init.SDKDataConfig;
import com.xy.group.xysdk.pay.MPayInfo;
import com.brabevel.yysdk.BrabeVel;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.listener.YYSDKListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionInterface so PermissionHelper can report back; both the success and the
 * failure callback continue start-up through initAll.
 */
public class XYGameSDK implements PermissionInterface {
    /**
     * Created lazily by getInstance; every other class reaches shared state through this one
     * object.
     */
    private static XYGameSDK instance;
    protected Context mContext;

    protected HttpManager httpManager;
    protected InitParams initParams;
    protected XYResultListener baseInitListener;
    protected XYResultListener loginResultListener;
    protected XYResultListener backLoginResultListener;
    protected XYResultListener payListener;
    protected XYResultListener exitResultListener;
    protected XYResultListener changeAccountCallback;

    protected String auth_info;
    protected String fatigue_info;
    protected RealNameResultListener realNameCallback;

    protected String appkey;
    protected Application mApplication;
    protected Activity mActivity;

    protected String ext = "";

    protected boolean initSuccess = false;
    /**
     * Age read from auth_info in realResultCallback; 0 means no age is known, and startGame stops
     * the timer for any other age below 18.
     */
    protected int age = 0;
    /**
     * Time of the last pay attempt in milliseconds, read and overwritten by isQuickClick.
     */
    protected long clickTime;

    protected boolean isStartGame = false;
    /**
     * True when no standalone order request is in flight. pay clears it before sending the order,
     * and both callbacks in isPay set it back, so pay calls made in between are dropped without a
     * callback.
     */
    protected boolean isPay = true;

    protected PlatformSDK platformSDK; //平台sdk
    protected XYPlatformSDKInterface platformApi; //平台Api

    protected InitEvent initEvent;

    private PermissionHelper mPermissionHelper;

    /**
     * Set to 1 on every pay call, before the double-click check.
     */
    protected static int isFirstGame = 0;

    public int i = 0;


    //游戏SDK中其它方法使用的Activity(解决platformApi.pay方法中使用的Activity)桥接
    public WeakReference<Activity> reference;
    /**
     * Set true when BrabeVel hands over a login token, and set false by the switchAccount callback
     * and by changeAccount. While it is true, login stores the listener and returns without
     * calling BrabeVel.
     */
    private boolean isLoginSus; //标识当前是否登陆成功

    // 服务端下单返回的支付方式
    public String pay_way;



    /**
     * The second null check inside the synchronized block keeps two threads that both saw null
     * from each creating an instance.
     */
    public static XYGameSDK getInstance() {
        if(instance == null) {
            synchronized (XYGameSDK.class) {
                if (instance == null) {
                    instance = new XYGameSDK();
                }
            }
        }
        return instance;
    }


    /**
     * 渠道独立的sdk调用该方法
     * @param application
     */
    public void initApp(Application application) {
        LogUtils.d("XYGameSDK ---> initApp");

        // Stored for DeviceIdentifier.register in initAll, so initApp must run before initAll.
        mApplication = application;
        // initParams is loaded once and reused; isChannelSDK and initSDK both read it, so they
        // fail if initApp has not run first.
        if(initParams == null) {
            initParams = MSDKInitManager.getInstance().getMultiConfig(application, "");
        }

        // 埋点事件
        if(initParams.getIsOpen().equals("1")) {
            if(initEvent == null) {
                initEvent = MSDKInitManager.getInstance().getEventConfig(application);
            }
            ReflectEvent.invokeEventApp(application, initEvent);
        }

        LogUtils.d("XYGameSDK ---> isChannelSDK: " + isChannelSDK());

        // In standalone mode (usesdk 100) the SdkManager channel and the ReflectAd hooks are
        // initialised at application level; channel mode skips both here.
        if(!isChannelSDK()) {  //100独立联运
            SdkManager.getInstance.getChannel().initApplication(application, initParams); //渠道sdk初始化
            // 反射
            ReflectAd.invokeGameAPP(application, initParams);
        }
    }

    /**
     *
     * @param context
     * @param businessId
     * @param baseInitListener
     */
    public void initSDK(final Context context, String businessId, XYResultListener baseInitListener) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // Start-up does not finish here: it goes on only when BrabeVel reports that the agreement
        // was accepted.
        LogUtils.d("XYGameSDK ---> initSDK");
        mContext = context;
        mActivity = (Activity) context;

        //获取外网IP地址
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                String ip = DeviceUtils.GetNetIp();
                LogUtils.d("外网ip: " + ip);
                SDKDataConfig.putOutIp(mContext, ip);

            }
        });
        thread.start();

        // Weak reference read later by realResultCallback to find an Activity for the
        // anti-addiction dialog.
        reference = new WeakReference<>(mActivity);

        this.baseInitListener = baseInitListener;

        // 游戏业务id:
        this.appkey = businessId;

        LogUtils.d("XYGameSDK ---> isChannelSDK(): " + isChannelSDK());


        // brabevel 隐私协议监听
        BrabeVel.getInstance().addListener(new YYSDKListener() {  //YYSDKListener是实现对于初始化的回调的基类
            @Override
            public void AgreementCallBack(boolean ys) {
                // Only acceptance (ys true) calls initAll; if it is refused, baseInitListener is
                // never called from this path.
                if(ys) {
                    LogUtils.i("YYActivity -- brabevel sdk ---同意隐私协议");
                    initAll();
                }
            }
        });
        BrabeVel.getInstance().onCreate(mActivity, null);  //游戏生命周期回调
        // Uses initParams, so initApp must have run before initSDK.
        BrabeVel.getInstance().init(mActivity, initParams.getAppid(), initParams.getAppkey(), "1.0");  //游易sdk初始化
    }

    /**
     * 游易 sdk有用
     * 获取注销在游戏中返回登陆界面的回调
     * @param backLoginResultListener
     */
    public void setBackToLoginListener(XYResultListener backLoginResultListener) {
        LogUtils.d("XYGameSDK ---> setBackToLoginListener");
        this.backLoginResultListener = backLoginResultListener;
        LogUtils.d("XYGameSDK ---> backLoginResultListener: " + this.backLoginResultListener);
    }



    /**
     * 通知账号切换
     */
    public void switchAccountNotify() {
        LogUtils.d("XYGameSDK --- switchAccountNotify()");
        // Stops the play timer before the game is told to return to the login screen.
        TimerNewUtils.getInstance().stop();
        if(backLoginResultListener != null) {
            LogUtils.d("显示框切换用户成功");
            backLoginResultListener.onSuccess(new Bundle());
        } else {
            LogUtils.e("显示框切换用户回调接口为空，无返回值");
        }

    }

    /**
     * 游戏登录
     * XYGameSDK ---> login
     * */
    public void login(final Context context, final XYResultListener loginResultListener) {
        LogUtils.d("XYGameSDK ---> login");

        // The context is cast to Activity and kept in mActivity for later channel calls.
        mActivity = (Activity) context;
        this.loginResultListener = loginResultListener;

        // The listener is replaced before this check, so a repeat call while logged in changes
        // which listener the next cancelLogin reaches but gets no callback itself.
        if(isLoginSus) return;

        //参数Activity ， 此参数一定要传主的 Activity
        //切记：有的游戏调用 login，在 login 中会弹窗提示用户登录，这个是合规的，不允许在方法内部在有像提示用户，否则涉及静默登录。
        //启动登陆
        BrabeVel.getInstance().login(mActivity, new LoginCallBack() {
            @Override
            public void login(String token) {
                LogUtils.d(" -- brabevel sdk login success");
                //同步游易服务器
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("oauth_token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //用户已登录成功
                isLoginSus = true;

                PlatformSDK.loginSuccessCallback(context, jsonObject.toString(), loginResultListener, new MLoginListener() {
                    @Override
                    public void data(String data, String errmsg) {
                    }
                });

            }

            @Override
            public void switchAccount() {
                LogUtils.d(" -- brabevel sdk 切换账号");
                // Clearing the flag lets the next login call open the BrabeVel login again.
                isLoginSus = false;

                if(backLoginResultListener != null) {
                    backLoginResultListener.onSuccess(new Bundle());
                }
            }

            @Override
            public void cancelLogin() {
                LogUtils.d(" -- brabevel sdk cancel login");
                // Uses the field rather than the captured parameter, so the failure reaches the
                // listener stored by the most recent login call.
                XYGameSDK.this.loginResultListener.onFail(203, "登录失败");
            }
        });
    }

    /**
     * 203 reports failure using the "msg" field of users; every other code is treated as success
     * and users is forwarded as a JSON string.
     */
    public void loginNotify(int code, JSONObject users) {
        // 游易
        if(code == 203) {
            try {
                loginResultListener.onFail(code, users.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.d("XYGameSDK --- users: " + users.toString());

            loginGameSuccessCallback(mContext, users.toString(), loginResultListener, new MLoginListener() {
                @Override
                public void data(String data, String errmsg) {

                }
            });
        }
    }

    /**
     * SDK服务器登录成功
     * @param context
     * @param data
     * @param loginResultListener
     * @param mLoginListener
     */
    public void loginGameSuccessCallback(Context context, String data, XYResultListener loginResultListener, MLoginListener mLoginListener) {
        // Overwrites the shared context with the one passed in.
        mContext = context;

        // 用户登录之后上报事件
        if(initParams.getIsOpen().equals("1")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONObject uinfo = (JSONObject) jsonObject.get("uinfo");
                // uinfo.event_type 1 reports a login event and 2 a register event; other values
                // report nothing, and a parse error is only printed, so the login still goes on to
                // MLoginHandle.
                int event_type = uinfo.getInt("event_type");
                if(event_type == 1) {
                    ReflectEvent.invokeEventLogin("xingyou");
                } else if(event_type == 2) {
                    ReflectEvent.invokeEventRegister("xingyou");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The stored realNameCallback is passed along so the real-name step started from here can
        // report to it.
        MLoginHandle.loginMyData(mContext, data, loginResultListener, realNameCallback);

    }

    /**
     * 调用渠道的实名认证
     * @param context
     * @param realNameResultListener
     */
    public void realName(final Context context,  RealNameResultListener realNameResultListener) {

        // In channel mode nothing happens until initPlatformSDK has set platformApi; in standalone
        // mode the channel shows its own dialog on mActivity and the listener passed in is not
        // used.
        if(isChannelSDK()) {  //如果是渠道
            if(platformApi != null) {
                platformApi.realName(context,  realNameResultListener);
            }
        } else {
            SdkManager.getInstance.getChannel().showRealName(mActivity);
        }
    }

    /**
     * @param realNameResultListener
     */
    public void setRealNameCallback(RealNameResultListener realNameResultListener) {
        // This stored callback, not the listener passed to realResultCallback, receives auth_info.
        this.realNameCallback = realNameResultListener;
    }

    /**
     * @param status
     * @param msg
     */
    public  void realNameNotify(boolean status, JSONObject msg) {
        // The listener passed here does nothing; the result reaches the game only through
        // realNameCallback.
        realResultCallback(status, msg, new RealNameResultListener() {
            @Override
            public void onRealNameResult(String data) {

            }
        });
    }

    public void realResultCallback(boolean status, JSONObject msg, RealNameResultListener realNameResultListener) {

        // A false status is ignored: no field changes and no callback runs.
        if(status) {
            try {
                this.auth_info = msg.getString("auth_info");
                LogUtils.d("realResultCallback ---> auth_info: " + auth_info);

                if(realNameCallback != null) {
                    // auth_info is reported before fatigue_info is read, so the callback still
                    // fires when fatigue_info is missing; in that case the JSONException also
                    // skips the age update.
                    realNameCallback.onRealNameResult(this.auth_info);
                }

                this.fatigue_info = msg.getString("fatigue_info");
                JSONObject jsonObject = new JSONObject(fatigue_info);
                // optBoolean returns false when enter_game is absent, so a fatigue_info without
                // that key also blocks entry.
                boolean enter_game = jsonObject.optBoolean("enter_game");
                String notice_msg = jsonObject.optString("notice_msg");

                if(!enter_game) {
                    // 不允许进入游戏：停止计时并弹出防沉迷提示
                    TimerNewUtils.getInstance().stop();
                    // The dialog's Activity comes from the weak reference set in initSDK.
                    new AntiDialog(getInstance().reference.get(), notice_msg).show();
                }
                // optInt gives 0 when age is missing, which startGame treats as unknown; for
                // example {"age":16} stores 16, so startGame stops the timer.
                age = new JSONObject(auth_info).optInt("age");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 用户进入游戏界面调用接口
     */
    public void startGame() {
        LogUtils.d("XYGameSDK ---> startGame");

        // The == check compares references only; equals also catches an empty token with a
        // different identity. A token cleared by exitGame makes this return with a toast.
        if(LoginDataConfig.getLoginToken(mContext) == "" || LoginDataConfig.getLoginToken(mContext).equals("")) {
            ToastUtils.show(mContext,"请在登录成功后再进入游戏");
            return;
        }

        //在启动游戏时调用该接口
        TimerNewUtils.getInstance().start();

        // 未成年人停止计时
        if(age != 0) {
            if (age < 18) {
                TimerNewUtils.getInstance().stop();
            }
        }
    }


    /**
     * roleInfo must hold roleId, roleName, roleLevel, serverId and serverName. roleLevel goes
     * through Integer.parseInt, so a missing or non-numeric level throws NumberFormatException,
     * which is not caught. Codes other than 1, 2 and 3 send nothing.
     */
    private void submitRoleData(int code, HashMap<String,String> roleInfo) {

        String roleId = roleInfo.get("roleId");
        String roleName = roleInfo.get("roleName");
        String roleLevel = roleInfo.get("roleLevel");
        String serverId = roleInfo.get("serverId");
        String serverName = roleInfo.get("serverName");

        if(code == 1) {
            //角色信息创建的埋点
            BrabeVel.getInstance().creatingRole(serverName, roleName, roleId, serverId, Integer.parseInt(roleLevel), "");
        } else if(code == 2) {
            //角色信息通知埋点
            BrabeVel.getInstance().loginRole(serverName, roleName, roleId, serverId, Integer.parseInt(roleLevel), "");
        } else if(code == 3) {
            //角色等级信息通知埋点
            BrabeVel.getInstance().levelLog(serverName, roleName, roleId, serverId, Integer.parseInt(roleLevel), "");
        }

    }

    /**
     * httpManager is created in initSDKRequest, so this and the other role methods need start-up
     * to have reached that point.
     */
    public void createRoleInfo(HashMap<String, String> roleInfo) {
        LogUtils.d("XYGameSDK ---> createRoleInfo");

        // 角色创建之后上报事件
        if(initParams.getIsOpen().equals("1")) {
            ReflectEvent.invokeEventCreateGameRole(roleInfo);
        }

        // The server report is sent before the BrabeVel call, so it still goes out if parsing
        // roleLevel later throws.
        httpManager.roleInfoPost("create", roleInfo);
        submitRoleData(1, roleInfo);
    }

    public void enterGameInfo(HashMap<String, String> roleInfo) {
        LogUtils.d("XYGameSDK ---> enterGameInfo");

        httpManager.roleInfoPost("enter", roleInfo);
        submitRoleData(2, roleInfo);
    }

    public void upgradeRoleInfo(HashMap<String, String> roleInfo) {
        LogUtils.d("XYGameSDK ---> upgradeRoleInfo");

        // 角色升级之后上报事件
        if(initParams.getIsOpen().equals("1")) {
            ReflectEvent.invokeEventUpdateLevel(roleInfo);
        }
        httpManager.roleInfoPost("up_level", roleInfo);
        submitRoleData(3, roleInfo);
    }

    /**
     * Renames are only posted to the server; BrabeVel is not told.
     */
    public void fixRoleNameInfo(HashMap<String, String> roleInfo) {
        LogUtils.d("XYGameSDK ---> fixRoleNameInfo");
        httpManager.roleInfoPost("update", roleInfo);
    }

    /**
     * {@link com.xy.group.xysdk.pay.MPayInfo}
     * @param context
     * @param payInfo
     * @param payListener
     */
    public void pay(final Context context, final MPayInfo payInfo, final XYResultListener payListener) {
        LogUtils.d("XYGameSDK ---> pay");

        // The listener and isFirstGame are set before the double-click check, so a rejected quick
        // tap still replaces the stored listener.
        this.payListener = payListener;
        isFirstGame = 1;

        if(isQuickClick()) return;

        if(isChannelSDK()) {
            PlatformSDK.pay1(context, payInfo, payListener);
        } else {
            XYEventManager.getInstance().setEvent(SDKConstant.EVENT_PAY_ENTER);

            // isPay false means an order is still waiting for its response; the call then returns
            // with no callback at all.
            if(isPay) {
                if(LoginDataConfig.getLoginToken(mContext) == "" || LoginDataConfig.getLoginToken(mContext).equals("")) {
                    ToastUtils.show(mContext,"请在登录成功后再发起支付");
                    return;
                }
                // Cleared only after the token check passes, so a missing login does not lock out
                // later payments.
                isPay = false;

                // 设置下token
                if(payInfo.getAccess_token() == "" || "".equals(payInfo.getAccess_token())) {
                    payInfo.setAccess_token(LoginDataConfig.getLoginToken(mContext));
                }

                // 独立联运先向服务端下单
                if(initParams.getUsesdk() == 100) {
                    isPay(context, payInfo, payListener);
                }

            }
        }
    }

    public void channelPay(String dataStr) {

        int level = 0;
        // A field missing from the order fails the pay with 203 before BrabeVel is called.
        String cpOrderId = "", amount = "", productid = "", name = "", extendParams = "", roleId = "", roleName = "", serverId = "", serverName = "";
        try {
            // The order JSON must carry cpOrderId, amount, goodsId, goodsName, roleId, roleName,
            // serverId, serverName, an integer level and extendParams.
            JSONObject jsonObject = new JSONObject(dataStr);
            cpOrderId = jsonObject.getString("cpOrderId");
            amount = jsonObject.getString("amount");
            productid = jsonObject.getString("goodsId");
            name = jsonObject.getString("goodsName");

            roleId = jsonObject.getString("roleId");
            roleName = jsonObject.getString("roleName");
            serverId = jsonObject.getString("serverId");
            serverName = jsonObject.getString("serverName");
            level = jsonObject.getInt("level");
            extendParams = jsonObject.getString("extendParams");

        } catch (JSONException e) {
            e.printStackTrace();
            payListener.onFail(203, "支付异常");
            return;
        }


        //游易SDk支付接口
        BrabeVel.getInstance().pay(cpOrderId, extendParams, "", productid,
                name, "", serverId, roleId,
                (int) Math.round(Double.parseDouble(amount) * 100), "", new PayStatusCallBack() {
                    @Override
                    public void paySuccessful() {
                        LogUtils.d(" -- brabevel sdk paySuccessful");
                        // Both outcomes go to the payListener field, so pay or payPlatform must
                        // have stored one first.
                        payListener.onSuccess(new Bundle());
                    }

                    @Override
                    public void payFailed() {
                        LogUtils.d(" -- brabevel sdk payFailed");
                        payListener.onFail(203, "支付失败");
                    }
                });


    }

    private void isPay(final Context context, final MPayInfo payInfo, final XYResultListener payListener) {

        // Both callbacks reset isPay before anything else, so a failed or rejected order never
        // leaves payments locked.
        httpManager.payOrderRequest(payInfo, new OpenCallBack() {

            @Override
            public void onSuccess(ResponseData responseData) {

                isPay = true;

                //服务端调用成功响应
                if(responseData.getCode() == 200) {

                    try {
                        JSONObject jsonObject = new JSONObject(responseData.getData());
                        // A response without m_order_no or pay_way falls into the catch and fails
                        // the payment with 203.
                        String m_order_no = jsonObject.getString("m_order_no");

                        // 转移改渠道对应的支付
                        pay_way = jsonObject.getString("pay_way");

                        //调平台sdk
                        if(initParams.getUsesdk() != 100) {
                            // When usesdk is not 100 the server order number is dropped and the
                            // channel gets an empty m_order_no.
                            m_order_no = "";
                        }
                        LogUtils.d("my pay onSuccess=" +m_order_no);

                        // payPlatform stores this wrapper as the payListener field, so the
                        // channel's later payNotify reaches it; the wrapper forwards to the game's
                        // listener and then reports the purchase event.
                        payPlatform(context, payInfo, m_order_no, new XYResultListener() {
                            @Override
                            public void onFail(int code, String msg) {
                                payListener.onFail(code, msg);
                                // 充值失败上报事件
                                if(initParams.getIsOpen().equals("1")) {
                                    // The amount is sent in cents, rounded, e.g. getDmoney()
                                    // 19.99 gives "1999". The sixth
                                    // argument is "1" on failure and "0" on success.
                                    ReflectEvent.invokeEventPurchase("gold", payInfo.getProductName(), payInfo.getProductId(),
                                            "1", "xingyou", "1", String.valueOf(Math.round(payInfo.getDmoney() * 100)));
                                }
                            }

                            @Override
                            public void onSuccess(Bundle bundle) {
                                payListener.onSuccess(bundle);
                                // 充值成功上报事件
                                if(initParams.getIsOpen().equals("1")) {
                                    ReflectEvent.invokeEventPurchase("gold", payInfo.getProductName(), payInfo.getProductId(),
                                            "1", "xingyou", "0", String.valueOf(Math.round(payInfo.getDmoney() * 100)));
                                }
                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                        payListener.onFail(203, "支付异常");
                    }

                } else if(responseData.getCode() == -999) {
                    // -999 shows the server message in an AntiPayDialog; any other non-200 code
                    // shows it as a toast. Both fail with 203.
                    new AntiPayDialog(context, responseData.getMsg()).show();
                    payListener.onFail(203, responseData.getMsg());
                } else {
                    ToastUtils.show(context, responseData.getMsg());
                    payListener.onFail(203, responseData.getMsg());
                }

            }

            @Override
            public void onFail(int errorNo, String msg) {
                isPay = true;

                LogUtils.d("my pay onFail");
                // Transport failures keep the error number from OpenCallBack, unlike server
                // rejections, which always use 203.
                payListener.onFail(errorNo, msg);
            }


        });

    }



    public void payPlatform(Context context, MPayInfo payInfo, String orderSn, XYResultListener payListener) {
        LogUtils.d("XYGameSDK --- > payPlatform");
        LogUtils.d("payPlatform --- pay_way --- " + pay_way);

        // The context is cast to Activity because the channel's pay takes mActivity.
        mActivity = (Activity) context;

        // Replaces the stored listener, so payNotify reaches whatever listener was passed here.
        this.payListener = payListener;
        HashMap<String, String> hashMap = new HashMap<>();

        // Time in whole seconds as a string; for example 1234567 ms gives "1234".
        hashMap.put("tm",System.currentTimeMillis()/1000 + "");
        hashMap.put("cchid",SDKDataConfig.getCCHID(context));
        hashMap.put("appid",SDKDataConfig.getAppID(context));
        hashMap.put("mdid",SDKDataConfig.getMDID(context));
        hashMap.put("access_token",payInfo.getAccess_token());

        hashMap.put("m_order_no", orderSn);
        // The amount is the plain string form of getDmoney(), not the cents figure used in the
        // purchase event.
        hashMap.put("order_amt",payInfo.getDmoney() + "");
        hashMap.put("currency", "CNY");
        hashMap.put("payment", pay_way);
        hashMap.put("product_id",payInfo.getProductId() );
        hashMap.put("product_name",payInfo.getProductName());
        hashMap.put("product_amount", payInfo.getProductNum() + "");
        hashMap.put("product_desc", payInfo.getProductDesc());
        hashMap.put("ext", payInfo.getDext());

        try {
            // The signature is computed over the map before "sign" is added, so it does not cover
            // itself; on IOException the map is sent without a sign entry.
            String sign = httpUtils.getKey(hashMap, context);
            LogUtils.d("XYGameSDK: payPlatform --- sign= " + sign);
            hashMap.put("sign", sign);
        } catch (IOException e) {
            e.printStackTrace();
        }


        SdkManager.getInstance.getChannel().pay(mActivity, new JSONObject(hashMap));


    }

    public void payNotify(int code,String msg) {
        // Only 0 counts as success; any other code fails with 203 and the channel's message.
        if(code == 0) {
            LogUtils.d("XYGameSDK --- 支付成功");
            payListener.onSuccess(new Bundle());
        } else {
            payListener.onFail(203, msg);
        }
    }


    public void changeAccount(final Context context, final XYResultListener loginResultListener) {
        LogUtils.d("XYGameSDK ---> changeAccount");
        // Kept apart from loginResultListener; it is answered by changeAccountNotify, not by the
        // login callbacks.
        changeAccountCallback = loginResultListener;

        // Cleared so that the game's next login call goes through BrabeVel again.
        isLoginSus = false;

        BrabeVel.getInstance().switchAccountLogin();

    }


    public void changeAccountNotify(int code) {
        // The code is only logged: every call stops the timer and reports success.
        LogUtils.d("XYGameSDK --- switchAccountNotify code: " + code);
        TimerNewUtils.getInstance().stop();
        if(changeAccountCallback != null) {
            LogUtils.d("主动切换用户成功");
            changeAccountCallback.onSuccess(new Bundle());
        } else {
            LogUtils.e("主动切换用户回调接口为空，无返回值");
        }
    }


    /**
     * 用于退出 第三方渠道 浮窗
     */
    public void backToLoginCallback() {
        // Hides the channel float view, removes the cached account and user entries, then tells
        // the game to return to its login screen.
        SdkManager.getInstance.getChannel().hideFloatView();

        // 清除用户缓存
        BaseCache.CACHE.remove("account_userinfo");
        BaseCache.CACHE.remove("user_info");
        BaseCache.CACHE.removePREloginDef();

        if(backLoginResultListener != null) {
            backLoginResultListener.onSuccess(new Bundle());
        }
    }

    /**
     * 生命周期上报 ， 当前的生命周期是Activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("XYGameSDK ---> onActivityResult");


        // Channel mode forwards lifecycle calls to BrabeVel. Standalone mode forwards them to the
        // SdkManager channel, passing the last stored Activity.
        if(isChannelSDK()) {
            BrabeVel.getInstance().onActivityResult(requestCode, resultCode, data);
        } else {
            SdkManager.getInstance.getChannel().onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    /**
     * Like every lifecycle method below, the standalone path passes the last Activity stored in
     * mActivity.
     */
    public void onDestroy() {
        LogUtils.d("XYGameSDK ---> onDestroy");
        if(isChannelSDK()) {
            BrabeVel.getInstance().onDestroy();
        } else {
            SdkManager.getInstance.getChannel().onDestroy(mActivity);
        }
    }

    public void onNewIntent(Intent intent) {
        LogUtils.d("XYGameSDK ---> onNewIntent");
        if(isChannelSDK()) {
            BrabeVel.getInstance().onNewIntent(intent);
        } else {
            SdkManager.getInstance.getChannel().onNewIntent(mActivity, intent);
        }
    }

    public void onPause() {
        LogUtils.d("XYGameSDK ---> onPause");
        if(isChannelSDK()) {
            BrabeVel.getInstance().onPause();
        } else {
            // Pause and resume are reported to ReflectEvent only in standalone mode with isOpen
            // "1".
            SdkManager.getInstance.getChannel().onPause(mActivity);
            if(initParams.getIsOpen().equals("1")) {
                ReflectEvent.invokeEventPause(mActivity);
            }
        }
    }

    public void onRestart() {
        LogUtils.d("XYGameSDK ---> onRestart");
        if(isChannelSDK()) {
            BrabeVel.getInstance().onRestart();
        } else {
            SdkManager.getInstance.getChannel().onRestart(mActivity);
        }
    }

    public void onResume() {
        LogUtils.d("XYGameSDK ---> onResume");
        if(isChannelSDK()) {
            BrabeVel.getInstance().onResume();
        } else {
            SdkManager.getInstance.getChannel().onResume(mActivity);
            if(initParams.getIsOpen().equals("1")) {
                ReflectEvent.invokeEventResume(mActivity);
            }
        }
    }

    public void onStart() {
        LogUtils.d("XYGameSDK ---> onStart");
        if(isChannelSDK()) {
            BrabeVel.getInstance().onStart();
        } else {
            SdkManager.getInstance.getChannel().onStart(mActivity);
        }
    }

    public void onStop() {
        LogUtils.d("XYGameSDK ---> onStop");
        if(isChannelSDK()) {
            BrabeVel.getInstance().onStop();
        } else {
            SdkManager.getInstance.getChannel().onStop(mActivity);
        }
    }



    @Override
    public int getPermissionsRequestCode() {
        // Fixed request code handed back through PermissionInterface.
        return 100;
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d("XYGameSDK ---> onRequestPermissionsResult requestCode: " + requestCode);
        // mPermissionHelper is created only in applyPermission; without it only the channel gets the result.
        if(mPermissionHelper != null) {
            mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        }
        // BrabeVel receives permission results only in channel mode.
        if(isChannelSDK()) {
            BrabeVel.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    public void exit(final Context context, final XYResultListener exitResultListener) {
        LogUtils.d("XYGameSDK ---> exit");
        // Stored for exitGame, which answers the standalone channel's exit flow.
        this.exitResultListener = exitResultListener;

        mActivity = (Activity) context;

        // In channel mode BrabeVel's exit callback reports success directly; exitGame is not
        // involved.
        if(isChannelSDK()) { //游易
            // 退出不强制拉起退出弹窗，游戏若有需求可做判断不调用退出让游戏直接退出
            BrabeVel.getInstance().exit(new ExitCallBack() {
                @Override
                public void exit() {
                    exitResultListener.onSuccess(new Bundle());
                }
            });
        } else {
            SdkManager.getInstance.getChannel().exit(mActivity);
        }
    }

    /**
     * Only code 0 acts: it clears the login token, so startGame, pay and Advertising then see no
     * login; other codes do nothing.
     */
    public void exitGame(int code) {
        if(code == 0) {
            LoginDataConfig.setLoginToken(mContext, "");
            exitResultListener.onSuccess(new Bundle());
            TimerNewUtils.getInstance().stop();
        }
    }


    public void Advertising(Context context, String site_id, final String adv_type, final String isLoad, XYAdResultListener xyAdResultListener) {
        LogUtils.d("XYGameSDK ---> Advertising");
        // platformApi is set only by initPlatformSDK. In standalone mode a login token is
        // required, and site_id is not passed on.
        if(isChannelSDK()) { //平台
            platformApi.Advertising(context, site_id, adv_type, isLoad,  xyAdResultListener);
        } else {
            if(LoginDataConfig.getLoginToken(context) == "" || LoginDataConfig.getLoginToken(context).equals("")) {
                ToastUtils.show(context,"请登录之后再请求广告");
                return;
            }
            ReflectAd.invokeGameAdv(context, adv_type, isLoad, null, xyAdResultListener);
        }
    }

    /**
     * Filled in initSDKRequest; null until then.
     */
    private GetGameConfig gameConfig;

    public GetGameConfig getGameConfig() {
        return gameConfig;
    }




    /**
     * mContext is cast to Activity for the helper, so initSDK must have run.
     */
    public void applyPermission() {

        mPermissionHelper = new PermissionHelper(((Activity) mContext), this);

        long permissionTime = SDKDataConfig.getPermissionTM(mActivity);  //上一次更新提示的时间
        boolean firstRequest = SDKDataConfig.getFirstRequest(mActivity);
        // isForce "1": the first call always asks; later calls ask only if more than 86,400,000 ms
        // (24 h) have passed since the saved time and a permission is still missing, otherwise
        // they go straight to initAll.
        if(initParams.getIsForce().equals("1")) {  //是否进行权限管理
            if(firstRequest) {
                LogUtils.d("applyPermission --- permissionTime: " +permissionTime);
                if(System.currentTimeMillis() - 24*60*60*1000 > permissionTime) {
                    // 一天 请求一次!
                    if(!hasPermissions()) {
                        // After a request, start-up continues through requestPermissionsSuccess or
                        // requestPermissionsFail, both of which call initAll.
                        mPermissionHelper.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        initAll();
                    }
                } else {
                    initAll();
                }

            } else {

                LogUtils.d("applyPermission --- permissionTime1: " +permissionTime);
                mPermissionHelper.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});

            }
        } else {
            // 不强制进行权限管理， 启动游戏的时候比较快

            if(firstRequest) {
                if(System.currentTimeMillis() - 30*60*1000 > permissionTime) {
                    //　30分钟请求一次
                    mPermissionHelper.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    initAll();
                }

            } else {
                initAll();
            }



        }

        // The time is saved only while it is 0, so both intervals are measured from the first
        // request, not the latest one.
        if(permissionTime == 0) {
            SDKDataConfig.putPermissionTM(mActivity, System.currentTimeMillis()); //记录权限已经请求
        }

        // Written after the branches, so only the very first call takes the "not requested before"
        // path.
        SDKDataConfig.putFirstRequest(mContext, true);


    }


    @Override
    public void requestPermissionsSuccess() {
        // 初始化游戏SDK
        LogUtils.d("XYGameSDK ---> requestPermissionsSuccess ---> initAll");
        initAll();
    }

    @Override
    public void requestPermissionsFail() {
        // 初始化游戏SDK
        LogUtils.d("XYGameSDK ---> requestPermissionsFail ---> initAll");
        initAll();
    }


    /**
     * True only when all three permissions are granted for mActivity; any missing one gives false.
     */
    public boolean hasPermissions() {

        String[] mPermissionList = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        List<String> mRequestPermissionList  = new ArrayList<>();
        for (String perm : mPermissionList) {
            if (ContextCompat.checkSelfPermission(mActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                mRequestPermissionList.add(perm);
            }
        }

        if (!mRequestPermissionList.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Reached from the agreement callback and both permission callbacks, and each call repeats the
     * whole sequence. Standalone mode first initialises the SdkManager channel with mActivity.
     */
    public void initAll() {
        //平台
        if(!isChannelSDK()) {
            SdkManager.getInstance.getChannel().init(mActivity);
        }


        //获取OIAD
        DeviceIdentifier.register(mApplication); //获取 Application 中的 context 对象

        // A cached OAID skips the lookup; an empty or missing one is fetched again on every start.
        if(TextUtils.isEmpty(SDKDataConfig.getOIAD(mActivity))) { //获取设备的OIAD

            LogUtils.d("initAll --- 获取oaid");
            getOAID();

        } else {

            mActivity.runOnUiThread(new InitSdkRunnable());

        }
    }

    /**
     * Posted through runOnUiThread so initSDKRequest runs on the Activity's UI thread, whatever
     * thread the caller is on.
     */
    private class InitSdkRunnable implements Runnable{

        @Override
        public void run() {
            // 在游戏UI线程中执行
            initSDKRequest();
        }
    }

    public void getOAID() {
        // Both outcomes continue to initSDKRequest, so start-up never stops on a missing OAID.
        DeviceID.getOAID(mActivity, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                // result设备唯一标识
                LogUtils.d("oaid: " + result);
                SDKDataConfig.putOIAD(mContext, result);

                // 在游戏UI线程中执行
                mActivity.runOnUiThread(new InitSdkRunnable());
            }

            @Override
            public void onOAIDGetError(Exception error) {
                // 获取失败
                SDKDataConfig.putOIAD(mContext, "");

                // 在游戏UI线程中执行
                mActivity.runOnUiThread(new InitSdkRunnable());
            }
        });
    }


    private void initSDKRequest() {

        // Created before the network check, so role and pay methods find a manager even when
        // start-up stops at the settings dialog.
        httpManager = new HttpManager(mContext);


        gameConfig = MSDKInitManager.getInstance().getGameConfig(mContext, baseInitListener);

        if(!AppUtils.isNetworkAvailable(mContext)) {
            // With no network, start-up stops here and baseInitListener is not called; the
            // dialog's buttons finish the Activity.
            openSetting(mContext, baseInitListener);
        } else {

            MSDKInitManager.getInstance().init(mContext,appkey, initParams, new XYResultListener() {
                @Override
                public void onFail(int code, String msg) {
                    LogUtils.d("initAll --- 初始化失败");
                    initSuccess = false;
                    baseInitListener.onFail(code, msg);
                }

                @Override
                public void onSuccess(Bundle args) {
                    LogUtils.d("initAll --- 初始化成功");
                    initSuccess = true;
                    // The game is told of success before the emulator flag, events, TK and ads are
                    // set up, so these finish after the game's callback returns.
                    baseInitListener.onSuccess(args);

                    if(DeviceUtils.isEmulator()) {  // 模拟器
                        // "3" is stored only for an emulator without an OAID; an emulator with
                        // one, and any real device, get "2".
                        if(TextUtils.isEmpty(SDKDataConfig.getOIAD(mContext))) {
                            SDKDataConfig.putIsSimulator(mContext,"3"); //表示是模拟器 且拿不到oiad
                            LogUtils.d("checkIsNotRealPhone---oiad为空---模拟器---模拟器---模拟器");
                        } else {
                            SDKDataConfig.putIsSimulator(mContext,"2"); //表示是真实设备 拿到oiad
                            LogUtils.d("checkIsNotRealPhone---oiad不为空---真机---真机---真机");
                        }
                    } else {
                        SDKDataConfig.putIsSimulator(mContext,"2"); //表示是真实设备
                        LogUtils.d("checkIsNotRealPhone---真机---真机---真机---真机");
                    }

                    //埋点 判断是否模拟器后再上报初始化埋点
                    if(initParams.getIsOpen().equals("1")) {
                        ReflectEvent.invokeEventInit(mContext, initEvent, SDKDataConfig.getDeviceID(mContext), SDKDataConfig.getMDID(mContext));
                    }


                    //TGA 数数
                    if(ApiUrl.XY_TK_ENABLE.equals("true")) {
                        initTKSDK(mContext);
                    }

                    // 独立联运: 广告初始化并检查更新
                    if(!isChannelSDK()) {
                        ReflectAd.invokeGameInit(mActivity, mContext, SDKDataConfig.getDeviceID(mContext));

                        // The update check needs httpManager, created at the start of this method.
                        checkApp();
                    }

                }
            });
        }
    }


    public void checkApp() {
        LogUtils.d("XYGameSDK ---> checkApp");

        httpManager.checkAppUpdate(new OpenCallBack() {

            @Override
            public void onSuccess(ResponseData responseData) {
                if (responseData.getCode() == 200) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseData.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A body that does not parse is ignored without a dialog; so are non-200 codes
                    // and transport failures.
                    if(jsonObject == null) {
                        return;
                    }
                    // optBoolean gives false when "update" is absent, so no dialog is shown.
                    boolean update = jsonObject.optBoolean("update");
                    String update_desc = jsonObject.optString("update_desc");
                    String update_url = jsonObject.optString("update_url");

                    LogUtils.d("checkApp onSuccess --- update: " + update+", update_desc: "+update_desc + ", update_url: " + update_url);


                    if(update) {
                        new DownApkDialog(mContext, update_desc, update_url).show();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

        });
    }

    /**
     * context must be an Activity, since both buttons cast it and finish it; the positive button
     * opens system settings first. The dialog cannot be dismissed by pressing outside it.
     */
    public static void openSetting(final Context context, final XYResultListener loginResultListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("开启网络服务");
        builder.setMessage("网络链接存在异常，请检查网络连接！");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
                ((Activity) context).finish();
                dialog.cancel();

            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        builder.show();


    }

    private void initTKSDK(Context context) {
        // 通过反射初始化数数SDK
        ReflectTK.initTKSDK(context, ApiUrl.XY_TK_APP_ID, ApiUrl.XY_TK_SERVER_URL, ApiUrl.XY_TK_LOG, ApiUrl.XY_TK_DEBUG, ApiUrl.XY_TK_CHANNEL);
    }

    /**
     * This and the methods below are thin pass-throughs to ReflectTK with the same arguments.
     */
    public void setUserId(String roleId) {
        ReflectTK.setUserId(roleId);
    }

    public String getDistinctId() {
        return ReflectTK.getDistinctId();
    }

    public void sendEvent(String eventType, String eventName, String eventId, JSONObject properties) {
        ReflectTK.sendEvent(eventType, eventName, eventId, properties);
    }

    public void setSuperProperties(JSONObject properties) {
        ReflectTK.setSuperProperties(properties);
    }

    public void unsetSuperProperty(String superPropertyName) {
        ReflectTK.unsetSuperProperty(superPropertyName);
    }

    public void clearSuperProperties() {
        ReflectTK.clearSuperProperties();
    }

    public JSONObject getSuperProperties() {

       return ReflectTK.getSuperProperties();
    }

    public void setDynamicSuperProperties(JSONObject dynamicSuperProperties) {
        ReflectTK.setDynamicSuperProperties(dynamicSuperProperties);
    }

    public void recordEventTime(String eventType, String eventName) {
        ReflectTK.recordEventTime(eventType, eventName);
    }

    public void userSet(String eventType, JSONObject properties) {
        ReflectTK.userSet(eventType, properties);
    }

    public void userUnset(String... propertyName) {
        ReflectTK.userUnset(propertyName);
    }

    public void userDelete() {
        ReflectTK.userDelete();
    }

    /**
     * usesdk 100 is standalone and any other value is channel mode; this needs initParams, so it
     * fails before initApp.
     */
    public boolean isChannelSDK() {
        return initParams.getUsesdk() != 100;
    }

    /**
     * 两次点击间隔不能少于500ms
     */
    public boolean isQuickClick() {
        long time=System.currentTimeMillis();
        // Strictly greater than 500 ms passes. clickTime moves on every call, so taps at 1000,
        // 1300 and 1700 ms return false, true and true: steady rapid tapping stays blocked.
        if(time-clickTime>500){
            clickTime = time;
            return false;
        }
        clickTime = time;
        return true;
    }

    public void initPlatformSDK(final XYResultListener base) {
        synchronized (this) {
            // A success from the platform is passed on with an empty Bundle, not the platform's
            // own args.
            platformApi = getPlatformSDK(mContext, new XYResultListener() {
                @Override
                public void onFail(int code, String msg) {
                    base.onFail(code, msg);
                }

                @Override
                public void onSuccess(Bundle args) {
                    base.onSuccess(new Bundle());
                }
            });
            LogUtils.w("initPlatformSDK ---> " + platformApi);
            // The back-to-login listener reaches the platform only if setBackToLoginListener was
            // called before this.
            if(backLoginResultListener != null) {
                platformApi.setBackToLoginListener(backLoginResultListener);
            }
        }
    }

    public XYPlatformSDKInterface getPlatformSDK(Context context, XYResultListener baseInitListener) {
        // Locks the same monitor as initPlatformSDK, which is allowed because Java locks are
        // re-entrant; the object is kept in platformSDK and also returned.
        synchronized (this) {
            platformSDK = ReflectQd.initXY(context, baseInitListener);
            return platformSDK;
        }
    }

}
