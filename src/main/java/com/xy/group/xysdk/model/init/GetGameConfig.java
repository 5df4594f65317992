package com.xy.group.xysdk.model.init;

/**
 * The game's settings as the game reads them back (XYGameSDK.getGameConfig).
 */
public class GetGameConfig {
    private final InitParams params;

    public GetGameConfig(InitParams params) {
        this.params = params;
    }

    public String getGameId() {
        return params.getGameId();
    }

    public String getGameName() {
        return params.getGameName();
    }

    public boolean isLandScape() {
        return params.getLandScape() == 1;
    }
}
