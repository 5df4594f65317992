package com.xy.group.xypermission.callback;

/**
 * The permission request's code and its outcome.
 */
public interface PermissionInterface {
    int getPermissionsRequestCode();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
