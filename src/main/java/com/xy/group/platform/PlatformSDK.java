/*
 * An abstract base for one platform integration. It provides shared login, payment and ad plumbing
 * and leaves the platform-specific steps to subclass hooks. initPlatformApp loads InitParams once
 * into static state, and login later reads it to choose between silent sign-in and the platform's
 * own login. Server calls go through HttpManager, and successful login responses are handed to
 * MLoginHandle.loginData for caching and dispatch. Most other interface methods only log or are
 * empty, so subclasses can override them.
 */
package com.xy.group.platform;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.xy.group.XYGameSDK;
import com.xy.group.http.api.HttpManager;
import com.xy.group.http.api.ResponseData;
import com.xy.group.http.client.OpenCallBack;
import com.xy.group.reflect.ReflectQd;
import com.xy.group.util.LogUtils;
import com.xy.group.util.ToastUtils;
import com.xy.group.view.AntiPayDialog;
import com.xy.group.xysdk.callback.MLoginListener;
import com.xy.group.xysdk.callback.RealNameResultListener;
import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.group.xysdk.callback.XYResultListener;
import com.xy.group.xysdk.login.MLoginHandle;
import com.xy.group.xysdk.model.init.InitParams;
import com.xy.group.xysdk.model.init.MSDKInitManager;
import com.xy.group.xysdk.pay.MPayInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PlatformSDK implements XYPlatformSDKInterface {

    /**
     * Static and shared by all instances. It stays null until initPlatformApp runs, and login
     * dereferences it.
     */
    protected static InitParams initParams;
    /**
     * Static, so the latest listener set by any instance replaces earlier ones.
     */
    protected static XYResultListener backToLoginListener;
    protected HttpManager httpManager;

    /**
     * initPlatform is called inside this constructor, before a subclass's field initializers and
     * constructor body run, so an override cannot rely on those fields yet. httpManager is already
     * assigned at that point.
     */
    public PlatformSDK(Context context, XYResultListener xyResultListener) {
        httpManager = new HttpManager(context);
        initPlatform(context);
    }

    public static void initPlatformApp(Application application){
        // The config is loaded only on the first call, but ReflectQd.invokeXYAPP runs on every
        // call with the cached params.
        if (initParams == null) {
            initParams = MSDKInitManager.getInstance().getMultiConfig(application,"");
        }
        ReflectQd.invokeXYAPP(application,initParams);
    }

    @Override
    public void login(Context context, final XYResultListener xyResultListener) {

        // 登录类型为2或开启静默登录时走静默登录
        if(initParams.getLoginType() == 2 || initParams.getSilentLogin() == 1){
            silentSignInPlatform(context,xyResultListener);
            return;
        }else {
            loginPlatform(xyResultListener);
        }
    }

    @Override
    public void changeAccount(Context context, XYResultListener xyResultListener) {
        LogUtils.w("PlatformSDK ---> changeAccount");
    }

    @Override
    public void createRoleInfo(HashMap<String, String> roleInfo) {
        LogUtils.w("PlatformSDK ---> createRoleInfo");
    }

    @Override
    public void enterGameInfo(HashMap<String, String> roleInfo) {
        LogUtils.w("PlatformSDK ---> enterGameInfo");
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> roleInfo) {
        LogUtils.w("PlatformSDK ---> upgradeRoleInfo");
    }

    @Override
    public void fixRoleNameInfo(HashMap<String, String> roleInfo) {
        LogUtils.w("PlatformSDK ---> fixRoleNameInfo");
    }

    /**
     * Exchanges a platform uid for a server login through a new HttpManager, so no instance is
     * needed. On failure, the server code goes to the result listener and "203" goes to the login
     * listener. On success, "0" is reported before MLoginHandle.loginData caches and dispatches
     * the response.
     */
    public static void loginSuccessCallback(final Context context, String uid, final XYResultListener xYResultListener, final MLoginListener mLoginListener) {
        LogUtils.w("PlatformSDK ---> loginSuccessCallback");
        new HttpManager(context).mLogin(uid, new OpenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                xYResultListener.onFail(code,msg);
                mLoginListener.data("203", msg);
            }

            @Override
            public void onSuccess(ResponseData data) {
                mLoginListener.data("0", "登录成功");
                //登录缓存数据
                MLoginHandle.loginData(context, data, xYResultListener,mLoginListener);
            }
        });
    }

    @Override
    public void exit(Context context, XYResultListener xyResultListener) {
        LogUtils.w("PlatformSDK ---> exit");
    }

    @Override
    public void setBackToLoginListener(XYResultListener listener) {
        backToLoginListener = listener;
    }

    /**
     * Static, with its own HttpManager. Code 200 forwards "cch_data" to channelPay without calling
     * the listener. Code -999 shows AntiPayDialog with the server message and fails with 203. Any
     * other code shows a toast and fails with 203.
     */
    public static void pay1(final Context context, MPayInfo mPayInfo,final XYResultListener xyResultListener) {
        final HttpManager httpManager = new HttpManager(context);
        httpManager.payOrderRequest(mPayInfo, new OpenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtils.d("my pay onFail");
                xyResultListener.onFail(code,msg);
            }

            @Override
            public void onSuccess(ResponseData data) {
                if(data.getCode() == 200){
                    try {
                        // A body that is not a JSON object, or one without "cch_data", throws
                        // JSONException. That is reported as failure 203.
                        String cachData = new JSONObject(data.getData()).getString("cch_data");
                        LogUtils.d("channel sdk cch_data = " + cachData);
                        //调用游戏
                        XYGameSDK.getInstance().channelPay(cachData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        xyResultListener.onFail(203,"支付异常");
                    }
                }else if(data.getCode() == -999){
                    AntiPayDialog dialog = new AntiPayDialog(context, data.getMsg());
                    dialog.show();
                    xyResultListener.onFail(203,data.getMsg());
                }else{
                    ToastUtils.show(context, data.getMsg());
                    xyResultListener.onFail(203,data.getMsg());
                }

            }
        });
    }

    /**
     * Uses this instance's httpManager. The login listener given to loginData ignores its reports,
     * so only xYResultListener hears the outcome.
     */
    public void silentSignInResult( final Context context, final XYResultListener xYResultListener) {

        httpManager.silentSignInReauest(new OpenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                xYResultListener.onFail(code,msg);
            }

            @Override
            public void onSuccess(ResponseData data) {
                MLoginHandle.loginData(context, data, xYResultListener,  new MLoginListener() {
                    @Override
                    public void data(String code, String msg) {
                    }
                });
            }
        },true);
    }

    @Override
    public void Advertising(Context context, String site_id, final String adv_type, String isLoad, final XYAdResultListener xyAdResultListener) {
        // Only the context and ad type reach the subclass. Each callback from the subclass is
        // relayed unchanged to the caller's listener.
        adPlatformSDK(context,adv_type, new XYAdResultListener() {
            @Override
            public void onFail(int code, String msg) {
                xyAdResultListener.onFail(code,msg);
            }

            @Override
            public void onAdLoadSuccess(int code) {
                xyAdResultListener.onAdLoadSuccess(code);
            }

            @Override
            public void onAdClicked(int code) {
                xyAdResultListener.onAdClicked(code);
            }

            @Override
            public void onAdShow(int code) {
                xyAdResultListener.onAdShow(code);
            }

            @Override
            public void onAdClose(int code) {
                xyAdResultListener.onAdClose(code);
            }

            @Override
            public void onAdLeave(int code) {
                xyAdResultListener.onAdLeave(code);
            }

            @Override
            public void onAdFail(int code) {
                xyAdResultListener.onAdFail(code);
            }

            @Override
            public void onAdLoadFail(int code) {
                xyAdResultListener.onAdLoadFail(code);
            }

            @Override
            public void onRewarded() {
                xyAdResultListener.onRewarded();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.w("PlatformSDK ---> onActivityResult");
        // Subclasses receive activity results through ActivityResultPlatform; the base adds
        // nothing beyond logging.
        ActivityResultPlatform(requestCode, resultCode, data);
    }
    public abstract void ActivityResultPlatform(int requestCode, int resultCode, Intent data);
    @Override
    public void onStart() {
    }
    @Override
    public void onResume() {
    }
    @Override
    public void onPause() {
    }
    @Override
    public void onStop() {
    }
    @Override
    public void onDestroy() {
    }
    @Override
    public void onRestart() {
    }
    @Override
    public void onNewIntent(Intent intent) {
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
    public abstract  void initPlatform(Context context);
    @Override
    public void realName(Context context, RealNameResultListener listener) {
    }
    /**
     * The instance pay is empty here; the server order flow is in the static pay1.
     */
    @Override
    public void pay(Context context, MPayInfo mPayInfo, XYResultListener listener) {
    }
    /**
     * These are the hooks each platform implements: ads, payment with server-issued data, return
     * to login, interactive login and silent sign-in. login calls only the last two.
     */
    public abstract void adPlatformSDK(Context context, String advType, XYAdResultListener xyAdResultListener);
    public abstract void payPlatformSDK(Context context, MPayInfo mPayInfo, String payData, XYResultListener listener);
    public abstract void backToLoginPlatform();
    public abstract void loginPlatform(XYResultListener listener);
    public abstract void silentSignInPlatform(Context context, XYResultListener listener);



}
