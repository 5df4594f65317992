/*
 * Sends channel calls to the built-in SDK. Login goes to BrabeVelChannel, exit shows a confirm
 * prompt through BrabeVelSDK.promptBox, and account switching is handed to BrabeVelSDK. The three
 * role hooks are empty, because role logs are sent by BrabeVelSDK.
 */
package com.brabevel.sdk.plugins;

import android.app.Activity;

import com.brabevel.yysdk.BrabeVelChannel;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;

/**
 * The login channel. No third-party channel plug-in is wired in, so the BrabeVel channel itself
 * serves every call.
 */
public class YYChannels {
    private static final YYChannels instance = new YYChannels();

    public static YYChannels getInstance() {
        return instance;
    }

    public boolean isBrabeVelSDK() {
        // Hard-coded true, so callers always take the built-in SDK path.
        return true;
    }

    public void login(Activity activity, LoginCallBack callBack) {
        BrabeVelChannel.getInstance().login(activity, callBack);
    }

    public void exitGame(ExitCallBack callBack) {
        // Asks the player to confirm quitting; promptBox passes the answer on to callBack.
        BrabeVelSDK.getInstance().promptBox("确定要退出游戏吗？", callBack);
    }

    public void switchAccountLogin() {
        BrabeVelSDK.getInstance().switchAccountLogin();
    }

    // BrabeVel 渠道的角色日志由 BrabeVelSDK 上报，这里无渠道需要通知
    public void creatingRole(String serviceName, String roleName, String roleId, String serviceId, int level, String roleSex) {
    }

    public void loginRole(String serviceName, String roleName, String roleId, String serviceId, int level) {
    }

    public void levelLog(String serviceName, String roleName, String roleId, String serviceId, int level) {
    }
}
