/*
 * Sends login and real-name requests through ApiRequest.v1 with codes 3, 4 and 5. Login and the
 * real-name check show a server failure as a short toast on sdk.activity, while submitRealName
 * leaves failure handling to its caller. A successful login goes to sdk.loginSuccess.
 */
package com.brabevel;

import android.widget.Toast;

import com.brabevel.yysdk.BrabeVelSDK;

import java.util.HashMap;

/**
 * Account login and the real-name checks.
 */
public class LoginPresenter {
    private final BrabeVelSDK sdk;

    public LoginPresenter(BrabeVelSDK sdk) {
        this.sdk = sdk;
    }

    public void login(String account, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // The SDK's carrier type goes along with the credentials.
        params.put("carrier", sdk.carrierType);
        ApiRequest.v1(3, "user/login", params, this::toast, sdk::loginSuccess);
    }

    // scene 为 login 或 pay
    public void checkRealName(String scene, ApiRequest.Success success) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        ApiRequest.v1(4, "user/real-name-check", params, this::toast, success);
    }

    /**
     * The caller decides both outcomes; MandatoryRealNameDialog dismisses on success and toasts on
     * failure.
     */
    public void submitRealName(String name, String idNumber, String scene, ApiRequest.Success success, ErrorCallBack error) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("id_number", idNumber);
        params.put("scene", scene);
        ApiRequest.v1(5, "user/real-name", params, error, success);
    }

    /**
     * Only the server's message is shown; the code and status are dropped.
     */
    private void toast(int code, int status, String message) {
        Toast.makeText(sdk.activity, message, Toast.LENGTH_SHORT).show();
    }
}
