/*
 * Interceptor that wraps each permission request with an explanation built from the title and
 * content. In portrait, with no blocking special permission, it starts the request at once and
 * shows a top popup 300 ms later; otherwise it asks first in a dialog. Denials go to the callback,
 * then to either a toast or a rationale dialog that leads to the settings page. The requesting
 * flag ties the delayed popup to the end of the request.
 */
package com.melrivel.pickmedialib.permission

import android.Manifest
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.melrivel.pickmedialib.R
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback

class PermissionRequester(
    private val mTitle: String,
    private val mContent: String
) : IPermissionInterceptor {
    /**
     * Bound to the main looper, so the delayed popup task runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 是否正在请求权限
    internal var requesting = false
    /**
     * Created on the first popup display and reused afterwards; it stays null until then.
     */
    private var permissionPopup: PopupWindow? = null

    // 关闭权限说明弹窗
    private fun dismissPopup() {
        // Does nothing if the popup was never created or is already hidden.
        val popup = permissionPopup ?: return
        if (!popup.isShowing) return
        popup.dismiss()
    }

    // 引导用户手动授予权限
    internal fun showRationaleDialog(
        activity: Activity?,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // A finishing or destroyed activity can no longer host a dialog, so the prompt is dropped
        // silently.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // Not cancelable, so the user must pick either cancel or the settings page.
        QMUIDialog
            .MessageDialogBuilder(activity)
            .setCancelable(false)
            .setTitle("授权提醒")
            .setMessage("获取权限失败或已被禁止，请手动授予权限")
            .addAction("取消", DismissClickListener)
            .addAction(
                "前往授权",
                GrantClickListener(this, activity, deniedPermissions, callback, allPermissions)
            )
            .show()
    }

    internal fun showPermissionPopup(activity: Activity, group: ViewGroup) {
        // Lazy creation: the layout is inflated against the decor view without being attached, so
        // later calls only refresh the texts and show the popup.
        if (permissionPopup == null) {
            val contentView = LayoutInflater.from(activity)
                .inflate(R.layout.permission_popup, group, false)
            permissionPopup = PopupWindow(activity).apply {
                this.contentView = contentView
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                animationStyle = android.R.style.Animation_Dialog
                isTouchable = true
                isOutsideTouchable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        val popup = permissionPopup!!
        val contentView = popup.contentView
        contentView.findViewById<TextView>(R.id.permission_title).text = mTitle
        contentView.findViewById<TextView>(R.id.permission_content).text = mContent
        popup.showAtLocation(group, Gravity.TOP, 0, 0)
    }

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        // Set first so the delayed popup task knows the request is still running.
        requesting = true
        // Used only by the dialog's cancel action, which reports this list as denied.
        val deniedPermissions = XXPermissions.getDenied(activity, allPermissions)

        val window = activity.window
        val group = window.decorView as ViewGroup
        val isVertical = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // 竖屏且没有未授予的特殊权限时，直接请求并显示顶部说明弹窗
        val shouldShowPopup = isVertical && allPermissions.none {
            XXPermissions.isSpecial(it) && !XXPermissions.isGranted(activity, it) &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            || !TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, it))
        }

        if (shouldShowPopup) {
            // Passes this interceptor so the library reports the outcome back through the methods
            // below.
            PermissionFragment.launch(
                activity,
                ArrayList(allPermissions),
                this,
                callback
            )
            // 延迟显示权限说明弹窗
            handler.postDelayed({
                // 判断是否取消了请求
                if (!requesting) return@postDelayed
                // Skips the popup if the activity closed during the delay.
                if (activity.isFinishing || activity.isDestroyed) return@postDelayed
                showPermissionPopup(activity, group)
            }, 300)
        } else {
            // On this path the request waits until the user confirms in the dialog.
            QMUIDialog.MessageDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(mTitle)
                .setMessage(mContent)
                .addAction("取消", CancelClickListener(callback, deniedPermissions))
                .addAction("授权", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, which: Int) {
                        dialog.dismiss()
                        PermissionFragment.launch(
                            activity,
                            ArrayList(allPermissions),
                            this@PermissionRequester,
                            callback
                        )
                    }
                })
                .show()
        }
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        all: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Granted results are only forwarded; nothing else is shown.
        if (callback == null) return
        callback.onGranted(grantedPermissions, all)
    }

    override fun finishPermissionRequest(activity: Activity, allPermissions: List<String>, some: Boolean, callback: OnPermissionCallback?) {
        // Clearing the flag stops a still-pending delayed popup, and dismissPopup hides one that
        // is already shown.
        requesting = false
        dismissPopup()
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // The callback hears about the denial before any dialog or toast appears.
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain)
        }
        // When do-not-ask-again is set, the rationale dialog offers the settings page; otherwise
        // only a short toast is shown.
        if (doNotAskAgain) {
            showRationaleDialog(
                activity,
                allPermissions,
                deniedPermissions,
                callback
            )
        } else {
            Toast.makeText(activity, "获取权限失败！", Toast.LENGTH_SHORT).show()
        }
    }
}
