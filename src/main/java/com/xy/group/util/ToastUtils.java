/*
 * Shows a message as a short toast; the call needs a thread with a Looper, such as the main
 * thread.
 */
package com.xy.group.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
