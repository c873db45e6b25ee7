/*
 * Shows a small popup of copy, report and remove actions over a reply view. showIn hides report
 * for the user's own reply and remove otherwise, then measures the content. In light mode it
 * highlights the anchor, and it places the popup above the anchor; dismiss resets the highlight.
 * Each button forwards to the ReplyItemPopupListener and then closes the popup.
 */
package com.miridor.feed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.obdelia.azeroth.widget.badgeview.DisplayUtil
import com.miridor.android.R

class ReplyItemPopup(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : PopupWindow(context, attrs, defStyleAttr) {

    private var btnCopy: TextView? = null
    private var btnReport: TextView? = null
    private var btnRemove: TextView? = null

    /**
     * When true the anchor is neither highlighted nor reset, so setDark must be called before
     * showIn to take effect.
     */
    private var isDark: Boolean = false

    /**
     * Holds the anchor from the latest showIn, kept so dismiss can reset its background.
     */
    private var presentView: View? = null

    private var mListener: ReplyItemPopupListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.reply_item_popup, null)
        contentView = view

        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT

        btnCopy = view.findViewById(R.id.btn_copy)
        btnRemove = view.findViewById(R.id.btn_remove)
        btnReport = view.findViewById(R.id.btn_report)

        isFocusable = true

        btnCopy?.setOnClickListener {
            mListener?.tapCopy()
            dismiss()
        }
        btnRemove?.setOnClickListener {
            mListener?.tapRemove()
            dismiss()
        }
        btnReport?.setOnClickListener {
            mListener?.tapReport()
            dismiss()
        }
    }

    fun isDark(): Boolean {
        return isDark
    }

    fun setDark(dark: Boolean) {
        isDark = dark
    }

    override fun dismiss() {
        super.dismiss()

        if (!isDark) {
            presentView?.run {
                presentView?.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
    }

    fun setListener(listener: ReplyItemPopupListener) {
        mListener = listener
    }

    /**
     * Only the WRAP_CONTENT value becomes an UNSPECIFIED spec; any other value becomes an EXACTLY
     * spec built from its size bits.
     */
    private fun measureSpec(measureSpec: Int): Int {
        val size = View.MeasureSpec.getSize(measureSpec)
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) (View.MeasureSpec.UNSPECIFIED) else (View.MeasureSpec.EXACTLY)
        return View.MeasureSpec.makeMeasureSpec(size, mode)
    }

    fun showIn(view: View, myself: Boolean) {
        presentView = view

        when (myself) {
            true -> btnReport?.visibility = View.GONE
            else -> btnRemove?.visibility = View.GONE
        }

        contentView.measure(measureSpec(width), measureSpec(height))

        // This is half the width difference; e.g. a 200px popup over a 100px view gives 50.
        val offsetX: Int = Math.abs(contentView.measuredWidth - view.width) / 2

        if (!isDark) {
            view.setBackgroundColor(Color.parseColor("#f2f2f2"))
        }

        val location = IntArray(2)
        view.getLocationInWindow(location)

        // Moves the popup from below the anchor to above it, overlapping by 10dp; e.g. 120px
        // content, an 80px view and 30px for 10dp give -170.
        val offsetY = -(contentView.measuredHeight + view.height) + DisplayUtil.dp2px(contentView.context, 10f)

        showAsDropDown((view), offsetX, offsetY, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }
}
