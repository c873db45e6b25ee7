/*
 * Gates TedPermission prompts behind a two-day cooldown stored in SPUtils and keyed by permission
 * name. check walks the requested permissions: each one that is granted or past its cooldown gets
 * the current time stored, while an ungranted one still inside its cooldown marks the request as
 * denied. A denial shows a toast and calls the listener's onPermissionDenied instead of prompting;
 * otherwise TedPermission.check runs.
 */
package com.miridor.lib.helpers

import android.content.Context

import androidx.core.content.PermissionChecker

import com.obdelia.azeroth.utils.SPUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.utils.Utils
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

class PermissionManager(context: Context) {

    val tedPermission: TedPermission = TedPermission(context)
    var mListener: PermissionListener? = null
    private var mPermissions: List<String>? = null

    fun setPermissionListener(listener: PermissionListener): PermissionManager {
        mListener = listener
        tedPermission.setPermissionListener(listener)
        return this
    }

    fun setPermissions(vararg permissions: String): PermissionManager {
        mPermissions = permissions.asList()
        tedPermission.setPermissions(*permissions)
        return this
    }

    fun check() {
        // If setPermissions was never called, mPermissions is null and check does nothing.
        mPermissions?.let {
            var denied = false
            it.forEach { perm ->
                // 检查未授予的权限是否仍在冷却期内
                if (isPermissionGranted(perm) || !isCoolDownTime(perm)) {
                    // 权限已授予或者已经过了冷却期，更新一下请求时间
                    SPUtils.getInstance().put(perm, System.currentTimeMillis())
                } else {
                    denied = true
                }
            }
            if (denied) {
                // 提示手动开启权限
                ToastUtils.showShortSafe("请手动前往应用设置页开启权限")
                // 回调权限拒绝
                mListener?.onPermissionDenied(ArrayList(it))
            } else {
                tedPermission.check()
            }
        }
    }

    fun isPermissionGranted(permission: String): Boolean {
        return PermissionChecker.checkSelfPermission(
                Utils.getContext(),
                permission
        ) == PermissionChecker.PERMISSION_GRANTED
    }

    private fun isCoolDownTime(permission: String): Boolean {
        val requestTime = SPUtils.getInstance().getLong(permission, 0)
        // A stored 0 means never requested; otherwise the gap from now, counted in one-day units,
        // must be below 2 to still be cooling down.
        return requestTime > 0 && TimeUtils.getTimeSpan(System.currentTimeMillis(), requestTime, 1000 * 24 * 60 * 60) < 2
    }
}
