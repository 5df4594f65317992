/*
 * Receives the GM store result as a success flag and data text.
 */
package com.brabevel.yysdk.callback;

/**
 * GM商城结果
 */
public interface IGmTopupCallback {
    void onResult(boolean success, String data);
}
