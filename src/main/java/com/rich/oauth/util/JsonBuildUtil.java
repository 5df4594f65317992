/*
 * Builds result JSON text with resultCode and resultDesc keys.
 */
package com.rich.oauth.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果JSON构建
 **/
public class JsonBuildUtil {

    public static String getJsonString(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            // A null msg makes put drop the key, e.g. (1, null) gives {"resultCode":1} with no
            // resultDesc.
            json.put("resultCode", code);
            json.put("resultDesc", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
