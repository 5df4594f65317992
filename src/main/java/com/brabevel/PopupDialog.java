/*
 * Shows the bean's message with one button, which dismisses and then calls onPass when a callback
 * was given. A flow waiting on the popup therefore continues only after the player closes it.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.MethodPasserCallBack;

/**
 * A configured popup; closing it passes the pending callback on.
 */
public class PopupDialog extends BaseDialog {
    private final UserDataBean bean;

    public PopupDialog(Context context, Activity activity, int style, UserDataBean bean) {
        super(activity, style);
        this.bean = bean;
    }

    /**
     * The layout is not cleared, so show should run once per dialog.
     */
    public void show(MethodPasserCallBack callBack) {
        text(bean.getMessage());
        button("知道了", v -> {
            dismiss();
            if (callBack != null) {
                callBack.onPass();
            }
        });
        show();
    }
}
