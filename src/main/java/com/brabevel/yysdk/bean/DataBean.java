/*
 * Singleton created with the class, holding one channel string that starts empty rather than null
 * and changes only through its setter.
 */
package com.brabevel.yysdk.bean;

/**
 * 统计数据：头条渠道号
 */
public class DataBean {
    private static final DataBean instance = new DataBean();
    private String toutiao_channel = "";

    public static DataBean getInstance() {
        return instance;
    }

    public String getToutiao_channel() {
        return toutiao_channel;
    }

    public void setToutiao_channel(String toutiao_channel) {
        this.toutiao_channel = toutiao_channel;
    }
}
