/*
 * An immutable holder for one server reply: a numeric code, a message, and data as raw JSON text
 * that each caller parses itself.
 */
package com.xy.group.http.api;

/**
 * The XY server's reply: code, msg and data (JSON text).
 */
public class ResponseData {
    private final int code;
    private final String msg;
    private final String data;

    public ResponseData(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        // Used for logging; null fields print as "null".
        return "ResponseData{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
