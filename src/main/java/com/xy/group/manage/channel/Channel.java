/*
 * A base class for distribution channels. Every hook, from initialization, login, payment and
 * reporting to loading views and Activity lifecycle events, is an empty method that a channel
 * subclass overrides as it needs. This lets callers invoke any hook without checking whether the
 * channel supports it. Only showToast does anything: it shows a toast through the application
 * context held by SdkManager.
 */
package com.xy.group.manage.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.xy.group.manage.SdkManager;
import com.xy.group.util.ToastUtils;
import com.xy.group.xysdk.model.init.InitParams;

import org.json.JSONObject;

/***
 * 渠道父类，有些方法不是所有渠道都需要调用，因此不定义为抽象方法
 */

public class Channel {


    public void initApplication(Application application, InitParams initParams) {}

    public void init(Activity activity) {}

    public void alignLogin(Activity activity) {}

    public void login(Activity activity) {}

    public void quickAccount(Activity activity) {}

    public void exit(Activity activity) {}

    public void pay(Activity activity, JSONObject jsonParams) {}

    public void showRealName(Activity activity) {}

    public void switchAccount(Activity activity) {}

    public void reportData(Context context, JSONObject orderJson) {}

    public void showLoadingView() {}

    public void hideFloatView() {}

    public void hideLoadingView() {}

    public void onCreate(Activity activity) {}

    public void onStart(Activity activity) {}

    public void onRestart(Activity activity) {}

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onStop(Activity activity) {}

    public void onDestroy(Activity activity) {}

    public void onNewIntent(Activity activity, Intent intent) {}

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {}

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {}

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {}

    /**
     * The context is the one SdkManager stored in initApplication. It is null until that method
     * has run in the main process.
     */
    public void showToast(String msg) { ToastUtils.show(SdkManager.getInstance.getApplicationContext(),msg); }


    public void payYSDK(Activity context,String s){}

    public void loginSuccessNotify(int type,JSONObject loginData){}
}
