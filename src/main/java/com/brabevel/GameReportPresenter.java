/*
 * Sends game/report with code 1 and passes the parsed reply to addGameReport; a failure is only
 * logged with its status and message.
 */
package com.brabevel;

import com.brabevel.sdk.utils.LogUtil;

import java.util.HashMap;

/**
 * Asks the server whether the statistics report is on.
 */
public class GameReportPresenter {
    private final ConfigEventListener listener;

    public GameReportPresenter(ConfigEventListener listener) {
        this.listener = listener;
    }

    public void getGameReport() {
        ApiRequest.v1(1, "game/report", new HashMap<>(),
                (code, status, message) -> LogUtil.e("game/report: " + status + " " + message),
                listener::addGameReport);
    }
}
