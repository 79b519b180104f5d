/*
 * Receives the result of the permission page opened by GrantClickListener. A grant is reported for
 * the full list as all granted; a denial shows the rationale dialog again, repeating until the
 * user grants or cancels.
 */
package com.melrivel.pickmedialib.permission

import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionPageCallback

class RetryRequestCallback internal constructor(private val grant: GrantClickListener) : OnPermissionPageCallback {
    override fun onGranted() {
        grant.callback?.onGranted(
            grant.allPermissions,
            true
        )
    }

    // 仍未授予时再次提示用户
    override fun onDenied() {
        val requester = grant.requester
        val activity = grant.activity
        val allPermissions = grant.allPermissions
        // Recomputed because the user may have granted some of the permissions on the page.
        val deniedPermissions: List<String> = XXPermissions.getDenied(activity, allPermissions)
        requester.showRationaleDialog(activity, allPermissions, deniedPermissions, grant.callback)
    }

}
