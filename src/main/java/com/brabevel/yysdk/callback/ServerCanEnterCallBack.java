/*
 * Answers whether a server may be entered, with a message.
 */
package com.brabevel.yysdk.callback;

/**
 * 区服能否进入
 */
public interface ServerCanEnterCallBack {
    void onResult(boolean canEnter, String message);
}
