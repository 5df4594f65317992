/*
 * Shows the given pay-limit message with a single 我知道了 button that only dismisses the dialog.
 */
package com.xy.group.view;

import android.content.Context;

/**
 * The anti-addiction pay limit notice.
 */
public class AntiPayDialog extends XYDialog {

    public AntiPayDialog(Context context, String msg) {
        super(context);
        text(msg);
        button("我知道了", v -> dismiss());
    }
}
