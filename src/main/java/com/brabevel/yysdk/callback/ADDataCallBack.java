/*
 * Receives an ad order's id, or a failure message.
 */
package com.brabevel.yysdk.callback;

/**
 * 广告订单结果
 */
public interface ADDataCallBack {
    void onOrder(String orderId);

    void onFail(String message);
}
