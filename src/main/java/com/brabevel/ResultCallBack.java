package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * A request's result, and the retry after a domain switch.
 */
public interface ResultCallBack {
    void onSuccess(UserDataBean userDataBean);

    void onRetry();
}
