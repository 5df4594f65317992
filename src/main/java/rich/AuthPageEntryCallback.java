/*
 * Logs whether the authorization page was entered, under the initSDK tag. A type of "200087" logs
 * the page-in message, and any other type logs the not-entered message.
 */
package rich;

import com.rich.oauth.util.RichLogUtil;

import org.json.JSONObject;

/**
 * 授权页面入口回调
 **/
public class AuthPageEntryCallback implements AuthPageCallback {
    public AuthPageEntryCallback(PreLoginHelper controller) {
    }

    @Override
    public void onAuthPageResult(String type, JSONObject result) {
        if (type.equals("200087")) {
            RichLogUtil.d("initSDK", "page in---------------");
        } else {
            RichLogUtil.d("initSDK", "移动未进入授权页面");
        }
    }
}
