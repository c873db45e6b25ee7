/*
 * Base class for custom attachments, with subclasses supplying both conversions. fromJson passes
 * the whole parsed object to parseData, type key included, and ignores null. toJson sends
 * packData's result through NimCustomAttachParser.packData, which adds the type.
 */
package com.miridor.chat.nim.attachment

import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

abstract class NimCustomAttachment(type: Int) : MsgAttachment {
    var type: Int = type
        protected set

    protected abstract fun parseData(data: JSONObject)

    protected abstract fun packData(): JSONObject?

    fun fromJson(data: JSONObject?) {
        if (data != null) {
            parseData(data)
        }
    }

    override fun toJson(send: Boolean): String {
        return NimCustomAttachParser.packData(type, packData())
    }
}
