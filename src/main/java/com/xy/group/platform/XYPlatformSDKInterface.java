/*
 * Declares the calls a game makes into the platform SDK. They cover login and account switching,
 * role reports passed as string maps, exit, back-to-login, ads, real name and payment, and each
 * answers through its listener. The remaining methods carry activity lifecycle steps, activity
 * results, new intents and permission results into the SDK.
 */
package com.xy.group.platform;

import android.content.Context;
import android.content.Intent;

import com.xy.group.xysdk.callback.RealNameResultListener;
import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.group.xysdk.callback.XYResultListener;
import com.xy.group.xysdk.pay.MPayInfo;

import java.util.HashMap;

/**
 * The platform SDK's game-facing calls (PlatformSDK).
 */
public interface XYPlatformSDKInterface {
    void login(Context context, XYResultListener listener);

    void changeAccount(Context context, XYResultListener listener);

    void createRoleInfo(HashMap<String, String> roleInfo);

    void enterGameInfo(HashMap<String, String> roleInfo);

    void upgradeRoleInfo(HashMap<String, String> roleInfo);

    void fixRoleNameInfo(HashMap<String, String> roleInfo);

    void exit(Context context, XYResultListener listener);

    void setBackToLoginListener(XYResultListener listener);

    /**
     * site_id, adv_type and isLoad are all passed as strings.
     */
    void Advertising(Context context, String site_id, String adv_type, String isLoad, XYAdResultListener listener);

    void realName(Context context, RealNameResultListener listener);

    void pay(Context context, MPayInfo mPayInfo, XYResultListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
