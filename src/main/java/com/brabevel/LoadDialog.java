package com.brabevel;

import android.app.Activity;

/**
 * Shown while an order is created.
 */
public class LoadDialog extends BaseDialog {

    public LoadDialog(Activity activity, int style) {
        super(activity, style);
        text("加载中...");
    }
}
