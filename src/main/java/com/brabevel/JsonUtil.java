package com.brabevel;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the reply's data field: Base64 of the JSON text.
 */
public class JsonUtil {

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
