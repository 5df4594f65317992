/*
 * Signs and flattens string parameter maps. getKey and getType both copy the map into a TreeMap so
 * keys come out in ascending order. Each then joins entries that have non-empty values as
 * "key=value&", appends the secret from EncodeUtil.getSecretKey and MD5-hashes the result. They
 * differ only in which MD5 routine runs and how failures surface. getRequestParamsToString joins
 * entries without sorting or filtering, for log output.
 */
package com.xy.group.http.api;

import android.content.Context;

import com.xy.group.util.EncodeUtil;
import com.xy.group.util.LogUtils;
import com.xy.group.util.SDKUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class httpUtils {

    /***
     * 返回编码 key
     */
    public static String getKey(HashMap<String, String> params, Context context) throws IOException {
        if (params==null||params.equals("")) {
            return "";
        }
        // Any Throwable here is printed and turns into an "" result, including a
        // NullPointerException from a null value at the getValue() check.
        try {
            // 先将参数以其参数名的字典序升序进行排序
            Map<String, String> sortedParams = new TreeMap<String, String>(params);
            Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();
            // 遍历排序后的字典,将所有参数按"key=value"格式拼接在一起
            StringBuilder basestring = new StringBuilder();
            for (Map.Entry<String, String> param : entrys) {
                if (!param.getValue().equals("") && param.getValue() != "") {
                    basestring.append(param.getKey()).append("=")
                            .append(param.getValue()).append("&");
                }
            }
            LogUtils.w("basestring === " + basestring.toString());
            // The secret follows the trailing "&" directly, so the hashed text is "a=1&b=2&"
            // followed at once by the secret.
            basestring.append(EncodeUtil.getSecretKey(context));
            return SDKUtils.Md5(basestring.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /***
     * 返回编码 key
     */
    public static String getType(HashMap<String, String> params, Context context) throws IOException {
        // 先将参数以其参数名的字典序升序进行排序
        Map<String, String> sortedParams = new TreeMap<String, String>(params);
        Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();

        // 遍历排序后的字典,将所有参数按"key=value"格式拼接在一起
        StringBuilder basestring = new StringBuilder();
        // Unlike getKey, nothing here catches errors. A null map fails at the TreeMap copy above,
        // and a null value throws in this loop.
        for (Map.Entry<String, String> param : entrys) {
            if (!param.getValue().equals("") && param.getValue() != "") {
                basestring.append(param.getKey()).append("=")
                        .append(param.getValue()).append("&");
            }
        }
        LogUtils.w("basestring === " + basestring.toString());
        basestring.append(EncodeUtil.getSecretKey(context));
        String sign = "";
        try {
            // A missing MD5 algorithm surfaces as an IOException wrapping the
            // GeneralSecurityException.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(basestring.toString().getBytes("UTF-8"));

            StringBuilder ret = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF maps a signed byte to 0–255, so -1 gives "ff". Single digits
                // are zero-padded, so 10 gives "0a" and the result is always 32 hex characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    ret.append("0");
                }
                ret.append(hex);
            }
            sign = ret.toString();
        } catch (GeneralSecurityException ex) {
            throw new IOException(ex);
        }
        return sign;
    }

    /**
     * 参数拼接为 key=value& 格式
     */
    public static String getRequestParamsToString(java.util.Map<String,String> params){
        // A null map gives "". Otherwise entries keep the map's own order, empty values are kept
        // and the text ends with "&", so {a=1} gives "a=1&".
        StringBuilder request = new StringBuilder();
        if (params == null) {
            return request.toString();
        }
        Set<java.util.Map.Entry<String, String>> entries = params.entrySet();
        for (java.util.Map.Entry<String, String> entry : entries) {
            request.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        return request.toString();
    }
}
