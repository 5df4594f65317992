/*
 * buildJson makes a JSON object with resultCode and desc; under org.json a null value leaves its
 * key out, and a JSONException is only printed.
 */
package rich;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应解析
 **/
public class ResponseParser {

    public static JSONObject buildJson(String resultCode, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", resultCode);
            json.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
