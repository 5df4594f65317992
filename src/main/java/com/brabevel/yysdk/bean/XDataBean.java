/*
 * Builds the common parameter map that each request carries. It uses the SDK's game id, the stored
 * device id, uid and token, the game version and vest id from PhoneParameterUtils, and a channel
 * value. One shared instance serves every caller.
 */
package com.brabevel.yysdk.bean;

import com.brabevel.AppConfig;
import com.brabevel.AppStateUtil;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.utils.PhoneParameterUtils;

import java.util.HashMap;

/**
 * The common data every request carries.
 */
public class XDataBean {
    private static final XDataBean instance = new XDataBean();

    public static XDataBean getInstance() {
        return instance;
    }

    public HashMap<String, Object> getHashMap() {
        // A new map is made on each call, so a caller can add its own keys without affecting later
        // requests.
        HashMap<String, Object> map = new HashMap<>();
        map.put("game_id", BrabeVelSDK.getInstance().gameId);
        map.put("device_id", AppConfig.deviceId);
        map.put("uid", AppConfig.uId);
        map.put("token", AppStateUtil.getToken());
        map.put("version", PhoneParameterUtils.gameVersion);
        map.put("vest_id", PhoneParameterUtils.getInstance().getVestId());
        map.put("channel", DataBean.getInstance().getToutiao_channel());
        // Whole seconds, e.g. 12345678 ms becomes 12345.
        map.put("time", System.currentTimeMillis() / 1000);
        return map;
    }
}
