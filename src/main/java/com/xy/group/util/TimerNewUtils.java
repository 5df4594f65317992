/*
 * Checks the login token with the server through a handler on the main looper. The first check
 * runs as soon as start is called, and later ones every ONLINE_INTERVAL. A reply code other than
 * 200 stops the checks and shows an AntiDialog with the server's message. One lazily created
 * instance owns both the handler and the repeating task.
 */
package com.xy.group.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xy.group.XYGameSDK;
import com.xy.group.http.api.HttpManager;
import com.xy.group.http.api.ResponseData;
import com.xy.group.http.client.OpenCallBack;
import com.xy.group.view.AntiDialog;
import com.xy.group.xysdk.login.LoginDataConfig;

/**
 * The online timer: checks the login token with the server now and every five minutes; an answer
 * other than 200 stops it and shows the anti-addiction notice.
 */
public class TimerNewUtils {
    /**
     * 5 × 60,000 ms = 300,000 ms, i.e. five minutes.
     */
    public static final long ONLINE_INTERVAL = 5 * 60_000L;
    private static TimerNewUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // The activity is read again on each tick, so each check uses whichever activity the
            // SDK holds at that moment.
            Activity activity = XYGameSDK.getInstance().reference.get();
            new HttpManager(activity).onlineTest(LoginDataConfig.getLoginToken(activity), new OpenCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    // A failed request only logs a warning; the next tick still runs.
                    LogUtils.w("onlineTest fail: " + msg);
                }

                @Override
                public void onSuccess(ResponseData data) {
                    if (data.getCode() != 200) {
                        stop();
                        new AntiDialog(activity, data.getMsg()).show();
                    }
                }
            });
            // The next tick is queued whatever the reply is; only stop(), which removes queued
            // ticks, ends the loop.
            handler.postDelayed(this, ONLINE_INTERVAL);
        }
    };

    public static TimerNewUtils getInstance() {
        if (instance == null) {
            instance = new TimerNewUtils();
        }
        return instance;
    }

    public void start() {
        // Removing first keeps a repeated start from running two check loops side by side.
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }
}
