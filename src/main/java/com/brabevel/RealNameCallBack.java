package com.brabevel;

/**
 * The real-name dialog's result.
 */
public interface RealNameCallBack {
    void onPass();

    void onFail();
}
