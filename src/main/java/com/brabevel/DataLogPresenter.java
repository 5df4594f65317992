/*
 * Sends the data logs and runs the heartbeat on a main-thread Handler. startLog sends start-log,
 * then restarts the heartbeat: one request at once, then the runnable posts itself again every 60
 * seconds. quitLog removes the pending heartbeat before sending quit-log, so no beat follows it.
 * Failures are only logged.
 */
package com.brabevel;

import android.os.Handler;
import android.os.Looper;

import com.brabevel.sdk.utils.LogUtil;

import java.util.HashMap;

/**
 * The data logs (start, quit, statistics reports) and the heartbeat that startLog begins: one
 * request now and every minute after, each reply to the HeartbeatListener.
 */
public class DataLogPresenter {
    public static final long HEARTBEAT_INTERVAL = 60_000L;
    private final HeartbeatListener heartbeatListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself right after sending, not after the reply, so beats are 60 seconds apart
     * whether or not replies arrive.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            ApiRequest.v1(5002, "game/heartbeat", new HashMap<>(), DataLogPresenter::logError,
                    heartbeatListener::addHeartbeatEvent);
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    public DataLogPresenter(HeartbeatListener heartbeatListener) {
        this.heartbeatListener = heartbeatListener;
    }

    public void startLog() {
        report("log/start-log", new HashMap<>());
        // Removing before posting means a second startLog restarts the chain instead of running
        // two chains at once.
        handler.removeCallbacks(heartbeat);
        handler.post(heartbeat);
    }

    public void quitLog(String token) {
        handler.removeCallbacks(heartbeat);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        report("log/quit-log", params);
    }

    /**
     * The data is copied into an Object-valued map for ApiRequest and sent through v2 with code
     * 4004; success is only logged.
     */
    public void report(String eventName, HashMap<String, String> data) {
        ApiRequest.v2(4004, eventName, new HashMap<>(data), DataLogPresenter::logError,
                bean -> LogUtil.d(eventName + " sent"));
    }

    private static void logError(int code, int status, String message) {
        LogUtil.e("request " + code + " failed: " + status + " " + message);
    }
}
