package com.evrizo.drawing.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b.b_2

internal object NoOpDismissListener : b_2 {
    override fun a(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
    }
}
