/*
 * Starts a group share. The community bean is converted to a JSON object and wrapped in ShareData
 * tagged with the GROUP value. The share sheet opens only once storage read and write permissions
 * are granted; a denial shows a toast instead.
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
import com.miridor.lib.model.CommunityBean
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity

class CommunityShareNavigator {

    companion object {

        fun share(context: Context, communityBean: CommunityBean?) {
            val data: ShareData = ShareData()
            data.dataType = ShareItemType.GROUP.value
            // When the conversion result is not a JSONObject (null included), share returns early
            // and no permission check or sheet follows.
            data.data = JSON.toJSON(communityBean) as? JSONObject ?: return
            showShare(context, data)
        }

        private fun showShare(context: Context, shareData: ShareData) {
            // The sheet is started only from the grant callback, so nothing opens unless the check
            // reports both permissions granted.
            PermissionManager(context)
                .setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        ShareBottomActivity.startAction(ActivityUtils.findActivity(context), shareData)
                    }

                    override fun onPermissionDenied(arrayList: ArrayList<String>) {
                        ToastUtils.showShort("请打开存储权限")
                    }
                })
                .setPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .check()
        }
    }
}
