/*
 * Starts a share for a featured video list. The id goes into a FeaturedVideoShareModel, which is
 * serialized into ShareData tagged with the FEATURED value. The share sheet opens only after
 * storage read and write permissions are granted; otherwise a toast asks for them.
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
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity
import com.miridor.share.model.FeaturedVideoShareModel

class FeaturedVideoListShareNavigator {

    companion object {

        fun share(context: Context, featuredVideoId: Int) {

            val data: ShareData = ShareData()
            data.dataType = ShareItemType.FEATURED.value
            val featuredVideoShareModel = FeaturedVideoShareModel()
            // An Int is assigned to the nullable field, so the payload always carries an id here.
            featuredVideoShareModel.featuredVideoListId = featuredVideoId
            // Hard cast: if serialization does not yield a JSONObject, this throws before any
            // permission check.
            data.data = JSON.toJSON(featuredVideoShareModel) as JSONObject

            showShare(context, data)
        }

        /**
         * The sheet is launched only inside the grant callback; a denial shows the toast and
         * leaves the screen as it is.
         */
        private fun showShare(context: Context, shareData: ShareData) {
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
