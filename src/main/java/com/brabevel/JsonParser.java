/*
 * Parses JSON text into the given class through one shared Gson instance, which is safe to reuse
 * across calls.
 */
package com.brabevel;

import com.google.gson.Gson;

/**
 * JSON to beans, over Gson.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
