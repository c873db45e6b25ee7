/*
 * When tapped, this layout logs a click and opens a WeChat mini program page for the fans
 * community of one actor. After inflation it binds its views and sets the click listener. The
 * caller must then set both actorId and type, because the log and the launch do nothing until both
 * are set. type picks the event name that is logged and the sourcePage value placed in the page
 * path.
 */
package com.miridor.business.activity.detailview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.databinding.ViewJoinFansCommunityBinding
import com.miridor.lib.helpers.DebugHelper
import com.miridor.lib.log.PNLogger
import com.miridor.sso.wx.WXUtils

class JoinFansCommunityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    lateinit var binding: ViewJoinFansCommunityBinding

    lateinit var actorId: String
    lateinit var type: JoinFansCommunityViewType

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewJoinFansCommunityBinding.bind(this)
        // Every tap logs first and then opens the mini program.
        binding.root.setOnClickListener {
            logEvent()
            openWxMiniProgram()
        }
    }

    private fun logEvent() {
        if (!this::actorId.isInitialized || !this::type.isInitialized) {
            return
        }
        when (type) {
            JoinFansCommunityViewType.ACTIVITY_DETAIL ->
                PNLogger.clickJoinCommunity("activity_detail_salesWeChat_btn", actorId)

            JoinFansCommunityViewType.STATION_DETAIL ->
                PNLogger.clickJoinCommunity("ip_page_salesWeChat_btn", actorId)
        }
    }

    private fun openWxMiniProgram() {
        if (!this::actorId.isInitialized || !this::type.isInitialized) {
            return
        }
        val sourcePage = when (type) {
            JoinFansCommunityViewType.ACTIVITY_DETAIL -> "activity_detail_page"
            JoinFansCommunityViewType.STATION_DETAIL -> "ip_page"
        }
        // actorId and sourcePage go into the query of the page path; for example, STATION_DETAIL
        // gives sourcePage=ip_page.
        WXUtils.openWxMiniProgram(
            context, "MINI_PROGRAM_ID_PLACEHOLDER",
            Uri.decode("/pages/activity/community?pageType=FanBase&actorId=$actorId&sourcePage=$sourcePage"),
            DebugHelper.INSTANCE.isMiniProgramPreviewApi()
        )
    }
}
