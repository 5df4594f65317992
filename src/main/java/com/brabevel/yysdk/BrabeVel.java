/*
 * Public entry point the game calls, held in a lazily created singleton that forwards login, exit,
 * role, pay, share, ad and lifecycle calls to BrabeVelSDK, to the YYChannels, YYStatistics and
 * YYADs plugins, and to YYSDK. init must come first, since login, exit, account switch, role,
 * level, pay and action reports return early while isInit is false. Ads, the GM store, third-party
 * login, server checks, listeners, sharing, device-report switching and the lifecycle hooks are
 * forwarded with no such check. Channel login results return through an adapter callback that
 * sends login data to BrabeVelSDK and other events straight to the game.
 */
package com.brabevel.yysdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.brabevel.AppConfig;
import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.plugins.YYADs;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.IGmTopupCallback;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.LoginDataCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;
import com.brabevel.yysdk.callback.ServerCanEnterCallBack;
import com.brabevel.yysdk.constant.FunctionType;
import com.brabevel.yysdk.listener.YYSDKListener;
import com.brabevel.yysdk.utils.PhoneParameterUtils;

import java.util.HashMap;

public class BrabeVel {

    /**
     * Tag for the android.util.Log calls here; these logs are written even when LogUtil logging is
     * off.
     */
    private static final String TAG = "BrabeVel";

    /**
     * Set by the first init call and never cleared here; it is public, so other classes may read
     * or change it.
     */
    public boolean isInit = false;
    //用户判断是否初始化App
    public boolean isApplicationInit = false;


    /**
     * Created on the first getInstance call and reused after that.
     */
    private static volatile BrabeVel instance;

    public static BrabeVel getInstance() {

        if (instance == null) {
            instance = new BrabeVel();
        }
        return instance;
    }

    public String getWXId() {
        return AppConfig.wxAppId;
    }

    public String getOaid() {
        // OAID and vest id are read at call time from the PhoneParameterUtils singleton, on which
        // BrabeVelApplication calls obtainOtherID at startup.
        return PhoneParameterUtils.getInstance().getOaid();
    }

    public String getVestId() {
        return PhoneParameterUtils.getInstance().getVestId();
    }


    /**
     * 初始化SDK
     */
    public void init(Activity activity, String gameId, String gameKey, String uid) {
        Log.d(TAG, "BRABEVEL_SDK | init");
        // This is only a warning: init goes on even when the Application subclass did not run.
        if (!isApplicationInit) {//如果未初始化Application 提示开发者需要初始化Application
            Toast.makeText(activity, "Application no init", Toast.LENGTH_LONG).show();
        }
        // Later init calls are ignored, even with a different gameId, gameKey or uid.
        if (!isInit) {
            isInit = true;
            BrabeVelSDK.getInstance().init(activity, gameId, gameKey, uid);
        }
    }

    /**
     * 登陆
     */
    public void login(Activity activity, final LoginCallBack callBack) {
        Log.d(TAG, "BRABEVEL_SDK | login");
        // Before init, login only logs an error and the callback is never called.
        if (!isInit) {
            Log.e(TAG, "未初始化");
            return;
        }
        // Channel login data is routed through BrabeVelSDK.channelLogin with the game's callback.
        // Login, cancel and account-switch events go straight to the caller.
        YYChannels.getInstance().login(activity, new LoginCallBack() {
            @Override
            public void loginData(String uid, String token, String extra) {
                // This overload has no LoginDataCallBack, so null is passed on.
                BrabeVelSDK.getInstance().channelLogin(uid, token, extra, callBack, null);
            }

            @Override
            public void login(String token) {
                Log.d(TAG, "BRABEVEL_SDK | login success ：" + token);
                // Only login tokens reach the game directly; uid, token and extra from loginData
                // go to BrabeVelSDK together with the game's callback.
                callBack.login(token);
            }

            @Override
            public void cancelLogin() {
                Log.d(TAG, "BRABEVEL_SDK | cancelLogin success");
                callBack.cancelLogin();
            }

            @Override
            public void switchAccount() {
                Log.d(TAG, "BRABEVEL_SDK | switchAccount success");
                callBack.switchAccount();
            }

            @Override
            public void verificationData(int type, String data) {
                // Verification data goes to channelOrder with a newly created UserDataBean each
                // time.
                BrabeVelSDK.getInstance().channelOrder(type, data, new UserDataBean());
            }

            @Override
            public void loginData(String uid, String token, String extra, LoginDataCallBack loginDataCallBack) {
                // Same path as the three-argument loginData, except that the channel's
                // LoginDataCallBack is handed on.
                BrabeVelSDK.getInstance().channelLogin(uid, token, extra, callBack, loginDataCallBack);
            }
        });
    }

    public void exit(final ExitCallBack callBack) {
        // Before init, exit returns at once and the game's ExitCallBack is never invoked.
        if (!isInit) {
            return;
        }
        Log.d(TAG, "BRABEVEL_SDK | exit");
        // BrabeVelSDK.quitLog runs before the game's exit callback, and only when the channel
        // reports exit.
        YYChannels.getInstance().exitGame(new ExitCallBack() {
            @Override
            public void exit() {
                BrabeVelSDK.getInstance().quitLog();
                callBack.exit();
            }
        });
    }

    /**
     * 开启/关闭账户系统
     */
    public void isShowSwitchAccountLoginInterface(boolean isOpen) {
        // This has no init check and only sets a flag on BrabeVelSDK.
        BrabeVelSDK.getInstance().isSwitchAccountLogin = isOpen;
    }


    /**
     * 切换账号
     */
    public void switchAccountLogin() {
        Log.d(TAG, "BRABEVEL_SDK | switchAccountLogin");
        // The log line above is written even when init has not run.
        if (!isInit) {
            return;
        }
        YYChannels.getInstance().switchAccountLogin();
    }


    /**
     * 创建角色
     */
    public void creatingRole(String serviceName, String roleName, String roleId, String serviceId, int level, String roleSex) {
        // Role calls are dropped silently before init, with no log.
        if (!isInit) {
            return;
        }
        Log.d(TAG, "BRABEVEL_SDK | creatingRole | roleName=" + roleName);
        // The channel is told first, then BrabeVelSDK; both get roleSex here, while loginRole and
        // levelLog pass it only to BrabeVelSDK.
        YYChannels.getInstance().creatingRole(serviceName, roleName, roleId, serviceId, level, roleSex);
        BrabeVelSDK.getInstance().creatingRoles(serviceName, roleName, roleId, serviceId, level, roleSex);
    }

    public void loginRole(String serviceName, String rolename, String roleId, String serviceId, int level, String roleSex) {
        if (!isInit) {
            return;
        }
        Log.d(TAG, "BRABEVEL_SDK | loginRole | roleName=" + rolename);
        YYChannels.getInstance().loginRole(serviceName, rolename, roleId, serviceId, level);
        BrabeVelSDK.getInstance().loginRole(serviceName, rolename, roleId, serviceId, level, roleSex);
    }

    public void levelLog(String serviceName, String roleName, String roleId, String serviceId, int level, String roleSex) {
        if (!isInit) {
            return;
        }
        Log.d(TAG, "BRABEVEL_SDK | levelLog | roleName=" + roleName);
        YYChannels.getInstance().levelLog(serviceName, roleName, roleId, serviceId, level);
        BrabeVelSDK.getInstance().levelLog(serviceName, roleName, roleId, serviceId, level, roleSex);
    }

    /**
     * 支付方法
     */
    public void pay(final String orderId, final String extrasParams, final String userId, final String productId,
                    final String productName, final String productDesc, final String serviceId, final String roleId,
                    final int money, final String callbackInfo, final PayStatusCallBack callBack) {
        if (!isInit) {
            return;
        }
        Log.d(TAG, "BRABEVEL_SDK | pay");
        // All eleven arguments go unchanged to channelPay; this method adds only the isInit gate
        // and a log line.
        BrabeVelSDK.getInstance().channelPay(orderId, extrasParams, userId, productId, productName, productDesc,
                serviceId, roleId, money, callbackInfo, callBack);
    }


    /**
     * 激励视频对外方法
     */
    public void showRewardVideoAd(ADDataBean bean, ADCallBack callBack) {
        // There is no isInit check here, nor in openGMStore, thirdPartyLogin or serverCanEnter.
        BrabeVelSDK.getInstance().showRewardVideoAd(bean, callBack);
    }


    /**
     * 打开GMStores
     */
    public void openGMStore(FunctionType type, Activity activity, IGmTopupCallback callback) {
        BrabeVelSDK.getInstance().openGMStores(type, activity, callback);
    }

    /**
     * 账号信息录入
     */
    public void thirdPartyLogin(String uid, String username) {
        BrabeVelSDK.getInstance().thirdPartyLogin(uid, username);
    }


    /**
     * 服务器参数转换
     */
    public void serverCanEnter(String serviceId, String serviceName, ServerCanEnterCallBack callBack) {
        BrabeVelSDK.getInstance().serverCanEnters(serviceId, serviceName, callBack);
    }

    public void actionReport(String actionName, HashMap<String, Object> hashMap) {
        // Dropped without a log before init, like the role calls.
        if (!isInit) {
            return;
        }
        Log.d(TAG, "BRABEVEL_SDK | actionReport");
        // Custom events go to YYStatistics rather than to BrabeVelSDK.
        YYStatistics.getInstance().action(actionName, hashMap);
    }


    public void closeDeviceReport() {
        // One-way switch: nothing here sets it back to false.
        BrabeVelSDK.getInstance().isCloseDeviceReport = true;
    }


    /**
     * 超应用对外生成数据对应方法
     *
     * @param title    分享标题
     * @param command  口令
     * @param shareUrl 链接
     */
    public void shareUrl(String title, String command, String shareUrl) {
        // The first argument is the share URL held by BrabeVelSDK, not the shareUrl parameter.
        YYADs.getInstance().shareUrl(BrabeVelSDK.getInstance().shareUrl, title, command, shareUrl);
    }


    /**
     * 对外添加listener方法
     */
    public void addListener(YYSDKListener listener) {
        // Listeners are kept by BrabeVelSDK; this singleton holds none itself.
        BrabeVelSDK.getInstance().addListener(listener);
    }

    /**
     * None of the lifecycle hooks check isInit. Some go to YYSDK, the others to BrabeVelSDK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "BRABEVEL_SDK | onActivityResult");
        YYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration configuration) {
        Log.d(TAG, "BRABEVEL_SDK | onConfigurationChanged");
        YYSDK.getInstance().onConfigurationChanged(configuration);
    }

    public void onCreate(Activity activity, Bundle bundle) {
        Log.d(TAG, "BRABEVEL_SDK | onCreate");
        // onCreate is the only BrabeVelSDK lifecycle call here that receives the Activity; the
        // later ones take no arguments.
        BrabeVelSDK.getInstance().onCreate(activity, bundle);
    }

    public void onDestroy() {
        Log.d(TAG, "BRABEVEL_SDK | onDestroy");
        BrabeVelSDK.getInstance().onDestroy();
    }


    public void onNewIntent(Intent intent) {
        Log.d(TAG, "BRABEVEL_SDK | onNewIntent");
        YYSDK.getInstance().onNewIntent(intent);
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "BRABEVEL_SDK | onRequestPermissionsResult");
        YYSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        Log.d(TAG, "BRABEVEL_SDK | onRestart");
        BrabeVelSDK.getInstance().onReStart();
    }

    public void onRestoreInstanceState(Bundle bundle) {
        Log.d(TAG, "BRABEVEL_SDK | onRestoreInstanceState");
        YYSDK.getInstance().onRestoreInstanceState(bundle);

    }

    public void onSaveInstanceState(Bundle bundle) {
        Log.d(TAG, "BRABEVEL_SDK | onSaveInstanceState");
        // Saved and restored instance state both go to YYSDK, not to BrabeVelSDK.
        YYSDK.getInstance().onSaveInstanceState(bundle);
    }

    public void onStart() {
        Log.d(TAG, "BRABEVEL_SDK | onStart");
        BrabeVelSDK.getInstance().onStart();
    }

    public void onResume() {
        Log.d(TAG, "BRABEVEL_SDK | onResume");
        BrabeVelSDK.getInstance().onResume();
    }

    public void onPause() {
        Log.d(TAG, "BRABEVEL_SDK | onPause");
        BrabeVelSDK.getInstance().onPause();
    }

    public void onStop() {
        Log.d(TAG, "BRABEVEL_SDK | onStop");
        BrabeVelSDK.getInstance().onStop();
    }


}
