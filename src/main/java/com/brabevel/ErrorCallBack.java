package com.brabevel;

/**
 * A request's failure: the interface code, the server's status and its message.
 */
public interface ErrorCallBack {
    void onError(int code, int status, String message);
}
