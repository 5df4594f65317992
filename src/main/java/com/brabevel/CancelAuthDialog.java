/*
 * Shown after the agreement is declined. Reading again reopens the agreement through
 * BrabeVelSDK.agreementDialog(false), and leaving finishes the activity; both buttons dismiss
 * first.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;

import com.brabevel.yysdk.BrabeVelSDK;

/**
 * After the agreement is declined: read it again, or leave the game.
 */
public class CancelAuthDialog extends BaseDialog {

    public CancelAuthDialog(Context context, Activity activity, int style) {
        super(activity, style);
    }

    /**
     * The layout is not cleared, so show should run once per dialog, or the text and buttons
     * appear twice.
     */
    public void show(String content) {
        text(content);
        button("查看协议", v -> {
            dismiss();
            BrabeVelSDK.getInstance().agreementDialog(false);
        });
        button("退出游戏", v -> {
            dismiss();
            activity.finish();
        });
        show();
    }
}
