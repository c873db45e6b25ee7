/*
 * Builds detail share requests from two sources and sends them through one permission-gated share
 * sheet. A transform feed contributes only its id, with poster sharing off. An activity
 * contributes a fully filled ShareModel with title, links and image, with poster sharing on. Both
 * are serialized into ShareData tagged DETAIL, and DetailShareModel.type holds TYPE_TRANSFORM or
 * TYPE_ACTIVITY to mark the source.
 */
package com.miridor.share.navigator

import android.Manifest
import android.content.Context

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.gun0912.tedpermission.PermissionListener
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.helpers.PermissionManager
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ShareModel
import com.miridor.lib.model.TransformFeedBean
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity
import com.miridor.share.model.DetailShareModel

class DetailShareNavigator {

    companion object {

        /**
         * Written into DetailShareModel.type; the two values keep the two detail share kinds apart
         * in the same payload.
         */
        const val TYPE_ACTIVITY = "activity"

        const val TYPE_TRANSFORM = "transform"

        fun share(context: Context, transformFeedBean: TransformFeedBean) {
            val data: ShareData = ShareData()
            // For transforms, activityBean and shareModel keep their default fresh instances, not
            // null.
            val detailShareModel = DetailShareModel()
            detailShareModel.supportPicture = false
            detailShareModel.subjectId = transformFeedBean.id
            detailShareModel.type = TYPE_TRANSFORM
            data.dataType = ShareItemType.DETAIL.value
            // Hard cast: a non-JSONObject result throws instead of returning early as the
            // community share does.
            data.data = JSON.toJSON(detailShareModel) as JSONObject
            showShare(context, data)
        }

        fun share(context: Context, bean: ActivityBean) {
            val data: ShareData = ShareData()

            val shareModel = ShareModel()
            val detailShareModel = DetailShareModel()

            // shortname wins; name is used only when shortname is null, so an empty shortname is
            // still taken.
            shareModel.title = bean.shortname ?: bean.name
            // The activity id ends the query string before the result goes through getMSiteUrl;
            // for example, id 42 gives a query ending in id=42.
            shareModel.url = NavigationHelper.getMSiteUrl("https://m.shop.example/activity/detail.html?channel=pn_share&id=" + bean.id)
            // Example: id 42 gives activityId=42 in the path's query, followed by the
            // activity_share channel.
            shareModel.mpUrl = "/pages/activity/detail?activityId=${bean.id}&channel=activity_share"
            shareModel.imageURL = bean.poster
            detailShareModel.activityBean = bean
            detailShareModel.supportPicture = true
            detailShareModel.type = TYPE_ACTIVITY

            data.dataType = ShareItemType.DETAIL.value
            // The model is attached before serialization on the next line, so its fields end up in
            // data.
            detailShareModel.shareModel = shareModel
            data.data = JSON.toJSON(detailShareModel) as JSONObject
            showShare(context, data)
        }

        /**
         * Same flow as the other navigators: the sheet opens on grant, and a toast appears on
         * denial of either storage permission.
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
