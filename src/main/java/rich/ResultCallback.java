/*
 * Receives an auth result as an int option and a JSON object.
 */
package rich;

import org.json.JSONObject;

/**
 * 认证结果回调
 **/
public interface ResultCallback {
    void onAuthResult(int option, JSONObject result);
}
