/*
 * Translates an access-code result JSON into ModelCallback calls with provider type 2. A
 * resultCode of 103000 passes the token field on as success. Any other code is wrapped with its
 * resultDesc into a failure JSON string.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONObject;

/**
 * 获取AccessCode结果处理器
 **/
public class AccessCodeResultHandler implements ResultCallback {

    public final ModelCallback callback;

    public AccessCodeResultHandler(PreLoginHelper controller, ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthResult(int option, JSONObject result) {
        int errorCode = result.optInt("resultCode");
        String token = result.optString("token");
        if (errorCode == 103000) {
            callback.onGetAccessCodeSuccessResult(token, 2);
        } else {
            String errorMsg = result.optString("resultDesc");
            callback.onGetAccessCodeFailureResult(JsonBuildUtil.getJsonString(errorCode, errorMsg), 2);
        }
    }
}
