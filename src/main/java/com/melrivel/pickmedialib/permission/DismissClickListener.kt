package com.melrivel.pickmedialib.permission

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b.b_2

internal object DismissClickListener : b_2 {
    override fun a(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
    }
}
