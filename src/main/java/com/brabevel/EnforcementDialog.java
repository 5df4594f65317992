package com.brabevel;

import android.app.Activity;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * The heartbeat's enforcement notice (for example the play-time limit): it only lets the player
 * leave.
 */
public class EnforcementDialog extends BaseDialog {

    public EnforcementDialog(Activity activity, int style, UserDataBean userDataBean) {
        super(activity, style);
        text(userDataBean.getMessage());
        button("退出游戏", v -> {
            dismiss();
            activity.finish();
        });
    }
}
