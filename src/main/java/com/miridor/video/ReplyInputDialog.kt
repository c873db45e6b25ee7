/*
 * Fragment that serves as the full reply editor; ReplyInput places it into the host layout and its
 * own dismiss removes it. onCreateView reads the reply target set before the fragment is shown to
 * choose the hint and the target user id. It then wires the send action, the emoji popup and a
 * keyboard listener that lifts the view above the keyboard, and opens either the emoji panel or
 * the soft keyboard. A send with non-blank text while logged in closes the fragment, clears it,
 * and passes the text and target id to the ReplyInputListener.
 */
package com.miridor.video

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.KeyboardUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.feed.AtPersonSearchActivity
import com.miridor.feed.TopicSearchActivity
import com.miridor.lib.account.AccountService
import com.miridor.lib.model.Reply
import com.miridor.ui.EmojiTweetEditText
import com.vanniktech.emoji.EmojiPopup
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class ReplyInputDialog : Fragment() {

    var etReplyCreate: EmojiTweetEditText? = null
    private var tvReplyCreate: TextView? = null
    private var ibReplyCreate: ImageView? = null

    private var mListener: ReplyInputListener? = null
    private var mReplyTo: Reply? = null
    private var mBackgroundView: View? = null

    /**
     * Read only when the view is created, so it must be set before the fragment is added.
     */
    var showEmoji: Boolean = false

    private var emojiPopup: EmojiPopup? = null

    /**
     * Kept so the keyboard listener can be removed when the view is created again and in
     * onDestroyView.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val convertView =  inflater!!.inflate(R.layout.dialog_reply_input, container, false)
        mBackgroundView = convertView.findViewById(R.id.background_view)
        etReplyCreate = convertView.findViewById(R.id.et_reply_create)
        tvReplyCreate = convertView.findViewById(R.id.tv_reply_create)
        ibReplyCreate  = convertView.findViewById(R.id.ib_reply_create)
        ibReplyCreate?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    emojiPopup?.let {
                        it.toggle()
                    }
                }
            })
        }

        etReplyCreate?.visibility = View.VISIBLE
        tvReplyCreate?.visibility = View.GONE
        // Zero means there is no reply target; the id is captured once here, so a later clear does
        // not change the id that is sent.
        val toUserId = mReplyTo?.user?.userId ?: 0

        if (mBackgroundView != null) {
            mBackgroundView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })
        }

        etReplyCreate?.setHorizontallyScrolling(false)
        etReplyCreate?.maxLines = Integer.MAX_VALUE

        etReplyCreate?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    val content = etReplyCreate?.text.toString()

                    if (!AccountService.getInstance().isLogined) {
                        AccountService.login(activity)
                        return false
                    }

                    // Content made only of spaces or control characters counts as empty; the toast
                    // text depends on whether there is a reply target.
                    if (content == "" || content.trim { it <= ' ' } == "") {
                        if (toUserId == 0) {
                            ToastUtils.showShort("评论内容不能为空")
                        } else {
                            ToastUtils.showShort("回复内容不能为空")
                        }
                    } else {
                        // content was read before clear empties the field, so the listener still
                        // receives the typed text.
                        dismiss()
                        clear()
                        mListener?.sendReply(content, toUserId)
                    }
                }
                // Always false, so the editor's own handling of the action still runs.
                return false
            }
        })

        etReplyCreate?.setListener(object : EmojiTweetEditText.EditTextListener {
            override fun chooseTopic() {
                TopicSearchActivity.actionStart(activity)
            }

            override fun chooseAt() {
                context?.let { AtPersonSearchActivity.actionStart(it) }
            }
        })

        if (toUserId == 0) {
            etReplyCreate?.hint = "写回复"
        } else {
            etReplyCreate?.hint = "回复:" + mReplyTo?.user?.userName
        }

        setUpEmojiPopup()

        // keep the input above the soft keyboard by moving the bottom margin
        keyboardUnregistrar?.unregister()
        // The earlier registration was removed just above, so creating the view again still leaves
        // only one listener.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {

                val r = Rect()
                val r2 = Rect()
                convertView.getGlobalVisibleRect(r)
                convertView.getWindowVisibleDisplayFrame(r2)

                // How far the view reaches below the visible window frame, used as the bottom
                // margin. For example, a view bottom of 1920 and a frame bottom of 1200 with the
                // keyboard open give a margin of 720; with the keyboard closed both are 1920,
                // which gives 0.
                val bottom = r.bottom - r2.bottom
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val margins = 0
                lp.setMargins(0, margins, 0, bottom)
                convertView.layoutParams = lp
            }
        })

        // Waits 100 ms after the view is created before opening the emoji panel or the soft
        // keyboard.
        etReplyCreate?.postDelayed({
            if (showEmoji) {
                emojiPopup?.let { it.toggle() }
            } else {
                KeyboardUtils.showSoftInput(etReplyCreate)
            }
        }, 100)

        return convertView
    }



    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    private fun setUpEmojiPopup() {
        // The popup is laid out against the activity's content root and bound to etReplyCreate, so
        // this must run after that view has been found.
        val rootView =  ActivityUtils.findActivity(activity).findViewById<View>(android.R.id.content) as ViewGroup
        emojiPopup  = EmojiPopup.Builder.fromRootView(rootView)
                .setOnEmojiPopupShownListener(object : OnEmojiPopupShownListener {
                    // The button icon shows what a tap will switch to: the keyboard icon while the
                    // emoji panel is open, the emoji icon otherwise.
                    override fun onEmojiPopupShown() {
                        ibReplyCreate?.let {
                            it.setImageResource(R.drawable.icon_keyboard_gray)
                        }
                    }
                })
                .setOnEmojiPopupDismissListener(object : OnEmojiPopupDismissListener{
                    override fun onEmojiPopupDismiss() {
                        ibReplyCreate?.let {
                            it.setImageResource(R.drawable.icon_emoji)
                        }
                    }
                })
                .build(etReplyCreate!!)
    }

    /**
     * Hides the keyboard before removing this fragment from its activity's manager; ReplyInput
     * keeps the instance and can add it again later.
     */
    fun dismiss() {
        etReplyCreate?.let { KeyboardUtils.hideSoftInput(it) }
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    /**
     * Also drops the reply target, so the next view created uses the plain hint and a target id of
     * zero.
     */
    fun clear() {
        mReplyTo = null
        etReplyCreate?.setText("")
        tvReplyCreate?.text = ""
    }

    fun setReplyTo(reply: Reply?) {
        mReplyTo = reply
    }

    fun setListener(listener: ReplyInputListener) {
        mListener = listener
    }
}
