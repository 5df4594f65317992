package com.xy.group.view;

import android.content.Context;

/**
 * Shown while a request runs.
 */
public class ProgressDialog extends XYDialog {

    public ProgressDialog(Context context) {
        super(context);
        text("请稍候...");
    }
}
