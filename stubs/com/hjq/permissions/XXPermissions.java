// Stands in for XXPermissions (com.github.getActivity:XXPermissions, not served by a registry): the members the app calls,
// done with Android's own checkSelfPermission, Environment.isExternalStorageManager() and the settings pages.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor i = interceptor != null ? interceptor : new IPermissionInterceptor() {};
        if (getDenied(activity, permissions).isEmpty()) {
            i.grantedPermissionRequest(activity, permissions, permissions, true, callback);
            i.finishPermissionRequest(activity, permissions, true, callback);
        } else {
            i.launchPermissionRequest(activity, permissions, callback);
        }
    }

    // All-files access is granted on its settings page from Android 11 on; before, it is the storage permission
    public static boolean isSpecial(String permission) {
        // Only all-files access counts as special here, while the real library also sends other
        // permissions, such as SYSTEM_ALERT_WINDOW and WRITE_SETTINGS, to their own settings
        // pages.
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    static String runtime(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
    }

    public static boolean isGranted(Context context, String permission) {
        if (isSpecial(permission)) return Environment.isExternalStorageManager();
        return context.checkSelfPermission(runtime(permission)) == PackageManager.PERMISSION_GRANTED;
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!isGranted(context, p)) denied.add(p);
        return denied;
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        startPermissionActivity(activity, Arrays.asList(permissions), null);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        if (callback == null) activity.startActivity(settingsIntent(activity, permissions));
        else PermissionFragment.launchPage(activity, new ArrayList<>(permissions), callback);
    }

    static Intent settingsIntent(Context context, List<String> permissions) {
        return new Intent(permissions.stream().anyMatch(XXPermissions::isSpecial) ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
    }
}
