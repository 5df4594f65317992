/*
 * Receives real-name check results: the login bean, and the display and force flags for payment.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * Login and real-name replies.
 */
public interface SdkEventListener {
    void addCheckRealName(UserDataBean beans);

    void addPayCheckRealName(int display, int force);
}
