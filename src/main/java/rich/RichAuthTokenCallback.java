/*
 * Receives token results for a RichAuth instance and relays them to its TokenCallback, adding the
 * carrier type on success. After either outcome it closes the authorization page when the UI
 * config asks for automatic closing. The callback and the config are read from richAuth at the
 * moment of each result, and either may be null.
 */
package rich;

import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.callback.TokenResultCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;

/**
 * 获取token内部回调
 **/
public class RichAuthTokenCallback implements TokenResultCallback {

    public final RichAuth richAuth;


    public RichAuthTokenCallback(RichAuth richAuth) {
        this.richAuth = richAuth;
    }

    @Override
    public void getTokenSuccess(String token) {
        TokenCallback tokenCallback = richAuth.tokenCallback;
        if (tokenCallback != null) {
            tokenCallback.onTokenSuccessResult(token, RichAuth.getCarrierType(richAuth));
        }
        UIConfigBuild uiConfig = richAuth.uiConfig;
        if (uiConfig != null && uiConfig.isAutoClosAuthPage()) {
            richAuth.closeOauthPage();
        }

    }

    @Override
    public void getTokenFailure(String resultString) {
        TokenCallback tokenCallback = richAuth.tokenCallback;
        if (tokenCallback != null) {
            tokenCallback.onTokenFailureResult(resultString);
        }
        UIConfigBuild uiConfig = richAuth.uiConfig;
        if (uiConfig != null && uiConfig.isAutoClosAuthPage()) {
            richAuth.closeOauthPage();
        }
    }

    public interface TokenListener {
    }
}
