/*
 * Stand-in for the Topon reward-video plug-in that YYADs loads by name (the ad service itself is
 * not rebuilt): once initialised with an app id it "plays" the video and rewards the order it is
 * given; uninitialised, it fails.
 */
package com.brabevel.other.sdk;

import android.app.Activity;

import com.brabevel.sdk.base.MWAds;
import com.brabevel.yysdk.callback.ADCallBack;

public class TopOnSDK implements MWAds {
    private String appId;

    @Override
    public void init(Activity activity, boolean isLandscape, String appId, String appKey, String rewardVideoId) {
        this.appId = appId;
    }

    @Override
    public void showRewardVideo(Activity activity, String orderId, ADCallBack callBack) {
        if (appId == null) {
            callBack.onFail("ad not initialised");
        } else {
            callBack.onReward(orderId);
        }
    }
}
