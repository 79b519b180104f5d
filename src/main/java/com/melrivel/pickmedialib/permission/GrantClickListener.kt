/*
 * Confirm action of the rationale dialog: after closing it, it opens the system permission page
 * for the denied permissions. It also carries the requester, activity, callback and full list,
 * which RetryRequestCallback reads once the page reports back.
 */
package com.melrivel.pickmedialib.permission

import android.app.Activity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback

internal class GrantClickListener(
    val requester: PermissionRequester,
    val activity: Activity,
    val deniedPermissions: List<String>,
    val callback: OnPermissionCallback?,
    val allPermissions: List<String>,
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
        XXPermissions.startPermissionActivity(
            activity,
            deniedPermissions,
            RetryRequestCallback(this)
        )
    }
}
