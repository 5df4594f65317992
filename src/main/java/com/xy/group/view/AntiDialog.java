package com.xy.group.view;

import android.content.Context;

/**
 * The anti-addiction notice: the player may only leave the game.
 */
public class AntiDialog extends XYDialog {

    public AntiDialog(Context context, String noticeMsg) {
        super(context);
        text(noticeMsg);
        button("退出游戏", v -> {
            dismiss();
            activity.finish();
        });
    }
}
