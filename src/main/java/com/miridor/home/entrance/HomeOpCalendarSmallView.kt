/*
 * A home-screen card shows a title, today's date and a stack of activity posters with prices,
 * cross-fading between them every five seconds when there is more than one. onFinishInflate binds
 * the layout and sets the click navigation. bindData then fills the texts and builds one invisible
 * child per item in activitiesContainer. It either starts the rotating Timer or reveals the single
 * child. Each timer tick is posted to the main looper, where showActivityView fades from the child
 * at mCurrentIndex to the next one and records it. Detaching cancels the timer, and reattaching
 * restarts it when more than one item is bound.
 */
package com.miridor.home.entrance

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import com.miridor.android.databinding.ItemHomeOpCalendarSmallBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.HomeOpbean
import com.miridor.lib.util.BaseLineSpan
import com.miridor.lib.util.TypefaceSpan
import com.miridor.main.GlideApp

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.math.floor

class HomeOpCalendarSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onFinishInflate; bindData reads it, so it must not run before inflation finishes, or
     * the lateinit access throws.
     */
    private lateinit var binding: ItemHomeOpCalendarSmallBinding
    /**
     * Last bound data; the timer reads its item count to know where to wrap around.
     */
    private var mData: HomeOpbean? = null
    /**
     * Index of the child now shown; showActivityView fades this one out and then overwrites it
     * with the new index.
     */
    private var mCurrentIndex: Int = 0
    /**
     * Null whenever no rotation is running; onAttachedToWindow uses that to decide whether to
     * restart it.
     */
    private var mTimer: Timer? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binds to this view itself as root, so the child views must already be inflated, which is
        // the case by this callback.
        binding = ItemHomeOpCalendarSmallBinding.bind(this)

        binding.root.setOnClickListener {
            NavigationHelper.goTo(context, "piaoniuflutter://activity_calendar")
            PNLogger.clickHomeCalendar()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts rotation after a reattach only if no timer exists and there are at least two
        // items to cycle through.
        if (mTimer == null && (mData?.items?.size ?: 0) > 1) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops ticks from posting view changes after the view leaves the window.
        mTimer?.cancel()
        mTimer = null
        super.onDetachedFromWindow()
    }

    fun bindData(data: HomeOpbean) {
        // Any running rotation is stopped before state is reset, so old ticks don't index into the
        // new children.
        mTimer?.cancel()
        mTimer = null
        mData = data
        mCurrentIndex = 0

        binding.tvMainTitle.text = data.mainTitle
        binding.tvSubTitle.text = getShowDateText()

        // With no items, no children are built and no timer starts.
        if (data.items.isNotEmpty()) {
            addActivitiesView()

            if (data.items.size > 1) {
                startTimer()
            } else {
                // A single item is revealed directly, since there is nothing to rotate to.
                showActivityView(mCurrentIndex)
            }
        }
    }

    private fun startTimer() {
        // Cancels a previous timer so two schedules never run at once.
        mTimer?.cancel()
        val timer = Timer()
        mTimer = timer
        val interval = 5 * 1000L
        // Fixed-rate schedule with zero delay: the first tick fires at once, then every 5000 ms.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Next index wraps to 0 past the last item, e.g. with 3 items 2 goes to 3, which
                // becomes 0.
                var index = mCurrentIndex + 1
                val count = mData?.items?.size ?: 0
                if (index >= count) {
                    index = 0
                }

                // TimerTask runs on the timer's own thread, so the view change is posted to the
                // main thread.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    showActivityView(index)
                }

            }
        }, 0, interval)
    }

    private fun showActivityView(index: Int) {

        // Both children are looked up by index, so the container's child order must match the
        // items' order, as addActivitiesView ensures.
        val lastView = binding.activitiesContainer.getChildAt(mCurrentIndex)
        val currentView = binding.activitiesContainer.getChildAt(index)

        currentView.visibility = View.VISIBLE

        // The incoming child starts transparent and slightly shrunk, so the animation grows and
        // fades it in.
        currentView.alpha = 0f
        currentView.scaleX = 0.95f
        currentView.scaleY = 0.95f
        lastView.animate().alpha(0f)
            .scaleX(0.95f).scaleY(0.95f)
            .setDuration(1000)
            .withEndAction {
                // Once faded out, the old child is hidden and its scale reset, ready to animate in
                // again on a later turn.
                lastView.visibility = View.INVISIBLE

                lastView.scaleX = 1f
                lastView.scaleY = 1f
            }
            .start()

        currentView.animate().alpha(1f)
            .scaleX(1f).scaleY(1f)
            .setDuration(1000)
            .start()

        // Recorded right away rather than at the end of the animation, so the next tick counts
        // from the new index.
        mCurrentIndex = index
    }

    private fun createActivityView(data: HomeOpbean.HomeOpItemData): View {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false; the view is added later by addActivitiesView.
        val view = inflater.inflate(R.layout.home_op_activity_small_item_view, binding.root, false)
        val params = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // These FrameLayout params, centered horizontally, replace whatever inflation produced.
        params.gravity = Gravity.CENTER_HORIZONTAL

        view.layoutParams = params
        // Every child starts invisible; only showActivityView makes one visible.
        view.visibility = View.INVISIBLE

        val posterView = view.findViewById<ImageView>(R.id.iv_poster)
        val priceLayout = view.findViewById<LinearLayout>(R.id.layout_price)
        val priceText = view.findViewById<TextView>(R.id.tv_price)
        val priceIcon = view.findViewById<ImageView>(R.id.iv_price_icon)

        priceIcon.setImageResource(R.drawable.vector_home_op_calender_price)


        // The poster corners are rounded by 6 dp, converted to pixels.
        GlideApp.with(view.context).load(data.poster)
            .transform(RoundedCorners(ConvertUtils.dp2px(6f)))
            .into(posterView)

        // The poster size comes from HomeOpView so this card uses the same dimensions.
        var lp = posterView.layoutParams
        lp.width = HomeOpView.posterWidth()
        lp.height = HomeOpView.posterHeight()
        posterView.layoutParams = lp

        // 售完
        if (data.isSoldOut) {
            // Sold-out items hide the whole price row instead of showing a price.
            priceLayout.visibility = View.GONE
        } else {

            priceLayout.visibility = View.VISIBLE
            priceText.text = getPriceSpanString(data.lowPrice)
        }


        return view
    }

    private fun addActivitiesView() {
        // Clearing first keeps one child per item, in item order, across repeated binds.
        binding.activitiesContainer.removeAllViews()
        mData?.items?.forEach {
            val itemView = createActivityView(it)
            binding.activitiesContainer.addView(itemView)
        }
    }

    private fun getShowDateText(): String {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so 1 is added, e.g. March reads 2 and shows as 3.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar[Calendar.DAY_OF_WEEK]

        return "${month}月${day}日"
    }


    /**
     * Formats the price as "¥<number>起", switching to units of 万 at 10000 and above. The symbol
     * and suffix get 9 dp text, and the number gets 13 dp in the DIN font.
     */
    private fun getPriceSpanString(price: Double): SpannableString {
        if (price < 10000) {
            // The price is rounded down to whole units, e.g. 99.8 becomes 99.0 and prints as "99".
            val priceText = floor(price)
            val displayPrice = if (priceText % 1 == 0.0) {
                priceText.toInt().toString()
            } else {
                priceText.toString()
            }

            // For "¥99起" the length is 4: the symbol is at 0–1, the number at 1–3 and "起" at 3–4,
            // which the spans below follow.
            val text = "¥${displayPrice}起"

            val s = SpannableString(text)
            // The font is loaded from assets on each call.
            val typeDIN = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            s.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF3D8E")
                ),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //0-1
            // The true flag makes the size in dp, not pixels.
            s.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(TypefaceSpan(typeDIN), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF3D8E")
                ),
                1,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                AbsoluteSizeSpan(13, true),
                1,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(TypefaceSpan(typeDIN), 1, text.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF3D8E")
                ),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // "起"
            s.setSpan(
                AbsoluteSizeSpan(9, true),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The suffix gets a normal style, offset by BaseLineSpan(-1f).
            s.setSpan(
                StyleSpan(Typeface.NORMAL),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                BaseLineSpan(-1f),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return s
        } else {
            // Rounds down to one decimal of 万, e.g. 12345 gives floor(12.345)/10 = 1.2, shown as
            // "¥1.2万起"; 20000 gives 2.0, shown as "2".
            val priceText = floor(price / 10000 * 10) / 10

            var displayPrice: String?
            if (priceText % 1 == 0.0) {
                displayPrice = priceText.toInt().toString()
            } else {
                displayPrice = priceText.toString()
            }

            // Two trailing characters now follow the number, so the number ends at length − 2.
            val text = "¥${displayPrice}万起"
            val s = SpannableString(text)
            val typeDIN = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            s.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF3D8E")
                ),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) //0-1
            s.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(TypefaceSpan(typeDIN), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // For "¥1.2万起" (length 6) the number spans 1–4, "万" spans 4–5 and "起" spans 5–6.
            s.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF3D8E")
                ),
                1,
                text.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                AbsoluteSizeSpan(13, true),
                1,
                text.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(TypefaceSpan(typeDIN), 1, text.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // "万" is given the same 9 dp DIN styling and baseline offset as the symbol.
            s.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF3D8E")
                ),
                text.length - 2,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // "万"
            s.setSpan(
                AbsoluteSizeSpan(9, true),
                text.length - 2,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                TypefaceSpan(typeDIN),
                text.length - 2,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                BaseLineSpan(-1f),
                text.length - 2,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FF3D8E")
                ),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // "起"
            s.setSpan(
                AbsoluteSizeSpan(9, true),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Only "起" gets the normal style; "万" keeps the DIN font.
            s.setSpan(
                StyleSpan(Typeface.NORMAL),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.setSpan(
                BaseLineSpan(-1f),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return s
        }
    }
}
