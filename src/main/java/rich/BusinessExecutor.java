/*
 * handleResult forwards its arguments unchanged to the callback's onComplete, reordered so the
 * params come third.
 */
package rich;

import org.json.JSONObject;

/**
 * 业务执行器
 **/
public class BusinessExecutor {

    public void handleResult(RequestParams params, BusinessCallback callback, String resultCode, String desc, JSONObject response) {
        callback.onComplete(resultCode, desc, params, response);
    }
}
