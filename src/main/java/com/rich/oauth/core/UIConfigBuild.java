/*
 * Carries the authorization page settings. One is whether the page closes by itself, true unless
 * changed. The other is a checkbox listener, which stays null unless set.
 */
package com.rich.oauth.core;

import android.widget.CompoundButton;

/**
 * 授权页面配置
 **/
public class UIConfigBuild {
    public boolean autoClosAuthPage = true;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public boolean isAutoClosAuthPage() {
        return autoClosAuthPage;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }
}
