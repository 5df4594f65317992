/*
 * Builds the msg string that ApiRequest posts. buildSignedMsg walks the map in key order to form
 * the plain text, then wraps the map in a JSON object and adds a sign field holding the md5 of
 * that text. Key order matters only in the plain text, which is why a SortedMap is required.
 */
package com.brabevel;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

import org.json.JSONObject;

/**
 * Builds the request message: the parameters as JSON with their sign, the MD5 of
 * "k1=v1&k2=v2...&key=appKey" over the sorted keys.
 */
public class ConfigUtil {

    public static String buildSignedMsg(SortedMap<String, Object> map) {
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Values are appended as strings, so a null value appears as "null". Example: {a=1,
            // b=x} with appKey K gives "a=1&b=x&key=K".
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        plain.append("key=").append(AppKeyConfig.appKey);
        // sign is added only after the plain text is complete, so it is never part of what gets
        // hashed; a sign key already in the map would be overwritten.
        JSONObject msg = new JSONObject(map);
        try {
            msg.put("sign", md5(plain.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg.toString();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number, and %032x pads to 32 hex digits,
            // keeping leading zeros that would otherwise be lost.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
