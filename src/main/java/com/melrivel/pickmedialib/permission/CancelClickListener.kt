/*
 * Cancel action for a permission prompt: it closes the dialog, then, if a callback was given,
 * reports the stored permissions as denied without the do-not-ask-again flag.
 */
package com.melrivel.pickmedialib.permission

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.hjq.permissions.OnPermissionCallback

internal class CancelClickListener(
    private val callback: OnPermissionCallback?,
    private val deniedPermissions: List<String>,
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
        callback?.onDenied(deniedPermissions, false)
    }
}
