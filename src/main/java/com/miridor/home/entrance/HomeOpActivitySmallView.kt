/*
 * Shows a home-page card with a main title, a subtitle and a stack of activity posters that are
 * revealed one at a time. bindData stores the bean, builds one hidden child per item in
 * activitiesContainer, reveals the first, and starts a java.util.Timer when there are two or more
 * items. Each tick works out the next index on the timer thread and posts showActivityView to the
 * main looper, which cross-fades from mCurrentIndex to the new child. Attaching to and detaching
 * from a window start and cancel that timer, and a tap on the card opens the bound schema and logs
 * the click.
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
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import com.miridor.android.databinding.ItemHomeOpActivitySmallBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.HomeOpbean
import com.miridor.lib.util.BaseLineSpan
import com.miridor.lib.util.TypefaceSpan
import com.miridor.main.GlideApp

import java.util.Timer
import java.util.TimerTask
import kotlin.math.floor

class HomeOpActivitySmallView : LinearLayout {

    /**
     * Index of the child in activitiesContainer that is currently shown. showActivityView fades
     * that child out and then overwrites this value, and bindData resets it to 0.
     */
    private var mCurrentIndex = 0

    /**
     * Non-null while a rotation is scheduled. onAttachedToWindow relies on it being null to decide
     * whether to start a new one.
     */
    private var mTimer: Timer? = null

    /**
     * Assigned in onFinishInflate, so bindData must only be called on an inflated view, or
     * accessing this property throws.
     */
    private lateinit var binding: ItemHomeOpActivitySmallBinding

    /**
     * Holds the last bound bean. The click listener, the timer ticks and addActivitiesView all
     * read their items and fields from it.
     */
    private var mData: HomeOpbean? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemHomeOpActivitySmallBinding.bind(this)

        // Taps made before bindData do nothing, because mData is still null.
        binding.root.setOnClickListener {
            mData?.let {
                NavigationHelper.goTo(context, it.schema)

                // The click is logged with the bound title and schema after navigation has been
                // started.
                val map = HashMap<String, String>()
                map["name"] = it.mainTitle
                map["schema"] = it.schema
                PNLogger.clickHomeSuperDiscount(map)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes rotation when the view is attached again, but only if nothing is scheduled yet
        // and there are at least two items.
        if (mTimer == null && (mData?.items?.size ?: 0) > 1) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops all future ticks. Clearing the reference lets onAttachedToWindow create
        // a fresh Timer, since a cancelled java.util.Timer cannot be scheduled again.
        mTimer?.cancel()
        mTimer = null
    }

    fun bindData(data: HomeOpbean) {
        mData = data
        // Stops the previous rotation before the children it targets are replaced below.
        mTimer?.cancel()
        binding.tvMainTitle.text = data.mainTitle
        binding.tvSubTitle.text = data.subTitle
        // With no items, only the titles change, and the container and mCurrentIndex are left as
        // they were.
        if (data.items.isNotEmpty()) {
            addActivitiesView()
            mCurrentIndex = 0
            // The first item is shown directly. A single item gets no rotation timer.
            showActivityView(mCurrentIndex)
            if (data.items.size > 1) {
                startTimer()
            }
        }
    }

    // Rotates to the next activity every 5 seconds, wrapping back to the first one.
    private fun startTimer() {
        // The first run happens after 5 seconds, since bindData already shows the first item.
        val timer = Timer()
        mTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the timer's own thread. With three items, mCurrentIndex 2 gives 3 >= 3,
                // so index wraps to 0. If mData is null, the size counts as 0 and index is 0.
                val index = if (mCurrentIndex + 1 >= mData?.items?.size ?: 0) {
                    0
                } else {
                    mCurrentIndex + 1
                }
                // Views may only be changed on the UI thread, so the cross-fade is posted to the
                // main looper instead of running here.
                val handler = Handler(Looper.getMainLooper())
                handler.post { showActivityView(index) }
            }
        }, 1000 * 5, 1000 * 5)
    }

    // Fades out the current activity view and fades in the one at the given index.
    private fun showActivityView(index: Int) {
        // When index equals mCurrentIndex, as on the first call from bindData, both lookups return
        // the same child.
        val currentView = binding.activitiesContainer.getChildAt(mCurrentIndex)
        val showView = binding.activitiesContainer.getChildAt(index)
        showView.visibility = View.VISIBLE

        // The incoming view starts transparent and at 95% scale, so the animation below fades it
        // in and grows it to full size.
        showView.alpha = 0f
        showView.scaleX = 0.95f
        showView.scaleY = 0.95f

        // Both animations last 1000 ms and run together. The outgoing view is hidden, and its
        // scale reset, only when its fade finishes, so it is ready to be shown again later.
        currentView.animate()
            .alpha(0F)
            .scaleX(0.95f)
            .scaleY(0.95f)
            .setDuration(1000)
            .withEndAction {
                currentView.visibility = View.INVISIBLE
                currentView.scaleX = 1f
                currentView.scaleY = 1f
            }.start()

        showView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)
            .start()


        // Updated right away, before the animations end, so the next tick counts from the new
        // index.
        mCurrentIndex = index
    }

    private fun createActivityView(data: HomeOpbean.HomeOpItemData): View {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because addActivitiesView adds the view to activitiesContainer
        // itself.
        val view =
            inflater.inflate(R.layout.home_op_activity_small_item_view, binding.root, false)

        // The inflated params are replaced by FrameLayout params that wrap content and centre the
        // child horizontally.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        view.layoutParams = params
        // Every child starts hidden, and only showActivityView makes one visible.
        view.visibility = View.INVISIBLE

        val poster = view.findViewById<ImageView>(R.id.iv_poster)
        val priceLayout = view.findViewById<LinearLayout>(R.id.layout_price)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)

        // Corners are rounded by 6 dp converted to pixels.
        GlideApp.with(view.context).load(data.poster)
            .transform(RoundedCorners(ConvertUtils.dp2px(6F)))
            .into(poster)
        // Poster size comes from HomeOpView, so it does not depend on the loaded image.
        val posterParams = poster.layoutParams
        posterParams.width = HomeOpView.posterWidth()
        posterParams.height = HomeOpView.posterHeight()
        poster.layoutParams = posterParams

        // Sold-out items hide the whole price row. Other items show lowPrice, formatted by
        // getPriceSpanString.
        if (data.isSoldOut) {
            priceLayout.visibility = View.GONE
        } else {
            priceLayout.visibility = View.VISIBLE
            tvPrice.text = this.getPriceSpanString(data.lowPrice.toDouble())
        }

        return view
    }

    private fun addActivitiesView() {
        // Clearing first keeps child positions equal to item indexes, which mCurrentIndex and
        // showActivityView rely on.
        binding.activitiesContainer.removeAllViews()
        mData?.items?.forEach {
            val view = createActivityView(it)
            binding.activitiesContainer.addView(view)
        }
    }

    // Builds the "from" price label; values of 10000 and above are shown in units of 10000.
    private fun getPriceSpanString(value: Double): SpannableString {
        // Below 10000 the value is floored to a whole number, so 99.8 becomes "¥99" followed by
        // the suffix character.
        return if (value < 10000) {
            val floorValue = floor(value)
            val priceText: String
            if (floorValue % 1 == 0.0) {
                priceText = "¥${floorValue.toInt()}起"
            } else {
                priceText = "¥${floorValue}起"
            }
            // Three ranges get spans. The currency sign at index 0 gets 9 sp. The digits, from
            // index 1 up to the last character, get 13 sp and the asset typeface. The last
            // character gets 9 sp, normal style and a BaseLineSpan of -1. All three ranges use the
            // same colour.
            val span = SpannableString(priceText)
            val typeface: Typeface =
                Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            val color = Color.parseColor("#FF3D8E")
            span.setSpan(ForegroundColorSpan(color), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                AbsoluteSizeSpan(9, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(TypefaceSpan(typeface), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val color2 = Color.parseColor("#FF3D8E")
            span.setSpan(
                ForegroundColorSpan(color2),
                1,
                priceText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(13, true),
                1,
                priceText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                TypefaceSpan(typeface),
                1,
                priceText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val color3 = Color.parseColor("#FF3D8E")
            span.setSpan(
                ForegroundColorSpan(color3),
                priceText.length - 1,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(9, true),
                priceText.length - 1,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                StyleSpan(Typeface.NORMAL),
                priceText.length - 1,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                BaseLineSpan(-1F),
                priceText.length - 1,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span
        } else {
            // Keeps one decimal of the value in units of 10000, rounded down. 12345 gives
            // floor(12.345) / 10 = 1.2, which prints as "¥1.2" plus the unit and suffix
            // characters. 20000 gives 2.0, which passes the whole-number check and prints as "¥2".
            val floorValue = floor(value / 10000 * 10) / 10
            val priceText: String
            if (floorValue % 1 == 0.0) {
                priceText = "¥${floorValue.toInt()}万起"
            } else {
                priceText = "¥${floorValue}万起"
            }
            // For "¥1.2" plus two characters, the length is 6. Index 0 is the sign, 1 to 3 are the
            // digits, 4 is the unit character and 5 is the suffix. The unit and the suffix both
            // get 9 sp and a BaseLineSpan of -1.
            val span = SpannableString(priceText)
            val typeface: Typeface =
                Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            val color = Color.parseColor("#FF3D8E")
            span.setSpan(ForegroundColorSpan(color), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                AbsoluteSizeSpan(9, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(TypefaceSpan(typeface), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val color2 = Color.parseColor("#FF3D8E")
            span.setSpan(
                ForegroundColorSpan(color2),
                1,
                priceText.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(13, true),
                1,
                priceText.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                TypefaceSpan(typeface),
                1,
                priceText.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val color3 = Color.parseColor("#FF3D8E")
            span.setSpan(
                ForegroundColorSpan(color3),
                priceText.length - 2,
                priceText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(9, true),
                priceText.length - 2,
                priceText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The unit character keeps the asset typeface, while the suffix below gets StyleSpan
            // NORMAL instead.
            span.setSpan(
                TypefaceSpan(typeface),
                priceText.length - 2,
                priceText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                BaseLineSpan(-1F),
                priceText.length - 2,
                priceText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val color4 = Color.parseColor("#FF3D8E")
            span.setSpan(
                ForegroundColorSpan(color4),
                priceText.length - 1,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(9, true),
                priceText.length - 1,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                StyleSpan(Typeface.NORMAL),
                priceText.length - 1,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                BaseLineSpan(-1F),
                priceText.length - 1,
                priceText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span
        }
    }
}
