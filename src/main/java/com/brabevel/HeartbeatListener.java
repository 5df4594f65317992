/*
 * Called with each successful heartbeat reply that DataLogPresenter receives.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * Heartbeat replies.
 */
public interface HeartbeatListener {
    void addHeartbeatEvent(UserDataBean userDataBean);
}
