/*
 * Receives a request's outcome: a code and message on failure, or the reply on success.
 */
package com.xy.group.http.client;

import com.xy.group.http.api.ResponseData;

/**
 * A request's result.
 */
public interface OpenCallBack {
    void onFail(int code, String msg);

    void onSuccess(ResponseData data);
}
