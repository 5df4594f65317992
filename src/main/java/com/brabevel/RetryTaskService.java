package com.brabevel;

/**
 * Asks an order's status again; the result goes to the listener's addCheckingOrder.
 */
public interface RetryTaskService {
    void submit(String token, String orderId, OrderEventListener listener);
}
