/*
 * Sends game/config (code 0) and game/popup (code 2) through ApiRequest.v1. Config replies go to
 * the listener given in the constructor, and config failures are only logged. Popup replies and
 * failures go to the eventListener passed to checkPopup.
 */
package com.brabevel;

import android.text.TextUtils;

import com.brabevel.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game configuration and the popup checks.
 */
public class GameConfigurationPresenter {
    private final ConfigEventListener listener;

    public GameConfigurationPresenter(ConfigEventListener listener) {
        this.listener = listener;
    }

    public void configuration() {
        ApiRequest.v1(0, "game/config", new HashMap<>(),
                (code, status, message) -> LogUtil.e("game/config: " + status + " " + message),
                listener::addGameConfiguration);
    }

    public void checkPopup(String type, ArrayList<String> content, ConfigEventListener eventListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Content is joined with commas, so ["a","b"] becomes "a,b"; null becomes an empty string.
        params.put("content", content == null ? "" : TextUtils.join(",", content));
        ApiRequest.v1(2, "game/popup", params, (code, status, message) -> eventListener.checkPopupOnFailure(),
                eventListener::addCheckPopup);
    }
}
