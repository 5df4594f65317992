/*
 * Stand-in for the platform plug-in that ReflectQd builds by name (a channel's own SDK, not
 * rebuilt): it does PlatformSDK's abstract steps plainly. Login is the silent sign-in through the
 * XY server, ads answer from their type, and init reports success to the listener.
 */
package com.xy.sdk.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xy.group.platform.PlatformSDK;
import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.group.xysdk.callback.XYResultListener;
import com.xy.group.xysdk.pay.MPayInfo;

public class XY extends PlatformSDK {
    private final Context context;

    public XY(Context context, XYResultListener listener) {
        super(context, listener);
        this.context = context;
        listener.onSuccess(new Bundle());
    }

    @Override
    public void initPlatform(Context context) {
    }

    @Override
    public void ActivityResultPlatform(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void adPlatformSDK(Context context, String advType, XYAdResultListener listener) {
        listener.onAdShow(0);
        if ("reward".equals(advType)) {
            listener.onRewarded();
        }
        listener.onAdClose(0);
    }

    @Override
    public void payPlatformSDK(Context context, MPayInfo mPayInfo, String payData, XYResultListener listener) {
        listener.onFail(203, "渠道支付未开通");
    }

    @Override
    public void backToLoginPlatform() {
        if (backToLoginListener != null) {
            backToLoginListener.onSuccess(new Bundle());
        }
    }

    @Override
    public void loginPlatform(XYResultListener listener) {
        silentSignInPlatform(context, listener);
    }

    @Override
    public void silentSignInPlatform(Context context, XYResultListener listener) {
        silentSignInResult(context, listener);
    }
}
