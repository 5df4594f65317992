package com.xy.group.xysdk.model.init;

/**
 * The event plug-in's settings (eventAppId, eventAppKey in the settings file).
 */
public class InitEvent {
    public final String appId;
    public final String appKey;

    public InitEvent(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
