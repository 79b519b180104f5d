package com.melrivel.pickmedialib.permission

import d.c.a.j0
import d.c.a.l

class RetryRequestCallback internal constructor(private val grant: GrantClickListener) : l {
    override fun onGranted() {
        grant.callback?.b(
            grant.allPermissions,
            true
        )
    }

    // 仍未授予时再次提示用户
    override fun a() {
        val requester = grant.requester
        val activity = grant.activity
        val allPermissions = grant.allPermissions
        val deniedPermissions: List<String> = j0.a(activity, allPermissions)
        requester.showRationaleDialog(activity, allPermissions, deniedPermissions, grant.callback)
    }

}
