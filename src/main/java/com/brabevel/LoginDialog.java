/*
 * Account login form. The login button sends both fields through BrabeVelSDK's loginPresenter and
 * leaves the dialog open; close dismisses it and calls cancelLogin. The agreement line is filled
 * from BrabeVelSDK.userAgreement in the constructor and again by refresh.
 */
package com.brabevel;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevel.yysdk.BrabeVelSDK;

/**
 * Account login: account and password to the server; closing cancels the login.
 */
public class LoginDialog extends BaseDialog {
    private final TextView agreement;

    public LoginDialog(Activity activity, int style) {
        super(activity, style);
        EditText account = input("账号");
        EditText password = input("密码");
        agreement = text("");
        // The fields are read when the button is pressed, not when the dialog is built, and this
        // click does not dismiss the dialog.
        button("登录", v -> BrabeVelSDK.getInstance().loginPresenter.login(account.getText().toString(),
                password.getText().toString()));
        button("关闭", v -> {
            dismiss();
            BrabeVelSDK.getInstance().loginCallBack.cancelLogin();
        });
        refresh();
    }

    // 配置更新后重新读取用户协议
    public void refresh() {
        agreement.setText("登录即同意《用户协议》" + BrabeVelSDK.getInstance().userAgreement);
    }
}
