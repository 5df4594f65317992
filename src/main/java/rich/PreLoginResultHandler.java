/*
 * Maps a pre-login result JSON onto ModelCallback pre-login calls, always with provider type 2.
 * Code 103000 forwards the full JSON as success, and codes 200005 and 200022 get fixed failure
 * messages instead of resultDesc. Any other code uses resultDesc, and a null result yields failure
 * code 55552.
 */
package rich;

import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.util.JsonBuildUtil;

import org.json.JSONObject;

/**
 * 预取号结果处理器
 **/
public class PreLoginResultHandler implements ResultCallback {

    public final ModelCallback callback;

    public PreLoginResultHandler(PreLoginHelper controller, ModelCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onAuthResult(int option, JSONObject result) {
        if (result != null) {
            // optInt returns 0 when resultCode is missing, so such a result falls to the generic
            // failure branch with code 0.
            int errorCode = result.optInt("resultCode");
            if (errorCode == 103000) {
                callback.onPreLoginSuccessResult(result.toString(), 2);
            } else if (errorCode == 200005) { // 用户未授权（READ_PHONE_STATE）
                callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(errorCode, "用户未授权（READ_PHONE_STATE）"), 2);
            } else if (errorCode == 200022) {//表示无网络
                callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(errorCode, "无网络"), 2);
            } else {
                String errorMsg = result.optString("resultDesc");
                callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(errorCode, errorMsg), 2);
            }
        } else {
            callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(55552, "移动预登陆接口json为空"), 2);
        }
    }
}
