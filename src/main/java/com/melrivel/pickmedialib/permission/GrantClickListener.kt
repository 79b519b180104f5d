package com.melrivel.pickmedialib.permission

import android.app.Activity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b.b_2
import d.c.a.j0
import d.c.a.k

internal class GrantClickListener(
    val requester: PermissionRequester,
    val activity: Activity,
    val deniedPermissions: List<String>,
    val callback: k?,
    val allPermissions: List<String>,
) : b_2 {
    override fun a(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
        j0.l(
            activity,
            deniedPermissions,
            RetryRequestCallback(this)
        )
    }
}
