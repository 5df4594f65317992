package com.xy.group.xysdk.callback;

/**
 * The login's code and message.
 */
public interface MLoginListener {
    void data(String code, String msg);
}
