/*
 * Receives a request's result code, description and JSON response; AuthLauncher forwards its
 * results here.
 */
package rich;

import org.json.JSONObject;

/**
 * 请求结果监听
 **/
public interface ResultListener {
    void onResult(String resultCode, String desc, JSONObject response);
}
