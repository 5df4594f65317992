/*
 * Shows an update notice with two buttons: update now opens the given URL through an ACTION_VIEW
 * intent, and later dismisses the dialog.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The update notice: update opens the download address.
 */
public class UpdateDialog extends BaseDialog {

    public UpdateDialog(Activity activity, int style) {
        super(activity, style);
    }

    public void show(String message, String url) {
        text(message);
        button("立即更新", v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        button("稍后", v -> dismiss());
        show();
    }
}
