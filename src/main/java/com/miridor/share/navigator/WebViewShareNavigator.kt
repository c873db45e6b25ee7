/*
 * Wraps a ShareBean as WEBVIEW-typed ShareData and opens ShareBottomActivity once storage read and
 * write permissions are granted. share serializes the bean into a fastjson JSONObject, then
 * showShare runs the permission check. The activity is started only from the granted callback; a
 * denial shows a short toast and nothing is shared.
 */
package com.miridor.share.navigator

import android.Manifest
import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.gun0912.tedpermission.PermissionListener
import com.miridor.lib.helpers.PermissionManager
import com.miridor.share.ShareBean
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity

class WebViewShareNavigator {

    companion object {

        fun share(
            context: Context,
            shareBean: ShareBean
        ){
            val shareData = ShareData()
            shareData.dataType = ShareItemType.WEBVIEW.value
            // The cast requires JSON.toJSON to return a JSONObject for the bean; any other result
            // throws ClassCastException before the permission check runs.
            shareData.data = JSON.toJSON(shareBean) as JSONObject
            showShare(context, shareData)
        }

        private fun showShare(context: Context, shareData: ShareData) {
            PermissionManager(context)
                .setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        // The Activity is looked up from the passed context because the share
                        // activity is started from it.
                        val activity = ActivityUtils.findActivity(context)
                        ShareBottomActivity.startAction(activity, shareData)
                    }

                    override fun onPermissionDenied(arrayList: ArrayList<String>) {
                        ToastUtils.showShort("请打开存储权限")
                    }

                })
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .check()
        }
    }
}
