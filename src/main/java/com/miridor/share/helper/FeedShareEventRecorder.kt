/*
 * Maps a share channel and a card/non-card flag to a fixed click label and reports it, either as a
 * plain click through PNViewEventRecorder or as a named Sensors event carrying that label and the
 * feed type. Both methods hold their own copy of the same label table, so a label changed in one
 * should be changed in the other to keep the two reports in step.
 */
package com.miridor.share.helper

import com.miridor.analytics.PNViewEventRecorder
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.share.bean.ShareChannel

class FeedShareEventRecorder {
    companion object {
        /**
         * Sends at most one click per call. A channel with no label for the chosen mode records
         * nothing, such as SAVE_TO_LOCAL outside a card or JUMP_TO_PICTURE inside one.
         */
        fun clickEventRecord(channel: ShareChannel, isCard: Boolean) {
            if (isCard) {
                when (channel) {
                    ShareChannel.WX -> PNViewEventRecorder.onClick("分享卡片-微信对话", "")
                    ShareChannel.WXQ -> PNViewEventRecorder.onClick("分享卡片-朋友圈", "")
                    ShareChannel.WEIBO -> PNViewEventRecorder.onClick("分享卡片-微博", "")
                    ShareChannel.QQ -> PNViewEventRecorder.onClick("分享卡片-QQ对话", "")
                    ShareChannel.QZONE -> PNViewEventRecorder.onClick("分享卡片-QQ空间", "")
                    ShareChannel.SAVE_TO_LOCAL -> PNViewEventRecorder.onClick("分享卡片-保存本地", "")
                    else -> {
                    }
                }
            } else {
                when (channel) {
                    ShareChannel.WX -> PNViewEventRecorder.onClick("分享-微信对话", "")
                    ShareChannel.WXQ -> PNViewEventRecorder.onClick("分享-朋友圈", "")
                    ShareChannel.WEIBO -> PNViewEventRecorder.onClick("分享-微博", "")
                    ShareChannel.QQ -> PNViewEventRecorder.onClick("分享-QQ对话", "")
                    ShareChannel.QZONE -> PNViewEventRecorder.onClick("分享-QQ空间", "")
                    ShareChannel.JUMP_TO_PICTURE -> PNViewEventRecorder.onClick("分享-分享卡片", "")
                    else -> {
                    }
                }
            }
        }

        /**
         * Unlike clickEventRecord, this always tracks eventName. A channel with no label leaves
         * channelName at its initial value, and the event is still sent. For example, WEIBO with
         * isCard true sends share_channel set to the card Weibo label.
         */
        fun clickEventSensorsDataRecord(channel: ShareChannel, isCard: Boolean, eventName: String, feedTypeStr: String?) {
            var channelName = ""
            if (isCard) {
                when (channel) {
                    ShareChannel.WX -> channelName = "分享卡片-微信对话"
                    ShareChannel.WXQ -> channelName = "分享卡片-朋友圈"
                    ShareChannel.WEIBO -> channelName = "分享卡片-微博"
                    ShareChannel.QQ -> channelName = "分享卡片-QQ对话"
                    ShareChannel.QZONE -> channelName = "分享卡片-QQ空间"
                    ShareChannel.SAVE_TO_LOCAL -> channelName = "分享卡片-保存本地"
                    else -> {
                    }
                }
            } else {
                when (channel) {
                    ShareChannel.WX -> channelName = "分享-微信对话"
                    ShareChannel.WXQ -> channelName = "分享-朋友圈"
                    ShareChannel.WEIBO -> channelName = "分享-微博"
                    ShareChannel.QQ -> channelName = "分享-QQ对话"
                    ShareChannel.QZONE -> channelName = "分享-QQ空间"
                    ShareChannel.JUMP_TO_PICTURE -> channelName = "分享-分享卡片"
                    else -> {
                    }
                }
            }
            // Both properties go into one JSON object built by JsonGenerator, which is handed to
            // track together with the event name.
            PNSensorsDataAPI.track(
                    eventName,
                    JsonGenerator().put("share_channel", channelName)
                            .put("feeds_type", feedTypeStr)
                            .get()
            )
        }
    }
}
