package com.brabevel;

/**
 * The game's key, which signs every request.
 */
public class AppKeyConfig {
    public static String appKey = "";
}
