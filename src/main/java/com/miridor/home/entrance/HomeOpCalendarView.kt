/*
 * Shows a home-page calendar card: a title, today's date line and a stack of activity cards. Only
 * one card is visible at a time, and the cards rotate with a cross-fade every five seconds when
 * there are two or more. bindData stores the bean, stops any running timer, fills the text and
 * rebuilds one child per item in activitiesContainer; it then either starts the timer or shows the
 * only item. A java.util.Timer ticks on its own thread and posts each switch to a main-thread
 * Handler, and showActivityView advances mCurrentIndex. Attaching restarts the rotation, and
 * detaching stops it and clears queued posts.
 */
package com.miridor.home.entrance

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import com.miridor.android.databinding.ItemHomeOpCalendarBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.HomeOpbean
import com.miridor.lib.util.BaseLineSpan
import com.miridor.lib.util.TypefaceSpan
import com.miridor.main.GlideApp

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

/**
 * 推荐日历-运营位
 */
class HomeOpCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onFinishInflate, so bindData must not run before it; reading a lateinit property
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemHomeOpCalendarBinding
    /**
     * Index of the visible child in activitiesContainer. Each timer tick reads it to pick the next
     * item, and only showActivityView changes it after a reset.
     */
    private var mCurrentIndex = 0
    private var mData: HomeOpbean? = null
    /**
     * Non-null only while rotation runs; onAttachedToWindow checks it so that re-attaching does
     * not start a second timer.
     */
    private var mTimer: Timer? = null
    /**
     * TimerTask.run executes on the timer's own thread, so each tick is posted through this
     * handler to reach the UI thread; stopTimer empties its queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts rotation after a detach; with no data or a single item there is nothing to
        // rotate.
        if (mTimer == null && (mData?.items?.size ?: 0) > 1) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping first keeps the timer thread from posting switches for a view that has left the
        // window.
        stopTimer()
        super.onDetachedFromWindow()
    }

    /**
     * Cancels the timer and also drops a switch that is already posted but not yet run, so a late
     * tick cannot animate children that bindData has just replaced.
     */
    private fun stopTimer() {
        mTimer?.cancel()
        mTimer = null
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemHomeOpCalendarBinding.bind(this)
        // The whole card opens the fixed calendar route and logs the click, whichever item is
        // showing.
        binding.root.setOnClickListener {
            NavigationHelper.goTo(context, "piaoniuflutter://activity_calendar")
            PNLogger.clickHomeCalendar() // 日历入口点击
        }
    }

    fun bindData(data: HomeOpbean) {
        mData = data
        // The old timer is stopped before the children are rebuilt, so it cannot tick against the
        // new list.
        stopTimer()
        binding.tvMainTitle.text = data.mainTitle
        binding.tvSubTitle.text = getShowDateText()
        // An empty item list skips the rebuild, so any children from an earlier bind stay in the
        // container.
        if (data.items.isNotEmpty()) {
            // Reset because the old index may lie past the end of the new list.
            mCurrentIndex = 0
            addActivitiesView()
            if (data.items.size > 1) {
                startTimer()
            } else {
                // A single item is revealed once and never rotated.
                showActivityView(mCurrentIndex)
            }
        }
    }

    /**
     * Schedules with delay 0 and period 5000 ms, so the first tick fires at once and moves from
     * index 0 to 1. With 3 items the sequence from 0 is 1, 2, 0, 1 and so on.
     */
    private fun startTimer() {
        mTimer = Timer()
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                var nextIndex = mCurrentIndex + 1
                // mData is read again on each tick, so the wrap-around uses whatever list is bound
                // at that moment.
                if (nextIndex >= (mData?.items?.size ?: 0)) {
                    nextIndex = 0
                }
                // View changes must run on the main thread, so the switch is posted rather than
                // done here.
                mHandler.post {
                    showActivityView(nextIndex)
                }
            }
        }, 0, 5000)
    }

    /**
     * Cross-fades from the child at mCurrentIndex to the child at index over 1000 ms. Both indexes
     * must exist in activitiesContainer, because a null child would fail on the calls below.
     */
    private fun showActivityView(index: Int) {
        val currentView = binding.activitiesContainer.getChildAt(mCurrentIndex)
        val showView = binding.activitiesContainer.getChildAt(index)
        // The incoming child starts in the outgoing end state (transparent, 95% size), so it grows
        // and fades in.
        showView.visibility = View.VISIBLE
        showView.alpha = 0f
        showView.scaleX = 0.95f
        showView.scaleY = 0.95f
        // The outgoing child shrinks to 95% while fading out.
        currentView.animate()
            .alpha(0f)
            .scaleX(0.95f)
            .scaleY(0.95f)
            .setDuration(1000)
            .withEndAction {
                // Once faded out, the child is hidden and its scale restored; its alpha stays 0
                // until it is shown again, which sets alpha explicitly.
                currentView.visibility = View.INVISIBLE
                currentView.scaleX = 1f
                currentView.scaleY = 1f
            }.start()
        showView.animate()
            .alpha(1f)
            .scaleX(1f) // 将缩放比例恢复为原始大小
            .scaleY(1f)
            .setDuration(1000)
            .start()
        // Updated at once, not when the animation ends, so the next tick counts from the new item.
        mCurrentIndex = index
    }

    /**
     * Builds one activity card: a poster with 6 dp rounded corners at the size HomeOpView gives,
     * the name, and either the sold-out label or the formatted lowest price.
     */
    private fun createActivityView(data: HomeOpbean.HomeOpItemData): View {
        val inflater = LayoutInflater.from(context)
        // The root is passed only as the parent for inflation and the view is not attached;
        // addActivitiesView adds it to the container.
        val view = inflater.inflate(R.layout.home_op_activity_item_view, (binding.root as ViewGroup), false)
        // Full width and wrapped height within the container.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Cards start hidden; only showActivityView reveals one.
        view.visibility = View.INVISIBLE
        val ivPoster = view.findViewById<ImageView>(R.id.iv_poster)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val tvSoldOut = view.findViewById<TextView>(R.id.tv_sold_out)
        GlideApp.with(view.context).load(data.poster).transform(
            RoundedCorners(ConvertUtils.dp2px(6f))
        ).into(ivPoster)
        ivPoster.layoutParams = LinearLayout.LayoutParams(
            HomeOpView.posterWidth(),
            HomeOpView.posterHeight()
        )
        tvName.text = data.name
        // A sold-out card hides the price entirely and shows only the label.
        if (data.isSoldOut) {
            tvSoldOut.visibility = View.VISIBLE
            tvPrice.visibility = View.GONE
        } else {
            tvSoldOut.visibility = View.GONE
            tvPrice.visibility = View.VISIBLE
            // 显示价格
            val lowPrice: Double = data.lowPrice
            tvPrice.text = getPriceSpanString(lowPrice)
        }
        return view
    }

    private fun addActivitiesView() {
        // Old cards are removed and one card is added per item in list order, so child index
        // equals item index.
        binding.activitiesContainer.removeAllViews()
        mData?.let { data ->
            data.items?.forEach {
                val view = createActivityView(it)
                binding.activitiesContainer.addView(view)
            }
        }
    }

    /**
     * Uses the default Calendar at bind time, so the text follows the device clock and time zone;
     * it is only set in bindData.
     */
    private fun getShowDateText(): String {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so a MONTH value of 2 prints as 3月.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Maps DAY_OF_WEEK to a short Chinese weekday; the else branch gives an empty weekday.
        val weekDayStr = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            Calendar.SUNDAY -> "周日"
            else -> ""
        }
        return "${month}月${day}日 $weekDayStr 即将开演"
    }

    /**
     * Builds a styled price from up to four parts: the ¥ sign (pink, 9 dip), the number (pink, 16
     * dip, custom font), an optional 万 (pink, 8 dip), and the space plus 起 (gray, 8 dip). Span
     * ranges are counted back from the end of the string, so the suffix text must keep its exact
     * length.
     */
    private fun getPriceSpanString(lowPrice: Double): SpannableString {
        val colorInt = Color.parseColor("#FF3D8E")
        val colorGray = Color.parseColor("#999999")
        // Below 10000 the price is floored to a whole number: 299.5 becomes ¥299 起, six chars,
        // with the number at 1 to length-2 = 4 and the space plus 起 at 4 to 6.
        if (lowPrice < 10000) {
            // 低于一万的只显示整数部分
            // 例如：¥999 起，其中「起」为灰色
            val str: String = if (Math.floor(lowPrice) % 1 == 0.0) {
                "¥${Math.floor(lowPrice).toInt()} 起"
            } else {
                "¥${Math.floor(lowPrice)} 起"
            }
            val spannableString = SpannableString(str)
            // The font is loaded from assets on every call, once per price shown.
            val customFont = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            // "符号"
            spannableString.setSpan(
                ForegroundColorSpan(colorInt),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(9, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TypefaceSpan(customFont),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // "价格"
            spannableString.setSpan(
                ForegroundColorSpan(colorInt),
                1,
                str.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(16, true),
                1,
                str.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TypefaceSpan(customFont),
                1,
                str.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // "起"
            spannableString.setSpan(
                ForegroundColorSpan(colorGray),
                str.length - 2,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(8, true),
                str.length - 2,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Keeps 起 in the regular style while the number uses the custom bold font.
            spannableString.setSpan(
                StyleSpan(Typeface.NORMAL),
                str.length - 2,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The same baseline shift is applied to 万 in the other branch.
            spannableString.setSpan(
                BaseLineSpan(-1f),
                str.length - 2,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        } else {
            // 大于等于一万的要精确到一位小数
            val convertedPrice = Math.floor(lowPrice / 10000 * 10) / 10
            // Whole values drop the ".0": 20000 gives 2.0 and prints as ¥2万 起.
            val str: String = if (convertedPrice % 1 == 0.0) {
                "¥${convertedPrice.toInt()}万 起"
            } else {
                "¥${convertedPrice}万 起"
            }
            // In ¥12.3万 起 (8 chars) the number spans 1 to length-3 = 5, 万 spans 5 to 6, and the
            // space plus 起 spans 6 to 8.
            val spannableString = SpannableString(str)
            val customFont = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            // "符号"
            spannableString.setSpan(
                ForegroundColorSpan(colorInt),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(9, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TypefaceSpan(customFont),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // "价格"
            spannableString.setSpan(
                ForegroundColorSpan(colorInt),
                1,
                str.length - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(16, true),
                1,
                str.length - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TypefaceSpan(customFont),
                1,
                str.length - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // "万"
            spannableString.setSpan(
                ForegroundColorSpan(colorInt),
                str.length - 3,
                str.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(8, true),
                str.length - 3,
                str.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                TypefaceSpan(customFont),
                str.length - 3,
                str.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                BaseLineSpan(-1f),
                str.length - 3,
                str.length - 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // "起"
            spannableString.setSpan(
                ForegroundColorSpan(colorGray),
                str.length - 2,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(8, true),
                str.length - 2,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.NORMAL),
                str.length - 2,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                BaseLineSpan(-1f),
                str.length - 2,
                str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
    }
}
