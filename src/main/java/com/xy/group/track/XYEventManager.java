/*
 * Sends an SDK event id to the server as an action report, using the SDK's current activity. One
 * lazily created instance serves all callers.
 */
package com.xy.group.track;

import com.xy.group.XYGameSDK;
import com.xy.group.http.api.HttpManager;

/**
 * Reports the SDK's own events to the XY server.
 */
public class XYEventManager {
    private static XYEventManager instance;

    public static XYEventManager getInstance() {
        if (instance == null) {
            instance = new XYEventManager();
        }
        return instance;
    }

    public void setEvent(String eventId) {
        // A new HttpManager is built for each event, and the activity reference must already be
        // set.
        new HttpManager(XYGameSDK.getInstance().reference.get()).sdkAction(eventId);
    }
}
