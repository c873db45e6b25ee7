/*
 * Builds a share payload for a station and opens the share bottom sheet with it. A ShareModel is
 * filled from the station's name, poster and id, then converted to a fastjson JSONObject. That
 * object is wrapped in ShareData tagged with the station item type.
 */
package com.miridor.station

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.ShareModel
import com.miridor.lib.model.StationBean
import com.miridor.share.bean.ShareData
import com.miridor.share.bean.ShareItemType
import com.miridor.share.layout.ShareBottomActivity

class StationShareNavigator {
    companion object {
        fun share(context: Context, bean: StationBean) {
            val shareBean = ShareModel().apply {
                title = bean.name + "在星途"
                desc = ""
                // Falls back to a fixed background image when the station has no posters or the
                // first poster has no URL.
                imageURL = bean.posters?.firstOrNull()?.url ?: "https://static.ticketshop.example/pn/public/bgImg/tour-bg.png"
                url = NavigationHelper.getMSiteUrl("https://m.ticketshop.example/tour/detail.html?channel=pn_share&id=" + bean.id)
                mpUrl = "/pages/tour/detail?id=" + bean.id
            }

            val shareData = ShareData()
            shareData.dataType = ShareItemType.STATION.value
            val shareJson = JSON.toJSON(shareBean) as JSONObject
            shareData.data = shareJson

            // 显示分享底sheet栏
            val activity = ActivityUtils.findActivity(context)
            ShareBottomActivity.startAction(activity, shareData)
        }
    }
}
