/*
 * Queries pay/order-status (code 8) with the token and order id. A successful reply goes to the
 * listener's addCheckingOrder, and a failure is only logged with the package name.
 */
package com.brabevel;

import android.content.Context;

import com.brabevel.sdk.utils.LogUtil;

import java.util.HashMap;

/**
 * The order status request for the retry queue.
 */
public class OrderStatusRetryTask implements RetryTaskService {
    private final Context context;

    public OrderStatusRetryTask(Context context) {
        // The application context is kept, so the task never holds an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void submit(String token, String orderId, OrderEventListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("order_id", orderId);
        ApiRequest.v1(8, "pay/order-status", params,
                (code, status, message) -> LogUtil.e(context.getPackageName() + " order retry failed: " + message),
                listener::addCheckingOrder);
    }
}
