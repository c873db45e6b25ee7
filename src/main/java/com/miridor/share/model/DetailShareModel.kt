/*
 * Serializable payload for detail shares. It holds either a subject id or an activity with its
 * prepared ShareModel, and type records which one.
 */
package com.miridor.share.model

import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ShareModel

import java.io.Serializable

class DetailShareModel : Serializable {
    /**
     * 控制是否提供自定义分享海报的渠道
     */
    var supportPicture : Boolean = false

    var activityBean : ActivityBean? = ActivityBean()

    var subjectId : Int = -1

    var shareModel: ShareModel = ShareModel()

    // 详情的类型 ：活动or中转订单
    var type : String = ""

}
