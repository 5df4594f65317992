/*
 * Stand-in for the XY ad plug-in that ReflectAd loads by name (the ad service itself is not
 * rebuilt). ReflectAd makes a new instance for each call, so the state is static: once init has
 * run, GameAdv loads (isLoad "1") or shows an ad and reports through the listener.
 */
package com.xingyou.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.xy.group.xysdk.callback.XYAdResultListener;
import com.xy.group.xysdk.model.init.InitParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GameApp {
    public static final List<String> calls = new ArrayList<>();
    private static String userId;

    public void initApp(Application application, InitParams params) {
        calls.add("initApp:" + params.getAppid());
    }

    public void init(Activity activity, Context context, String userId) {
        GameApp.userId = userId;
        calls.add("init");
    }

    public void GameAdv(Context context, String type, String isLoad, JSONObject extData, XYAdResultListener listener) {
        if (userId == null) {
            listener.onFail(203, "广告未初始化");
        } else if ("1".equals(isLoad)) {
            listener.onAdLoadSuccess(0);
        } else {
            listener.onAdShow(0);
            if ("reward".equals(type)) {
                listener.onRewarded();
            }
            listener.onAdClose(0);
        }
    }

    public void closeBanner(Context context) {
        calls.add("closeBanner");
    }

    public void onDestroy(Context context) {
        userId = null;
    }
}
