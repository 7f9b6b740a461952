/*
 * Describes a permission request: its request code, the permissions asked for, and success and
 * failure callbacks.
 */
package com.lordario.imgart.utils;

public interface PermissionInterface {

    int getPermissionsRequestCode();

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
