/*
 * Converts between the attachment JSON and a ShowAttachmentBean in both directions by serializing
 * to a JSON string and parsing it again. Any type key in the data reaches the bean parse too.
 */
package com.miridor.chat.nim.attachment

import com.alibaba.fastjson.JSONObject

class ShowAttachment(type: Int) : NimCustomAttachment(type) {
    var attachmentBean: ShowAttachmentBean? = null

    override fun parseData(data: JSONObject) {
        attachmentBean = JSONObject.parseObject(data.toJSONString(), ShowAttachmentBean::class.java)
    }

    override fun packData(): JSONObject? {
        return JSONObject.parseObject(JSONObject.toJSONString(attachmentBean))
    }

}
