/*
 * A real-name form that can be shown many times. show clears the layout, writes a stricter prompt
 * when force is 1, and adds the name and ID inputs with submit and cancel. Only a successful
 * submit reply dismisses the dialog and calls onPass. A failure toasts and leaves the form open
 * for another try, and cancel dismisses and calls onFail.
 */
package com.brabevel;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.brabevel.yysdk.BrabeVelSDK;

/**
 * Real name and ID number to the server; a refusal fails.
 */
public class MandatoryRealNameDialog extends BaseDialog {

    public MandatoryRealNameDialog(Activity activity, int style) {
        super(activity, style);
    }

    public void show(int force, String scene, RealNameCallBack callBack) {
        // Clearing first keeps a repeated show from stacking a second form.
        layout.removeAllViews();
        // Any force other than 1, 0 included, gets the plain prompt.
        text(force == 1 ? "根据国家规定，需完成实名认证后继续" : "请完成实名认证");
        EditText name = input("真实姓名");
        EditText idNumber = input("身份证号");
        button("提交", v -> BrabeVelSDK.getInstance().loginPresenter.submitRealName(name.getText().toString(),
                idNumber.getText().toString(), scene, bean -> {
                    dismiss();
                    callBack.onPass();
                }, (code, status, message) -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()));
        button("取消", v -> {
            dismiss();
            callBack.onFail();
        });
        show();
    }
}
