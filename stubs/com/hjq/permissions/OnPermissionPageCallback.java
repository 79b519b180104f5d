// Stands in for XXPermissions' OnPermissionPageCallback: told on return from the settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {
    void onGranted();

    void onDenied();
}
