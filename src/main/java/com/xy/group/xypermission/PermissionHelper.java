/*
 * Asks the system only for the permissions not yet granted and reports the outcome through the
 * PermissionInterface callback, whose request code ties a system request to its reply.
 * requestPermissions starts the flow and requestPermissionsResult handles the reply for that code.
 */
package com.xy.group.xypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.xy.group.xypermission.callback.PermissionInterface;

import java.util.ArrayList;

/**
 * Asks for the permissions not yet granted; the answer goes to the PermissionInterface.
 */
public class PermissionHelper {
    private final Activity activity;
    private final PermissionInterface callback;

    public PermissionHelper(Activity activity, PermissionInterface callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void requestPermissions(String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, an empty input array included, success is reported at once and
        // no system dialog appears.
        if (missing.isEmpty()) {
            callback.requestPermissionsSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), callback.getPermissionsRequestCode());
        }
    }

    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Replies carrying any other request code are ignored.
        if (requestCode != callback.getPermissionsRequestCode()) {
            return;
        }
        // A single denied entry reports failure and stops; an empty grantResults array reports
        // success.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callback.requestPermissionsFail();
                return;
            }
        }
        callback.requestPermissionsSuccess();
    }
}
