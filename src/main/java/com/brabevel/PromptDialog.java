/*
 * A confirm and cancel prompt built on BaseDialog: setMessage supplies the text, and setCallback
 * adds two buttons, confirm calling onPass and cancel calling onFail on the given callback.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;

import com.brabevel.yysdk.callback.MethodPasserCallBack;

/**
 * A question with confirm (pass) and cancel (fail).
 */
public class PromptDialog extends BaseDialog {

    public PromptDialog(Context context, Activity activity, int style) {
        super(activity, style);
    }

    public void setMessage(String message) {
        text(message);
    }

    public void setCallback(MethodPasserCallBack callBack) {
        button("确定", v -> callBack.onPass());
        button("取消", v -> callBack.onFail());
    }
}
