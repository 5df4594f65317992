/*
 * Holds the role id, server id and extra value that BrabeVelSDK sends when requesting a
 * reward-video ad order.
 */
package com.brabevel.yysdk.bean;

/**
 * 激励视频参数
 */
public class ADDataBean {
    public String roleId;
    public String serviceId;
    public String extra;

    public ADDataBean(String roleId, String serviceId, String extra) {
        this.roleId = roleId;
        this.serviceId = serviceId;
        this.extra = extra;
    }
}
