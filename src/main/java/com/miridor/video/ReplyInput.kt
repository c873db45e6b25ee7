/*
 * Shows a compact reply bar and, when tapped, opens a ReplyInputDialog fragment where the text is
 * typed. The bar holds one dialog instance that carries the reply target and the
 * ReplyInputListener. clear swaps in a fresh instance and copies the stored listener over, so the
 * listener has to be set through setListener for it to survive a clear. Closing the soft keyboard
 * anywhere in the host activity dismisses the open dialog.
 */
package com.miridor.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.android.R
import com.miridor.lib.model.Reply
import com.miridor.ui.EmojiTweetEditText

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class ReplyInput : LinearLayout {

    private var mInflater: LayoutInflater? = null

    private var mDark: Boolean = false
    private var mShowCountInfo: Boolean = false

    private var llReplySend: LinearLayout? = null
    private var ibReplyCreate: ImageView? = null
    private var tvReplyCreate: TextView? = null
    private var splitView: View? = null

    /**
     * Reused each time the bar is tapped, and replaced only by clear.
     */
    private var mDialog: ReplyInputDialog = ReplyInputDialog()
    private var mListener: ReplyInputListener? = null

    /**
     * Null until the dialog has created its view, because the dialog assigns this field only in
     * onCreateView.
     */
    val editText: EmojiTweetEditText?
        get() = mDialog.etReplyCreate

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle) {
        mInflater = LayoutInflater.from(context)
        mInflater?.inflate(R.layout.view_reply_input, this, true)

        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.ReplyStyle, 0, 0)

        try {
            // indices of the dark flag and the count-info flag within ReplyStyle
            mDark = a.getBoolean(0, false)
            mShowCountInfo = a.getBoolean(1, true)
        } finally {
            a.recycle()
        }

        llReplySend = findViewById<LinearLayout>(R.id.ll_reply_send)
        ibReplyCreate = findViewById<ImageView>(R.id.ib_reply_create)
        tvReplyCreate = findViewById<TextView>(R.id.tv_reply_create)
        splitView = findViewById<View>(R.id.split_view)

        // The dark style restyles the bar and swaps in the dark emoji icon; otherwise the layout's
        // own styling stays as it is.
        if (mDark) {
            splitView?.setBackgroundResource(0)
            llReplySend?.setBackgroundColor(Color.parseColor("#262626"))
            tvReplyCreate?.setTextIsSelectable(false)
            tvReplyCreate?.background = ContextCompat.getDrawable(context, R.drawable.corner_black_stroke_gray_border05)
            tvReplyCreate?.setTextColor(Color.parseColor("#606060"))
            ibReplyCreate?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_emoji_dark))
        }

        // The icon opens the dialog with the emoji panel and the text opens it with the soft
        // keyboard; both first wipe the dialog's text and reply target.
        ibReplyCreate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mDialog.clear()
                showDialog(true)
            }
        })

        tvReplyCreate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mDialog.clear()
                showDialog(false)
            }
        })

        // Registered once per bar against the host activity, not against the dialog, so it tracks
        // whichever dialog instance is current.
        KeyboardVisibilityEvent.setEventListener(ActivityUtils.findActivity(context), object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (!isOpen) mDialog.dismiss()
            }
        })
    }

    fun showDialog(showEmoji: Boolean) {
        // Requires the host to be a FragmentActivity with a container of that id;
        // commitAllowingStateLoss lets the transaction go through even after the activity has
        // saved its state.
        val manager = (ActivityUtils.getActivity(this) as FragmentActivity).supportFragmentManager
        mDialog.showEmoji = showEmoji
        manager!!.beginTransaction().replace(com.miridor.feed.R.id.main, mDialog).commitAllowingStateLoss()
    }

    fun clear() {
        mDialog = ReplyInputDialog()
        mDialog!!.clear()
        mListener?.let {
            mDialog!!.setListener(it)
        }
    }

    fun setReplyTo(reply: Reply?) {
        mDialog.setReplyTo(reply)
    }

    fun setListener(listener: ReplyInputListener) {
        mListener = listener
        mDialog!!.setListener(mListener!!)
    }

}
