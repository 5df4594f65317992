/*
 * Stand-in for ByteDance's AppLog InitConfig: keeps the settings it is given.
 */
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private String appName;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * These four setters drop their value here; the real InitConfig keeps it.
     */
    public void setUriConfig(int uriConfig) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
