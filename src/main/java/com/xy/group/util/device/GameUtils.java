package com.xy.group.util.device;

import org.json.JSONObject;

import java.util.Map;

/**
 * A map as JSON text.
 */
public class GameUtils {

    public static String mapforJson(Map<String, ?> map) {
        return new JSONObject(map).toString();
    }
}
