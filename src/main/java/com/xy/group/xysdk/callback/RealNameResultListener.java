package com.xy.group.xysdk.callback;

/**
 * The real-name result (auth_info).
 */
public interface RealNameResultListener {
    void onRealNameResult(String data);
}
