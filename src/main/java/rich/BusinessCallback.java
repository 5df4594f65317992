package rich;

import org.json.JSONObject;

/**
 * 业务完成回调
 **/
public interface BusinessCallback {
    /**
     * Receives a finished step's code, message, request parameters and JSON result.
     */
    void onComplete(String resultCode, String errorMsg, RequestParams requestParams, JSONObject result);
}
