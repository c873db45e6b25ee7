/*
 * Shares a generic ShareModel. The model is converted by fastjson into a JSONObject, wrapped in
 * ShareData tagged SIMPLE, and passed to showShare. showShare asks for external storage read and
 * write permissions. It opens ShareBottomActivity, on the activity found from the context, only
 * once they are granted; a denial shows a toast asking the user to turn the permission on.
 */
package com.miridor.share.navigator

import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.gun0912.tedpermission.PermissionListener
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.lib.helpers.PermissionManager
import com.miridor.lib.model.ShareModel
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity

class SimpleShareNavigator {
    companion object {
        fun share(context: Context, shareModel: ShareModel) {
            val shareData = ShareData()
            shareData.dataType = ShareItemType.SIMPLE.value
            shareData.data = JSON.toJSON(shareModel) as JSONObject
            showShare(context, shareData)
        }

        /**
         * The listener is registered inside apply before setPermissions and check run, so the
         * grant or denial callback is ready when the check reports back.
         */
        private fun showShare(context: Context, shareData: ShareData) {
            PermissionManager(context).apply {
                setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        ShareBottomActivity.startAction(
                            ActivityUtils.findActivity(context),
                            shareData
                        )
                    }

                    override fun onPermissionDenied(arrayList: ArrayList<String>) {
                        ToastUtils.showShort("请打开存储权限")
                    }
                })
            }.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE").check()

        }
    }
}
