/*
 * One-to-one chat screen built on P2PMessageActivity. start packs the account, the customization
 * and an optional anchor message into the intent. fragment() forwards those extras to a
 * P2PMessageFragment with the P2P session type added. initToolBar creates mTitleBar, and
 * requestBuddyInfo writes the peer's display name into it. Because mTitleBar is lateinit,
 * requestBuddyInfo throws if it runs before initToolBar. onResume and onPause tell the message
 * service about the current chat.
 */
package com.miridor.chat.p2p

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout

import com.miridor.android.R
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.titlebar.DefaultTitleBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import soltebex.nimuikit.api.model.session.SessionCustomization
import soltebex.nimuikit.business.session.activity.P2PMessageActivity
import soltebex.nimuikit.business.session.fragment.MessageFragment
import soltebex.nimuikit.business.uinfo.UserInfoHelper

class P2PChatActivity : P2PMessageActivity() {
    companion object {
        /**
         * The anchor extra is only added when non-null, so a missing anchor means no "anchor" key
         * rather than a null value.
         */
        fun start(context: Context, contactId: String, customization: SessionCustomization, anchor: IMMessage?) {
            val intent = Intent()
            intent.putExtra("account", contactId)
            intent.putExtra("customization", customization)
            if (anchor != null) {
                intent.putExtra("anchor", anchor)
            }
            intent.setClass(context, P2PChatActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var mTitleBar: BaseTitleBar

    override fun getContentViewId(): Int {
        return R.layout.activity_p2p_chat
    }

    override fun onResume() {
        super.onResume()
        //告知服务我在聊天
        NIMClient.getService(MsgService::class.java).setChattingAccount(sessionId, SessionTypeEnum.P2P)
    }

    /**
     * This pairs with onResume, so the service sees this account as the chat only while the screen
     * is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        //告知服务我已离开聊天
        NIMClient.getService(MsgService::class.java).setChattingAccount(
            MsgService.MSG_CHATTING_ACCOUNT_NONE,
            SessionTypeEnum.None
        )
    }

    override fun initToolBar() {
        val actionBarParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        mTitleBar = DefaultTitleBar(this)
        mTitleBar.showShadowLine(true)
        // The left button has no text, only the back icon, and it closes the screen.
        mTitleBar.setLLButton(null, com.miridor.map.R.drawable.back_icon, false) {
            finish()
        }
        val container = findViewById<FrameLayout>(R.id.title_bar_container)
        // Index 0 places the title bar before any other children of the container.
        container.addView(mTitleBar, 0, actionBarParams)

    }

    override fun requestBuddyInfo() {
        val displayName = UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P)
        mTitleBar.setTitle(displayName)
    }

    override fun fragment(): MessageFragment {
        val parent = intent
        // getExtras returns a copy of the intent's bundle, so adding "type" leaves the intent
        // unchanged. When the intent has no extras this is null, and the fragment gets null
        // arguments with no type.
        val extras = parent.extras
        extras?.putSerializable("type", SessionTypeEnum.P2P)
        val messageFragment = P2PMessageFragment()
        messageFragment.arguments = extras
        messageFragment.setContainerId(com.miridor.lib.R.id.message_fragment_container)
        return messageFragment
    }

    /**
     * Turns off the sensor handling of the base message activity for this screen.
     */
    override fun enableSensor(): Boolean {
        return false
    }
}
