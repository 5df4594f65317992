/*
 * Stand-in for the OAID library's DeviceID: no vendor OAID service exists here, so the id is the
 * device's ANDROID_ID; without one (or before register) the getter gets the error.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        String id = DeviceIdentifier.application == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            getter.onOAIDGetError(new IllegalStateException("OAID unavailable"));
        } else {
            getter.onOAIDGetComplete(id);
        }
    }
}
