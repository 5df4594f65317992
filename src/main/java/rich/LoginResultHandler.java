/*
 * Turns a one-click login result JSON into ModelCallback calls with provider type 2. Code 103000
 * forwards the whole JSON string as success, and 200020 produces no callback. Any other code
 * becomes a failure JSON built from the code and resultDesc.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.RichLogUtil;

import org.json.JSONObject;

/**
 * 一键登录结果处理器
 **/
public class LoginResultHandler implements ResultCallback {

    public final ModelCallback callback;

    public LoginResultHandler(PreLoginHelper controller, ModelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthResult(int option, JSONObject result) {
        // The full result is logged before branching, so even the uncalled-back 200020 case shows
        // up in the log.
        RichLogUtil.e(result.toString());
        int errorCode = result.optInt("resultCode");
        if (errorCode == 103000) {
            callback.onSuccessResult(result.toString(), 2);
        } else if (errorCode != 200020) {
            // 200020 时不回调
            String errorMsg = result.optString("resultDesc");
            callback.onFailureResult(JsonBuildUtil.getJsonString(errorCode, errorMsg), 2);
        }
    }
}
