package com.melrivel.pickmedialib.permission

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b.b_2
import d.c.a.k

internal class CancelClickListener(
    private val callback: k?,
    private val deniedPermissions: List<String>,
) : b_2 {
    override fun a(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
        callback?.a(deniedPermissions, false)
    }
}
