/*
 * Reports payment success or failure; closePay has an empty default.
 */
package com.brabevel.yysdk.callback;

/**
 * 支付结果回调
 */
public interface PayStatusCallBack {
    void paySuccessful();

    void payFailed();

    default void closePay() {
    }
}
