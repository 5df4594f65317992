/*
 * Shows the privacy text with agree and decline buttons. Each button dismisses the dialog before
 * calling the callback: agree calls onPass, decline calls onFail.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;

import com.brabevel.yysdk.callback.MethodPasserCallBack;

/**
 * The privacy agreement: agree passes, decline fails.
 */
public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Context context, Activity activity, int style) {
        super(activity, style);
    }

    /**
     * The layout is not cleared, so calling show twice on one dialog adds a second text and pair
     * of buttons.
     */
    public void show(String privacy, MethodPasserCallBack callBack) {
        text(privacy);
        button("同意", v -> {
            dismiss();
            callBack.onPass();
        });
        button("不同意", v -> {
            dismiss();
            callBack.onFail();
        });
        show();
    }
}
