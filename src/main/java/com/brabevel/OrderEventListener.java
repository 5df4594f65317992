/*
 * Only addCheckingOrder must be implemented; the create and failure callbacks do nothing unless
 * overridden.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * Order replies.
 */
public interface OrderEventListener {
    void addCheckingOrder(UserDataBean userDataBean);

    default void addCreateOrder(UserDataBean userDataBean) {
    }

    default void orderFailed() {
    }
}
