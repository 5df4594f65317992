/*
 * Reports the device brand and model from Build, and the display size in pixels.
 */
package com.xy.group.util.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device's brand, model and screen size.
 */
public class PhoneUtils {

    public static String getDiviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static Point getDisplay(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height come from the current display metrics, so they follow the current
        // orientation.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
