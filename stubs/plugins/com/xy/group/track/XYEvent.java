/*
 * Stand-in for the event plug-in that ReflectEvent loads by name (an outside tracking service):
 * it records each event it is given, in a static list since each call makes a new instance.
 */
package com.xy.group.track;

import android.app.Application;
import android.content.Context;

import com.xy.group.xysdk.model.init.InitEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XYEvent {
    public static final List<String> events = new ArrayList<>();

    public void initApp(Application application, InitEvent params) {
        events.add("initApp:" + params.appId);
    }

    public void init(Context context, InitEvent params, String devId, String channel) {
        events.add("init:" + channel);
    }

    public void eventRegister(String way) {
        events.add("register:" + way);
    }

    public void eventLogin(String way) {
        events.add("login:" + way);
    }

    public void eventPurchase(String type, String name, String id, String number, String channel, String isSuccess, String amount) {
        events.add("purchase:" + name + ":" + isSuccess + ":" + amount);
    }

    public void eventCreateGameRole(HashMap<String, String> data) {
        events.add("createRole:" + data.get("roleId"));
    }

    public void eventUpdateLevel(HashMap<String, String> data) {
        events.add("level:" + data.get("roleLevel"));
    }

    public void onResume(Context context) {
        events.add("resume");
    }

    public void onPause(Context context) {
        events.add("pause");
    }
}
