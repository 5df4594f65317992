/*
 * Stand-in for the TK analytics plug-in that ReflectTK loads by name (an outside analytics
 * service): it keeps the user, the super properties, the user properties and the events it is
 * given, statically since each call makes a new instance.
 */
package com.stargame.collect;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataCollectHelper {
    public static final List<String> events = new ArrayList<>();
    public static final JSONObject userProperties = new JSONObject();
    private static JSONObject superProperties = new JSONObject();
    private static String appId;
    private static String userId;

    public void initTKSDK(Context context, String appId, String serverUrl, boolean enableLog, String debug, String channelId) {
        DataCollectHelper.appId = appId;
    }

    public String getDistinctId() {
        return userId != null ? userId : "anon-" + appId;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void sendEvent(String event, String subEvent, String value, JSONObject properties) throws Exception {
        JSONObject all = new JSONObject(superProperties.toString());
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            all.put(key, properties.get(key));
        }
        events.add(event + ":" + subEvent + ":" + value + ":" + all);
    }

    public void setSuperProperties(JSONObject properties) throws Exception {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            superProperties.put(key, properties.get(key));
        }
    }

    public void unsetSuperProperty(String name) {
        superProperties.remove(name);
    }

    public void clearSuperProperties() {
        superProperties = new JSONObject();
    }

    public JSONObject getSuperProperties() {
        return superProperties;
    }

    public void setDynamicSuperProperties(JSONObject properties) throws Exception {
        setSuperProperties(properties);
    }

    public void recordEventTime(String type, String eventName) {
        events.add("timer:" + type + ":" + eventName);
    }

    public void userSet(String type, JSONObject properties) throws Exception {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"userSetOnce".equals(type) || !userProperties.has(key)) {
                userProperties.put(key, properties.get(key));
            }
        }
    }

    public void userUnset(String... names) {
        for (String name : names) userProperties.remove(name);
    }

    public void userDelete() {
        userId = null;
        for (Iterator<String> keys = userProperties.keys(); keys.hasNext(); ) {
            keys.next();
            keys.remove();
        }
    }
}
