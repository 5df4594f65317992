/*
 * Lets the caller follow each step of one-click login. The steps are the back press, the agreement
 * checkbox being checked or changed, the login click's start and completion, choosing another way,
 * and the outcomes of pre-login, access code and login. The outcome methods carry result text and
 * a providertype value.
 */
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * 调用方的一键登录监听
 **/
public interface LoginListener {
    void onBackPressedListener();

    void onCheckboxChecked(Context context, JSONObject params);

    void onCheckboxCheckedChange(boolean ischecked);

    void onLoginClickStart(Context context, JSONObject params);

    void onLoginClickComplete(Context context, JSONObject params);

    void onLoginOtherWayListener(int providertype);

    void onLoginFailureListener(String ret, int providertype);

    void onLoginSuccessListener(String ret, int providertype);

    void onPreLoginFailureListener(String ret, int providertype);

    void onPreLoginSuccessListener(String ret, int providertype);

    void onAccesscodeSuccessListener(String ret, int providertype);

    void onAccesscodeFailureListener(String ret, int providertype);
}
