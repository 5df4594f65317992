/*
 * Response envelope holding a code, a message and a UserDataBean payload, exposed through getters
 * only.
 */
package com.brabevel.yysdk.bean;

/**
 * 接口返回：code、message、data
 */
public class CallbackDataBean {
    private int code;
    private String message;
    private UserDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserDataBean getData() {
        return data;
    }
}
