/*
 * Told when the user exits; cancelExit has an empty default.
 */
package com.brabevel.yysdk.callback;

/**
 * 退出回调
 */
public interface ExitCallBack {
    void exit();

    default void cancelExit() {
    }
}
