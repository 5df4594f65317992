/*
 * Shows the update text with two buttons: 立即下载 opens the url through an ACTION_VIEW intent without
 * dismissing the dialog itself, and 取消 dismisses it.
 */
package com.xy.group.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app update: download opens the address.
 */
public class DownApkDialog extends XYDialog {

    public DownApkDialog(Context context, String desc, String url) {
        super(context);
        text(desc);
        button("立即下载", v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        button("取消", v -> dismiss());
    }
}
