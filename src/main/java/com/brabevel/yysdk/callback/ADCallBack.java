/*
 * Reports a rewarded video's outcome: the order id on reward, or a failure message.
 */
package com.brabevel.yysdk.callback;

/**
 * 激励视频结果
 */
public interface ADCallBack {
    void onReward(String orderId);

    void onFail(String message);
}
