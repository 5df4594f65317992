/*
 * Wraps an optional ad plug-in loaded by reflection, plus a share request. The constructor tries
 * to create the class named by PLUGIN. If that fails, plugin stays null: init then does nothing,
 * and showRewardVideo reports failure straight to the callback. shareUrl posts title, command and
 * url to a base address supplied by the caller and only logs the outcome.
 */
package com.brabevel.sdk.plugins;

import android.app.Activity;

import com.brabevel.ApiRequest;
import com.brabevel.sdk.base.MWAds;
import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.callback.ADCallBack;

import java.util.HashMap;

/**
 * The ad plug-in, when its class is on the class path, and the share link.
 */
public class YYADs {
    private static final String PLUGIN = "com.brabevel.other.sdk.TopOnSDK";
    private static YYADs instance;
    private MWAds plugin;

    private YYADs() {
        try {
            // Any Exception, such as ClassNotFoundException, InstantiationException or
            // ClassCastException, leaves plugin null instead of propagating.
            plugin = (MWAds) Class.forName(PLUGIN).newInstance();
        } catch (Exception e) {
            LogUtil.d("ad plug-in absent: " + PLUGIN);
        }
    }

    public static YYADs getInstance() {
        if (instance == null) {
            instance = new YYADs();
        }
        return instance;
    }

    public void init(Activity activity, boolean isLandscape, String appId, String appKey, String rewardVideoId) {
        if (plugin != null) {
            plugin.init(activity, isLandscape, appId, appKey, rewardVideoId);
        }
    }

    public void showRewardVideo(Activity activity, String orderId, ADCallBack callBack) {
        if (plugin == null) {
            // Fails at once with a fixed message, so callers still get an answer when no plug-in
            // is loaded.
            callBack.onFail("广告插件不存在");
            return;
        }
        plugin.showRewardVideo(activity, orderId, callBack);
    }

    // 向配置中的分享地址生成分享数据
    public void shareUrl(String shareBase, String title, String command, String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("command", command);
        params.put("url", url);
        ApiRequest.postTo(shareBase, params, (code, status, message) -> LogUtil.e("shareUrl: " + message),
                bean -> LogUtil.d("shareUrl: " + bean.getData()));
    }
}
