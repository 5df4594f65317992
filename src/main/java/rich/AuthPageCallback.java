package rich;

import org.json.JSONObject;

/**
 * 授权页面回调
 **/
public interface AuthPageCallback {
    /**
     * Receives an auth page's result as a type string and a JSON object.
     */
    void onAuthPageResult(String type, JSONObject result);
}
