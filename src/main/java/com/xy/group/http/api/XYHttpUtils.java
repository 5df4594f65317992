/*
 * Adds the shared request fields and the signature to outgoing parameter maps, and turns server
 * JSON replies into ResponseData. addCommonParams fills a full set of app, device, network and
 * screen fields; addQDParams adds only the timestamp and the three config IDs. Both set "sign"
 * last, from httpUtils.getKey, over the map as filled so far. Both change and return the map they
 * are given.
 */
package com.xy.group.http.api;

import android.content.Context;
import android.os.Build;

import com.xy.group.util.LogUtils;
import com.xy.group.util.NetworkUtils;
import com.xy.group.util.SDKUtils;
import com.xy.group.util.device.DeviceUtils;
import com.xy.group.util.device.PhoneUtils;
import com.xy.group.xysdk.model.init.SDKDataConfig;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XYHttpUtils {
    /**
     * 添加公共参数
     */
    public static HashMap<String, String> addCommonParams(Context context, HashMap<String, String> param) throws IOException {
        // The time is in whole seconds: 1700000000123 ms becomes "1700000000".
        param.put("tm", "" + (System.currentTimeMillis() / 1000));//时间戳
        param.put("cchid", SDKDataConfig.getCCHID(context));
        param.put("appid", SDKDataConfig.getAppID(context));//应用id
        param.put("mdid", SDKDataConfig.getMDID(context));
        param.put("dev_id", new SDKUtils(context).getDev());//唯一标识
        param.put("sdk_ver", "1.1.2");//sdk版本
        param.put("app_ver", AppUtils.getVersionName(context));
        param.put("app_verno", AppUtils.getVersionCode(context) + "");
        param.put("pkg_name", context.getPackageName());
        param.put("az_imei", SDKDataConfig.getDeviceIMEI(context));
        param.put("az_advid", SDKDataConfig.getGoogleAdId(context));
        param.put("az_id", SDKDataConfig.getAndroidId(context));
        param.put("az_oaid", SDKDataConfig.getOIAD(context));
        param.put("client_ip", SDKDataConfig.getOutIp(context));
        param.put("user_agent", DeviceUtils.getUserAgent());
        param.put("dev_brand", PhoneUtils.getDiviceBrand());
        param.put("dev_model", PhoneUtils.getDeviceModel());
        param.put("net", NetworkUtils.getCurrentNetworkType(context));
        param.put("os", "android");
        param.put("os_ver", "" + Build.VERSION.SDK_INT + "");
        // getDisplay is called once for the width and again for the height.
        param.put("wpi", "" + PhoneUtils.getDisplay(context).x);
        param.put("hpi", "" + PhoneUtils.getDisplay(context).y);
        param.put("mac", SDKDataConfig.getDeviceMac(context));
        LogUtils.w("map no sign=" + param.toString());
        // The sign is computed only after every other field is in the map, so getKey sees all of
        // them; any key written later is not covered by it.
        String key = httpUtils.getKey(param, context);
        LogUtils.w("map=" + key);
        param.put("sign", key);
        return param;
    }

    /**
     * Lighter variant: only the timestamp, cchid, appid and mdid are added before signing, with no
     * device fields.
     */
    public static HashMap<String, String> addQDParams(Context context, HashMap<String, String> param) throws IOException {
        param.put("tm", "" + (System.currentTimeMillis() / 1000));//时间戳
        param.put("cchid", SDKDataConfig.getCCHID(context));
        param.put("appid", SDKDataConfig.getAppID(context));//应用id
        param.put("mdid", SDKDataConfig.getMDID(context));
        String key = httpUtils.getKey(param, context);
        LogUtils.w("qudao map=" + key);
        param.put("sign", key);
        return param;
    }

    /**
     * Missing or null fields get defaults: code 0, msg "" and data "". A body of {"code":200}
     * therefore becomes code 200 with empty msg and data.
     */
    public static ResponseData responseData(String json) {
        ResponseData responseData = null;
        try {
            JSONObject jo = new JSONObject(json);
            int code = 0;
            String msg = "";
            String data = "";
            if (!jo.isNull("code")) {
                code = jo.getInt("code");
            }
            if (!jo.isNull("msg")) {
                msg = jo.getString("msg");
            }
            if (!jo.isNull("data")) {
                // getString on a nested object or array returns its JSON text, so callers parse
                // data themselves.
                data = jo.getString("data");
            }
            responseData = new ResponseData(code, msg, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Malformed JSON, or a code that is not an int, leaves the result null, so callers can
        // receive a null ResponseData.
        return responseData;
    }
}
