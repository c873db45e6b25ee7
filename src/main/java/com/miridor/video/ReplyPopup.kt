/*
 * Hosts a slide-in comment panel that ties together a ReplyList, a ReplyInput and a
 * ReplyPresenter. show passes the type and subject to both the list and the presenter, clears the
 * list when the subject changed, fetches replies and plays the pop-in animation. hide plays
 * pop-out and hides the soft keyboard, and onAnimationEnd makes the view GONE only when shown is
 * false. Text sent from the input comes back through sendReply to the presenter. A successful send
 * resets the reply target and refreshes the list, while show, hide and count changes go to the
 * optional ReplyPopupListener.
 */
package com.miridor.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdelia.azeroth.utils.KeyboardUtils
import com.miridor.android.R
import com.miridor.feed.ReplyList
import com.miridor.feed.ReplyListListener
import com.miridor.lib.model.Reply

class ReplyPopup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), ReplyInputListener {
    private val mInflater: LayoutInflater? = LayoutInflater.from(context)
    private var mReplyList: ReplyList? = null
    var mReplyInput: ReplyInput? = null
    private var mBackgroundView: View? = null
    private var mListener: ReplyPopupListener? = null
    /**
     * True between show and hide; onAnimationEnd reads it to decide whether the view becomes GONE.
     */
    var shown: Boolean = false

    /**
     * Type and subject of the last show call, compared on the next call to decide whether old
     * replies are cleared; both start at 0.
     */
    private var currentType: Int = 0
    private var currentSubjectId: Int = 0

    private var mReplyPresenter: ReplyPresenter? = null

    init {
        mInflater?.inflate(R.layout.view_reply_popup, this, true)

        mReplyList = findViewById<ReplyList>(R.id.reply_list)
        mReplyInput = findViewById<ReplyInput>(R.id.reply_input)
        mBackgroundView = findViewById<View>(R.id.background_view)


        val panel: View = findViewById(R.id.reply_pop_panel)
        val title: TextView = findViewById(R.id.txt_title)
        title.text = "全部评论"
        val close: ImageView = findViewById(R.id.iv_close)
        close.setOnClickListener { hide() }

        visibility = View.GONE
        mBackgroundView?.setOnClickListener { hide() }
        mReplyList?.setOnClickListener { KeyboardUtils.hideSoftInput(this) }
        // mListener is still null here, so this hide notifies no one; it leaves shown false, so
        // the pop-out ending keeps the view GONE.
        hide()

        // Swallow clicks on the panel so they don't reach the background
        panel.setOnClickListener { }

        mReplyInput?.setListener(this)

        mReplyList?.setListener(object : ReplyListListener {
            override fun replyNumChanged(total: Int) {
                mListener?.onNumChanged(total)
            }

            override fun tapSelf() {
                // Drops the reply target set by replyOther.
                mReplyInput?.setReplyTo(null)
            }

            override fun replyOther(reply: Reply) {
                mReplyInput?.setReplyTo(reply)
                mReplyInput?.showDialog(false)
            }
        })

        mReplyPresenter = ReplyPresenter(context, object : ReplyPresenterListener {
            override fun replySuccess(reply: Reply?) {
                mReplyInput?.setReplyTo(null)
                mReplyList?.refreshReplies()
            }
        })
    }

    fun show(type: Int, subjectId: Int) {

        mReplyPresenter?.setParams(type, subjectId)
        mReplyList?.config(type, subjectId)
        // Replies are kept when the same pair is shown again: show(1, 5) after show(1, 5)
        // refetches without clearing, while show(1, 6) clears first.
        if (type != currentType || subjectId != currentSubjectId)
            mReplyList?.clear()
        mReplyList?.fetchReplies()

        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, com.miridor.lib.R.anim.pop_in) as TranslateAnimation)

        currentType = type
        currentSubjectId = subjectId

        shown = true
        mListener?.onShow()
    }

    fun clearInput() {
        mReplyInput?.clear()
    }

    fun hide() {
        startAnimation(AnimationUtils.loadAnimation(context, com.miridor.lib.R.anim.pop_out) as TranslateAnimation)
        KeyboardUtils.hideSoftInput(this)
        shown = false
        mListener?.onHide()
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        if (!shown)
            visibility = View.GONE
    }

    fun setListener(listener: ReplyPopupListener) {
        mListener = listener
    }

    override fun sendReply(text: String, toUserId: Int) {
        mReplyPresenter?.sendReply(text, toUserId)
    }

}
