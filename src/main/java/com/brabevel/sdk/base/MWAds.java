package com.brabevel.sdk.base;

import android.app.Activity;

import com.brabevel.yysdk.callback.ADCallBack;

/**
 * An ad plug-in (the Topon reward video), found by class name by YYADs.
 */
public interface MWAds {
    void init(Activity activity, boolean isLandscape, String appId, String appKey, String rewardVideoId);

    void showRewardVideo(Activity activity, String orderId, ADCallBack callBack);
}
