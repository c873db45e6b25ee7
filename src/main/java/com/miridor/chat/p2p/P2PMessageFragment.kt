/*
 * One-to-one message fragment that adds app-specific behaviour on top of MessageFragment. After
 * the activity is created it looks for a conversation with the same id in the EMClient chat
 * manager. If one exists and ConfigHelper.enabledYXChat is on, it turns on the history-record
 * entry, which opens ChatActivity. The input bar offers camera, picture and ticket actions.
 * onViewCreated registers avatar-tap handling and shows the chat-tips banner, whose padding is set
 * after the first layout.
 */
package com.miridor.chat.p2p

import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.utils.toPx
import com.obdelia.chat.ui.ChatActivity
import com.hyphenate.chat.EMClient
import com.miridor.chat.nim.TicketAction
import com.miridor.config.ConfigHelper
import com.miridor.lib.R
import com.miridor.lib.helpers.DebugHelper
import com.miridor.user.buyer.UserHomeActivity
import com.netease.nimlib.sdk.msg.model.IMMessage

import soltebex.nimuikit.api.NimUIKit
import soltebex.nimuikit.api.model.session.SessionEventListener
import soltebex.nimuikit.business.session.actions.BaseAction
import soltebex.nimuikit.business.session.actions.CameraAction
import soltebex.nimuikit.business.session.actions.PickPictureAction
import soltebex.nimuikit.business.session.fragment.MessageFragment

class P2PMessageFragment : MessageFragment() {

    private var clChatTips: ConstraintLayout? = null
    private var tvP2pChatTips: TextView? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val chatManager = EMClient.getInstance().chatManager()
        val conversations = chatManager.allConversations
        // showHistoryRecord runs once for each conversation whose id matches sessionId, and only
        // while the config flag is on; with the flag off nothing changes.
        for (item in conversations.values) {
            if (item.conversationId() == sessionId && ConfigHelper.enabledYXChat) {
                showHistoryRecord()
            }
        }
    }

    private fun showHistoryRecord() {
        // If the list panel is not built yet the history entry is skipped.
        if(messageListPanel != null) {
            messageListPanel.setHistoryRecordStatus(true)
            // Only clicks from the view with the history_record_view id open ChatActivity; other
            // fetch-more clicks are ignored here.
            messageListPanel.setFetchMoreViewClickListener { v ->
                if (v.id == R.id.history_record_view) {
                    ChatActivity.actionStartUserEnableYX(context, sessionId, ConfigHelper.enabledYXChat)
                }
            }
        }
    }

    override fun getActionList(): MutableList<BaseAction> {
        val actions = ArrayList<BaseAction>()
        //拍照
        actions.add(CameraAction())
        //图片
        actions.add(PickPictureAction())
        //提交票证
        actions.add(TicketAction(sessionId))
        return actions
    }

    override fun sendFailWithBlackList(code: Int, msg: IMMessage?) {
        // The base handling always runs, and the toast is added only for this one code.
        super.sendFailWithBlackList(code, msg)
        // 被对方拉黑
        if (code == 7101) {
            ToastUtils.showShort("由于对方设置了特殊权限，你暂无法发送私信")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //注册Session事件监听
        NimUIKit.setSessionListener(object : SessionEventListener {
            override fun onAvatarLongClicked(context: Context?, message: IMMessage?) {
            }

            override fun onAvatarClicked(context: Context?, message: IMMessage?) {
                if (message != null) {
                    try {
                        // dev聊天本地模拟id
                        val fromId = if (DebugHelper.INSTANCE.isBetaApi() && message.fromAccount.contains("dev")) {
                            message.fromAccount.replace("dev", "").toInt()
                        } else {
                            message.fromAccount.toInt()
                        }
                        UserHomeActivity.actionStart(context, fromId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onAckMsgClicked(context: Context?, message: IMMessage?) {
            }
        })

        clChatTips = view.findViewById(R.id.cl_chat_tips)
        clChatTips?.visibility = View.VISIBLE

        tvP2pChatTips = view.findViewById(R.id.tv_p2p_chat_tips)
        tvP2pChatTips?.let {
            // The pixel margin is computed once, outside the listener.
            val marginPx = 16.toPx()
            //多行提示时加左边距
            it.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself first, so the line count is checked only on the
                    // first draw pass. Returning true lets that draw go ahead.
                    it.viewTreeObserver.removeOnPreDrawListener(this)
                    if (it.lineCount > 1) {//多行
                        // This also sets top, end and bottom padding to 0. A single-line tip keeps
                        // the padding it already had.
                        it.setPaddingRelative(marginPx, 0, 0, 0)
                    }
                    return true
                }
            })
        }
    }
}
