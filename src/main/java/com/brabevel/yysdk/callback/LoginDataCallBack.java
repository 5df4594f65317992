/*
 * Receives a channel login check's outcome as a code and message.
 */
package com.brabevel.yysdk.callback;

/**
 * 渠道登录数据校验结果
 */
public interface LoginDataCallBack {
    void onResult(int code, String message);
}
