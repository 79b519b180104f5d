/*
 * Requests runtime permissions through XXPermissions with a PermissionRequester interceptor, which
 * gets the title and a storage-use message built from it. The library's two callbacks are reduced
 * to the listener's onGranted and onDenied.
 */
package com.melrivel.pickmedialib.util.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melrivel.pickmedialib.permission.PermissionRequester;

import java.util.List;

/**
 * 权限请求: 通过 XXPermissions 请求, 由 PermissionRequester 说明用途并引导授权.
 */
public class PermissionHelper {

    public interface PermissionListener {
        void onGranted();

        /**
         * Empty by default, so a caller that only cares about success can implement onGranted
         * alone.
         */
        default void onDenied() {
        }
    }

    public static void requestPermission(Activity activity, String title, PermissionListener listener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .interceptor(new PermissionRequester(title, "需要存储权限用于" + title))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // Only a full grant reaches the listener. The denied branch forwards
                        // without telling a temporary denial from a permanent one.
                        if (all) listener.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        listener.onDenied();
                    }
                });
    }
}
