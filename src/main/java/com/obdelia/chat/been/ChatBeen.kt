/*
 * Builds the web chat page URL from visitor fields. toUrl mutates the instance: it always replaces
 * accessId according to the beta flag. When a user is logged in, it also overwrites the visitor
 * id, name, tag, phone and avatar from the profile. Each field is then appended through
 * handleParam, which drops empty values and percent-encodes the rest.
 */
package com.obdelia.chat.been

import android.net.Uri
import com.miridor.lib.account.AccountService
import com.miridor.lib.city.CityHelper
import com.miridor.lib.helpers.DebugHelper

class ChatBeen {
    //ChatBeen 客服聊天参数
    var accessId: String = ""
    var language: String = "zh-CN"
    var visitorId: String = ""
    var visitorName: String = ""
    var visitorTag: String = ""
    var tel: String = ""
    /**
     * Read once when the instance is created; toUrl leaves it out when the city name is null.
     */
    var city: String? = CityHelper.getCurrentCityName()
    var province: String = ""
    var customerFields: String = ""
    var replyWelcome: String = ""
    var headImgUrl: String = ""
    var headerDisplay: String = "0"
    var linkCard: String = ""

    /**
     * Calling this discards any accessId the caller set. For logged-in users, it also discards
     * caller-set visitor values.
     */
    fun toUrl(): String {

        // Beta and production environments use different chat access ids
        accessId = if (DebugHelper.INSTANCE.isBetaApi())
            "BETA_CHAT_ACCESS_ID"
        else {
            "PROD_CHAT_ACCESS_ID"
        }
        if (AccountService.getInstance().isLogined()) {
            visitorId = AccountService.getInstance().profile().userId.toString() + ""
            visitorName = AccountService.getInstance().profile().userName
            // visitorTag is cleared for logged-in users, so handleParam omits it.
            visitorTag = ""
            tel = AccountService.getInstance().profile().mobileNo
            headImgUrl = AccountService.getInstance().profile().avatar

        }

        // Every appended pair ends with "&", so the URL keeps a trailing "&". With defaults it
        // ends like "...language=zh-CN&headerDisplay=0&".
        return "https://webchat-sh.clink.cn/chat.html?" +
                handleParam("accessId", accessId) +
                handleParam("language", language) +
                handleParam("visitorId", visitorId) +
                handleParam("visitorName", visitorName) +
                handleParam("visitorTag", visitorTag) +
                handleParam("tel", tel) +
                handleParam("city", city ?: "") +
                handleParam("province", province) +
                handleParam("customerFields", customerFields) +
                handleParam("replyWelcome", replyWelcome) +
                handleParam("headImgUrl", headImgUrl) +
                handleParam("headerDisplay", headerDisplay) +
                handleParam("linkCard", linkCard)
    }

    /**
     * Only the value is encoded, not the key. For example, value "a b" gives "key=a%20b&", and ""
     * gives "".
     */
    fun handleParam(key: String, value: String): String {
        return if (value.length > 0) {
            key + "=" + Uri.encode(value) + "&"
        } else {
            ""
        }
    }
}
