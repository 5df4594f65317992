package com.brabevel.yysdk.utils;

import android.content.Context;

/**
 * A resource id by its type and name, in the application's package.
 */
public class MappingDerUtil {

    public static int getResource(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
