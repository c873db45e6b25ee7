/*
 * Drives a runtime-permission request for an activity or fragment and remembers repeated denials.
 * checkPermission reports success at once if a listed permission is already granted. Otherwise it
 * shows the explanation dialog and asks the system, or, after two recorded denials, offers the
 * settings page and reports denial. The host forwards its result callback to
 * onRequestPermissionsResult, which notifies the last stored listener, counts denials and closes
 * the dialog.
 */
package com.obdelia.azeroth.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

class PermissionHandler {
    companion object {
        const private val PERMISSION_REQUEST_CODE = 1001
    }

    private var listener: PermissionResultListener? = null
    /**
     * Only the constructor's reference is set, and it is weak, so once the host is gone getContext
     * yields null and the methods return early or do nothing.
     */
    private var activityReference: WeakReference<Activity>? = null
    private var fragmentReference: WeakReference<Fragment>? = null

    private fun getContext(): Context? {
        return activityReference?.get() ?: fragmentReference?.get()?.context
    }

    constructor(activity: Activity) {
        activityReference = WeakReference(activity)
    }

    constructor(fragment: Fragment) {
        fragmentReference = WeakReference(fragment)
    }

    fun checkPermission(permissions: Array<String>, listener: PermissionResultListener) {
        this.listener = listener

        val context = getContext() ?: return

        // The loop stops at the first granted permission, so one granted entry skips both the
        // dialog and the request.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionGranted()
                return
            }
        }

        // True once any permission has been denied twice; then the system is not asked again.
        val noLongerAllowShowPermission = getNotGrantedPermission(permissions)
        if (noLongerAllowShowPermission) {
            explainPermissionRationale(listener.getPermissionExplain(), true)
            listener.onPermissionDenied()
        } else {
            explainPermissionRationale(listener.getPermissionExplain())
            // The fragment path runs only when there is no live activity, so the result comes back
            // to that fragment.
            activityReference?.get()?.let {
                ActivityCompat.requestPermissions(it, permissions, PERMISSION_REQUEST_CODE)
            } ?: fragmentReference?.get()?.requestPermissions(permissions, PERMISSION_REQUEST_CODE)
        }

    }

    /**
     * Counts are keyed by each IndexedValue's string, such as IndexedValue(index=0,
     * value=android.permission.CAMERA), so a count belongs to a permission at a given array
     * position.
     */
    fun getNotGrantedPermission(permissions: Array<String>): Boolean {
        val context = getContext()
        val sharedPref = context?.getSharedPreferences("PERMISSION", Context.MODE_PRIVATE)
        var noAllowShowPermission = false
        // 以 IndexedValue 的字符串形式作为计数键
        for (indexedPermission in permissions.withIndex()) {
            val requestNumber = sharedPref?.getInt(indexedPermission.toString(), 0)
            if (requestNumber!! > 1) {
                noAllowShowPermission = true
                break
            }
        }
        return noAllowShowPermission
    }

    /**
     * Each denial adds one per permission, capped at 2: 0 becomes 1, then 1 becomes 2, after which
     * getNotGrantedPermission returns true.
     */
    fun setNotGrantedPermission(permissions: Array<String>) {
        val context = getContext()
        val sharedPref = context?.getSharedPreferences("PERMISSION", Context.MODE_PRIVATE)

        // 以 IndexedValue 的字符串形式作为计数键
        for (indexedPermission in permissions.withIndex()) {
            val requestNumber = sharedPref?.getInt(indexedPermission.toString(), 0)
            if (requestNumber!! < 2 && sharedPref != null) {
                sharedPref.edit()
                    ?.putInt(indexedPermission.toString(), requestNumber + 1)?.commit()
            }
        }
    }

    fun explainPermissionRationale(permissionExplain: String, needToSetting: Boolean = false) {
        // Nothing is shown unless the context is a FragmentActivity, whose supportFragmentManager
        // the dialog needs.
        val activity = getContext() as? FragmentActivity
        var showTips = permissionExplain
        activity?.let {
            val permissionUsageDialog = PermissionUsageDialog.newInstance(showTips, needToSetting)
            permissionUsageDialog.show(it.supportFragmentManager, PermissionUsageDialog.TAG)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        getContext() ?: return

        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // As in checkPermission, one granted result counts as success; denial counts grow
                // only when every result is denied.
                var anyGranted = false
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        anyGranted = true
                        break
                    }
                }
                if (anyGranted) {
                    listener?.onPermissionGranted()
                } else {
                    // 记录权限被拒绝的次数
                    setNotGrantedPermission(permissions)
                    listener?.onPermissionDenied()
                }

                // The explanation dialog is closed whatever the outcome, found by its tag.
                val activity: FragmentActivity? = if (getContext() is FragmentActivity) { getContext() as FragmentActivity } else { null }
                activity?.let {
                    val tag = PermissionUsageDialog.TAG
                    (it.supportFragmentManager.findFragmentByTag(tag) as? PermissionUsageDialog)?.closeDialog()
                }
            }
        }
    }

    interface PermissionResultListener {
        fun getPermissionExplain(): String
        fun onPermissionGranted()
        fun onPermissionDenied()
    }
}
