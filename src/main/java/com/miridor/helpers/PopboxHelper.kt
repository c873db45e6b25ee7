/*
 * Shows promotional popups: one special type opens a dedicated popup, and every other type opens a
 * web dialog for its URL. A keyed popup is shown at most once, because its key is stored as a flag
 * in the "popBox" SharedPreferences file. The WeChat-group helper builds an unkeyed bean from a
 * JSON field, so the once-only check does not apply to it.
 */
package com.miridor.helpers

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.business.activity.ShowDetailActivity
import com.miridor.campaign.TenthAnniversaryPopup
import com.miridor.lib.model.PopBoxBean
import com.miridor.main.PopboxDialog

class PopboxHelper {

    companion object {
        /**
         * Forwards to the full overload with null params.
         */
        fun showPopBox(
            context: Context?,
            popBoxBean: PopBoxBean?,
            source: String? = null
        ) {
            showPopBox(context, popBoxBean, source, null)
        }

        /**
         * 此方法是幂等的 同一个弹窗只会弹一次
         */
        fun showPopBox(
            context: Context?,
            popBoxBean: PopBoxBean?,
            source: String? = null,
            params: java.util.HashMap<String, Any>? = null
        ) {
            if (context == null) {
                return
            }
            if (popBoxBean == null) {
                return
            }
            try {
                // A bean with an empty key skips the once-only check and is shown on every call.
                if (!TextUtils.isEmpty(popBoxBean.key)) {
                    val sp =
                        context.getSharedPreferences("popBox", Context.MODE_PRIVATE)
                    val isShow = sp.getBoolean(popBoxBean.key, false)
                    if (isShow) {
                        return
                    } else {
                        // The flag is written before showing, so any later call with the same key
                        // returns at the check above.
                        sp.edit().putBoolean(popBoxBean.key, true).apply()
                    }
                }

                // The type is matched ignoring case, so "10TH-Anniversary" also selects the
                // dedicated popup.
                if (popBoxBean.type != null && popBoxBean.type.equals(
                        "10th-anniversary", true
                    )
                ) {
                    val popup = TenthAnniversaryPopup(context)
                    popup.show()
                } else {
                    val url: String = NavigationHelper.getMSiteUrl(popBoxBean.url)
                    val popBox = PopboxDialog(context, url)
                    popBox.show()
                }
            } catch (e: Exception) {
                // Any failure while checking or showing is only printed, so callers never see an
                // exception.
                e.printStackTrace()
            }
        }

        fun showDetailWeChatGroupPopBox(context: Context?, data: JSONObject?) {
            if (context == null) {
                return
            }
            if (data != null) {
                val url = data.getString("weChatGroupUrl")
                // A missing or empty "weChatGroupUrl" means no popup and no log.
                if (!url.isNullOrEmpty()) {
                    // The bean gets no key, so this popup is shown again on each call with a URL.
                    val qwToGet = PopBoxBean()
                    qwToGet.url = NavigationHelper.getMSiteUrl(url)
                    showPopBox(context, qwToGet)
                    // Logged once showPopBox returns, even when an exception inside it was caught.
                    PNViewEventRecorder.onLog(
                        "show", "显示引导加群弹窗",
                        ShowDetailActivity::class.java
                    )
                }
            }
        }

    }


}
