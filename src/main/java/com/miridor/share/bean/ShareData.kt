package com.miridor.share.bean

import com.alibaba.fastjson.JSONObject

import java.io.Serializable

/**
 * 分享内容
 */
class ShareData : Serializable {

    /**
     * 不同的业务场景定义的不同的类型
     */
    var dataType: Int = ShareItemType.UNDEFINE.value

    /**
     * 不同的业务场景定义的数据
     */
    var data: JSONObject = JSONObject()
}
