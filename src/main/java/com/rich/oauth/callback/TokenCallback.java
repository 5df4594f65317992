/*
 * Receives a token with carrierType on success, or error text.
 */
package com.rich.oauth.callback;

/**
 * 获取token回调
 **/
public interface TokenCallback {
    void onTokenSuccessResult(String token, int carrierType);

    void onTokenFailureResult(String error);
}
