/*
 * Receives the parsed replies of the config, report and popup requests; of these, only the popup
 * check also reports failure, through checkPopupOnFailure.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * Config, report and popup replies.
 */
public interface ConfigEventListener {
    void addGameConfiguration(UserDataBean configurationUserDataBean);

    void addGameReport(UserDataBean configurationUserDataBean);

    void addCheckPopup(UserDataBean beans);

    void checkPopupOnFailure();
}
