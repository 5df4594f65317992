/*
 * Funnels the SDK's internal events into one LoginListener. As a ModelCallback it receives
 * checkbox, click, back-press, pre-login, access-code and login results. It renames each onto the
 * matching LoginListener method, keeping the message string and provider type as given. The
 * constructor also builds a LoginHandler around this adapter, so each adapter owns one handler.
 */
package rich;

import android.content.Context;

import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.ModelCallback;

import org.json.JSONObject;

/**
 * 回调分发，集合回调
 **/
public class LoginCallbackAdapter implements LoginEventListener, ModelCallback {
    /**
     * This field is public and mutable. The guarded methods read its current value on every call,
     * so replacing or clearing it takes effect at once.
     */
    public LoginListener loginListener;
    public LoginHandler delegate;

    public LoginCallbackAdapter(LoginListener loginListener) {
        this.loginListener = loginListener;
        // The handler is built after loginListener is assigned, so it sees a fully set adapter.
        delegate = new LoginHandler(this);
    }

    @Override
    public void onBackPressedListener() {
        if (loginListener != null) {
            loginListener.onBackPressedListener();
        }
    }

    @Override
    public void onCheckBoxChecked(Context context, JSONObject params) {
        if (loginListener != null) {
            loginListener.onCheckboxChecked(context, params);
        }
    }

    @Override
    public void onCheckedChangeListener(boolean ischecked) {
        // Unlike most methods here, this method and the two click methods below call loginListener
        // without a null check. loginListener must therefore be set before these events arrive.
        loginListener.onCheckboxCheckedChange(ischecked);
    }

    @Override
    public void onLoginClickStart(Context context, JSONObject params) {
        loginListener.onLoginClickStart(context, params);
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject params) {
        loginListener.onLoginClickComplete(context, params);
    }

    @Override
    public void onOtherLoginWayResult(int providertype) {
        if (loginListener != null) {
            loginListener.onLoginOtherWayListener(providertype);
        }
    }

    @Override
    public void onFailureResult(String ret, int providertype) {
        if (loginListener != null) {
            loginListener.onLoginFailureListener(ret, providertype);
        }
    }

    @Override
    public void onSuccessResult(String ret, int providertype) {
        if (loginListener != null) {
            loginListener.onLoginSuccessListener(ret, providertype);
        }
    }

    @Override
    public void onPreLoginFailuresResult(String ret, int providertype) {
        if (loginListener != null) {
            loginListener.onPreLoginFailureListener(ret, providertype);
        }
    }

    @Override
    public void onPreLoginSuccessResult(String ret, int providertype) {
        if (loginListener != null) {
            loginListener.onPreLoginSuccessListener(ret, providertype);
        }
    }

    @Override
    public void onGetAccessCodeSuccessResult(String ret, int providertype) {
        if (loginListener != null) {
            loginListener.onAccesscodeSuccessListener(ret, providertype);
        }
    }

    @Override
    public void onGetAccessCodeFailureResult(String ret, int providertype) {
        if (loginListener != null) {
            loginListener.onAccesscodeFailureListener(ret, providertype);
        }
    }
}
