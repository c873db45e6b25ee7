/*
 * A follow toggle built as a LinearLayout that inflates one inner Button and restyles it whenever
 * the followed flag is assigned. Init reads the checked and unchecked text, start drawable,
 * background and text color from XML attributes, falling back to built-in resources. On Lollipop
 * and later, outside the layout editor, it then clips the whole view to rounded corners. Clicks on
 * the inner button reach the listener given to setOnClickListener, with this view passed as the
 * source.
 */
package com.miridor.discovery.views

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.obdelia.azeroth.utils.toDp
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R

import kotlin.properties.Delegates

class BtnFollow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle), View.OnClickListener {
    /**
     * The observer runs on every assignment, even of an unchanged value, and reapplies all four
     * style properties each time. It does not run for the initial false, so the look stays as
     * inflated until the flag is first set. The checked state uses 3 dp of left padding and the
     * unchecked state 8 dp.
     */
    var followed: Boolean by Delegates.observable(false) { property, oldValue, newValue ->
        if (newValue) {
            btn?.text = checkedText
            setDrawable(checkedDrawableStart)
            btn?.setTextColor(checkedTextColor)
            btn?.setBackgroundResource(checkedBackground)
            btn?.setPadding(3.toPx(), 0, 0, 0)
        } else {
            btn?.text = unCheckedText
            setDrawable(unCheckedDrawableStart)
            btn?.setTextColor(unCheckedTextColor)
            btn?.setBackgroundResource(unCheckedBackground)
            btn?.setPadding(8.toPx(), 0, 0, 0)
        }
    }

    /**
     * The listener is only stored, not passed to the layout, so clicks arrive solely through the
     * inner button via onClick.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    private var listener: OnClickListener? = null
    /**
     * Passes this view rather than the inner button, so callers see BtnFollow as the clicked view.
     */
    override fun onClick(v: View?) {
        listener?.onClick(this)
    }

    private var checkedText = ""
    private var unCheckedText = ""
    private var mInflater: LayoutInflater? = null
    private var btn: Button? = null
    private var checkedDrawableStart = 0
    private var unCheckedDrawableStart = 0
    private var checkedBackground = 0
    private var unCheckedBackground = 0
    private var checkedTextColor = 0
    private var unCheckedTextColor = 0

    init {
        mInflater = LayoutInflater.from(context)
        mInflater?.inflate(R.layout.btn_follow, this, true)
        // The lookup works only after the inflate above has attached the layout to this view.
        btn = findViewById(com.miridor.lib.R.id.btn)
        btn?.setOnClickListener(this)
        // The TypedArray is read once into fields and recycled below; nothing may read it after
        // recycle.
        val array = context.obtainStyledAttributes(attrs, R.styleable.BtnFollow)
        checkedText = array.getString(R.styleable.BtnFollow_checked_text) ?: ""
        unCheckedText = array.getString(R.styleable.BtnFollow_unchecked_text) ?: ""
        checkedDrawableStart = array.getResourceId(
            R.styleable.BtnFollow_checked_drawable_start,
            R.drawable.tick_small_gray
        )
        unCheckedDrawableStart = array.getResourceId(
            R.styleable.BtnFollow_unchecked_drawable_start,
            R.drawable.btn_follow_plus
        )
        checkedBackground = array.getResourceId(
            R.styleable.BtnFollow_checked_background,
            R.drawable.btn_bg_efefef
        )
        unCheckedBackground = array.getResourceId(
            R.styleable.BtnFollow_unchecked_background,
            R.drawable.btn_bg_red
        )
        checkedTextColor =
            array.getColor(
                R.styleable.BtnFollow_checked_text_color,
                ContextCompat.getColor(context, com.miridor.lib.R.color.text_2)
            )
        unCheckedTextColor = array.getColor(
            R.styleable.BtnFollow_unchecked_text_color,
            ContextCompat.getColor(context, com.miridor.map.R.color.white)
        )
        array.recycle()
        // A missing attribute becomes "" above, so both missing and empty texts fall back to the
        // string resources.
        if (TextUtils.isEmpty(checkedText)) checkedText = resources.getString(R.string.follow_already)
        if (TextUtils.isEmpty(unCheckedText)) unCheckedText = resources.getString(R.string.follow)
        if (!isInEditMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clip the button to rounded corners
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View?, outline: Outline?) {
                        // Width and height are read each time the outline is computed, so the
                        // rounded clip follows the view's current size.
                        outline?.setRoundRect(0, 0, width, height, 3.toPx().toFloat())
                    }
                }
                clipToOutline = true
            }
        }
    }

    private fun setDrawable(id: Int?) {
        id?.apply {
            // The drawable goes in the start (left) slot, replacing any earlier one. The other
            // slots are cleared.
            val drawable = ContextCompat.getDrawable(context, this)?.apply { setBounds(0, 0, 3, 0) }
            btn?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    private fun invalidateView() {
        // Calls invalidate directly only on the main thread. From any other thread it uses
        // postInvalidate to queue the redraw.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }
}
