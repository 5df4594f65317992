/*
 * Internal token result: the token on success, result text on failure.
 */
package com.rich.oauth.callback;

/**
 * 获取token内部结果
 **/
public interface TokenResultCallback {
    void getTokenSuccess(String token);

    void getTokenFailure(String resultString);
}
