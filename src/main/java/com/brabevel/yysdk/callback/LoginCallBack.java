/*
 * Receives login results. Only login must be implemented; cancelLogin, switchAccount, both
 * loginData forms and verificationData default to empty bodies. The four-argument loginData also
 * takes a LoginDataCallBack for the check's outcome.
 */
package com.brabevel.yysdk.callback;

/**
 * 登录回调：login 与 cancelLogin、switchAccount 交给游戏，渠道登录数据交给 SDK
 */
public interface LoginCallBack {
    void login(String token);

    default void cancelLogin() {
    }

    default void switchAccount() {
    }

    default void loginData(String uid, String token, String extra) {
    }

    default void loginData(String uid, String token, String extra, LoginDataCallBack loginDataCallBack) {
    }

    default void verificationData(int type, String data) {
    }
}
