/*
 * Delivers one-click login outcomes to the caller. It reports checkbox changes, and success or
 * failure for pre-login, the access code and the final login. Each outcome comes with result text
 * and providertype.
 */
package com.rich.oauth.callback;

/**
 * 一键登录结果回调
 **/
public interface ModelCallback {
    void onCheckedChangeListener(boolean ischecked);

    void onFailureResult(String ret, int providertype);

    void onSuccessResult(String ret, int providertype);

    void onPreLoginFailuresResult(String ret, int providertype);

    void onPreLoginSuccessResult(String ret, int providertype);

    void onGetAccessCodeSuccessResult(String ret, int providertype);

    void onGetAccessCodeFailureResult(String ret, int providertype);
}
