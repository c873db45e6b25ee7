/*
 * Turns custom message attachment JSON into attachment objects and back. parse reads the whole
 * JSON object and always builds a ShowAttachment, whatever the type number is, then hands the same
 * object to fromJson. packData is the way out: NimCustomAttachment.toJson calls it to stamp the
 * type onto the subclass's data. If any step of parse throws, such as on bad JSON or a missing
 * type key, the error is printed and parse returns null.
 */
package com.miridor.chat.nim.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

class NimCustomAttachParser : MsgAttachmentParser {
    override fun parse(json: String): MsgAttachment? {
        var attachment: NimCustomAttachment? = null
        try {
            val `object` = JSON.parseObject(json)
            val type = `object`.getInteger(KEY_TYPE)
            attachment = ShowAttachment(type)
            attachment!!.fromJson(`object`)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return attachment
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_DATA = "data"

        /**
         * The type key is written into the caller's own data object, overwriting any existing type
         * key, and no copy is made. For example, type 2 with {"title":"A"} gives
         * {"title":"A","type":2}. Null data gives "{}", so the type is lost.
         */
        fun packData(type: Int, data: JSONObject?): String {
            var title = JSONObject()
            if (data != null) {
                title = data
                title["type"] = type
            }
            return title.toJSONString()
        }
    }
}
