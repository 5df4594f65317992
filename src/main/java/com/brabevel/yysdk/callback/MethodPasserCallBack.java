/*
 * Reports a prompt's outcome; only onPass must be implemented.
 */
package com.brabevel.yysdk.callback;

/**
 * 弹窗结果：通过或拒绝
 */
public interface MethodPasserCallBack {
    void onPass();

    default void onFail() {
    }
}
