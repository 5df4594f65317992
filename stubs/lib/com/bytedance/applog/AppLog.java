/*
 * Stand-in for ByteDance's AppLog (the Toutiao statistics SDK), which no registry serves. It keeps
 * what the SDK gives it: the config, the resume/pause calls and the events.
 */
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    public static InitConfig config;
    public static final List<String> calls = new ArrayList<>();

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        calls.add("init:" + initConfig.getAid());
    }

    public static void onResume(Context context) {
        calls.add("resume");
    }

    public static void onPause(Context context) {
        calls.add("pause");
    }

    public static void onEventV3(String event, JSONObject params) {
        calls.add(event + ":" + params);
    }
}
