/*
 * A card that shows a main title, a subtitle and a rotating carousel of activity items, each with
 * a poster, a name and either a sold-out label or a styled starting price. bindData cancels any
 * running timer and builds one hidden child per item in activitiesContainer. It then brings in the
 * child at index 0 and, with two or more items, starts a timer. Every 5 seconds the timer posts
 * showActivityView to the main thread, which cross-fades from the child at mCurrentIndex to the
 * next one. Detaching cancels the timer, and reattaching restarts it when more than one item is
 * bound; a click navigates to the bound schema and logs the name and schema.
 */
package com.miridor.home.entrance

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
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
import com.miridor.android.databinding.ItemHomeOpActivityBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.HomeOpbean
import com.miridor.lib.util.BaseLineSpan
import com.miridor.lib.util.TypefaceSpan
import com.miridor.main.GlideApp

import java.util.Timer
import java.util.TimerTask

import kotlin.math.floor

class HomeOpActivityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in onFinishInflate, so bindData called before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemHomeOpActivityBinding
    private var mData: HomeOpbean? = null
    /**
     * Index of the child of activitiesContainer now shown; addActivitiesView resets it to 0 and
     * showActivityView moves it on.
     */
    private var mCurrentIndex = 0;
    /**
     * Null while no rotation is running; every cancel is followed by nulling or replacing it.
     */
    private var mTimer: Timer? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemHomeOpActivityBinding.bind(this)
        binding.root.setOnClickListener {
            // Clicks do nothing until bindData has stored data.
            val data = mData ?: return@setOnClickListener
            NavigationHelper.goTo(context, data.schema)
            val params = mutableMapOf<String, String>()
            params["name"] = data.mainTitle
            params["schema"] = data.schema
            PNLogger.clickHomeSuperDiscount(params)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts rotation after reattaching, from whatever mCurrentIndex was, but never starts a
        // second timer or rotates a single item.
        if (mTimer == null && (mData?.items?.size ?: 0) > 1) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTimer?.cancel()
        mTimer = null
    }

    fun bindData(data: HomeOpbean) {
        // Stops the old timer before the container is rebuilt, so an earlier tick does not carry
        // on over the new children.
        mTimer?.cancel()
        mTimer = null
        mData = data
        binding.tvMainTitle.text = data.mainTitle
        binding.tvSubTitle.text = data.subTitle
        // With no items, no carousel child is built or shown.
        if (data.items.isNotEmpty()) {
            addActivitiesView()
            if (data.items.size > 1) {
                // addActivitiesView has just reset mCurrentIndex to 0, so this brings in the first
                // item.
                showActivityView(mCurrentIndex)
                startTimer()
            } else {
                showActivityView(mCurrentIndex)
            }
        }
    }

    // Rotates through the activity items every 5 seconds, wrapping back to the first one.
    private fun startTimer() {
        mTimer?.cancel()
        val timer = Timer()
        mTimer = timer
        // The first tick comes after 5000 ms and then again every 5000 ms, on the Timer's own
        // background thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Wraps at the end: with 3 items, index 2 gives nextIndex 3, which is not below 3,
                // so 0 is shown next.
                val nextIndex = mCurrentIndex + 1
                val index = if (nextIndex < (mData?.items?.size ?: 0)) nextIndex else 0
                // View changes must run on the main thread; mCurrentIndex itself only changes when
                // this posted call runs.
                Handler(Looper.getMainLooper()).post {
                    showActivityView(index)
                }
            }
        }, 5000, 5000)
    }

    /**
     * Sets the incoming child to alpha 0 and scale 0.95, then runs two 1000 ms animations
     * together: the current child fades and shrinks while the next one fades in and grows to full
     * size.
     */
    private fun showActivityView(index: Int) {
        val currentChild = binding.activitiesContainer.getChildAt(mCurrentIndex)
        val nextChild = binding.activitiesContainer.getChildAt(index)
        nextChild.visibility = View.VISIBLE
        nextChild.alpha = 0f
        nextChild.scaleX = 0.95f
        nextChild.scaleY = 0.95f
        currentChild.animate().alpha(0f)
            .scaleX(0.95f)
            .scaleY(0.95f)
            .setDuration(1000)
            .withEndAction {
                // Hides the outgoing child and restores its scale so it starts from a clean state
                // the next time it is brought in.
                currentChild.visibility = View.INVISIBLE
                currentChild.scaleX = 1f
                currentChild.scaleY = 1f
            }.start()
        nextChild.animate().alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)
            .start()

        // Updated at once rather than when the animation ends, so the next tick computes its index
        // from this one.
        mCurrentIndex = index
    }

    private fun createActivityView(data: HomeOpbean.HomeOpItemData): View {
        val inflater = LayoutInflater.from(context)
        // The root is passed only so layout parameters can be resolved; attachToRoot is false
        // because addActivitiesView adds the view itself.
        val view = inflater.inflate(R.layout.home_op_activity_item_view, binding.root as ViewGroup, false)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        // Starts hidden; only showActivityView makes a child visible.
        view.visibility = View.INVISIBLE
        val ivPoster = view.findViewById<ImageView>(R.id.iv_poster)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvPrice = view.findViewById<TextView>(R.id.tv_price)
        val tvSoldOut = view.findViewById<TextView>(R.id.tv_sold_out)

        // Glide loads the poster with 6 dp rounded corners; its size comes from
        // HomeOpView.posterWidth and posterHeight.
        GlideApp.with(view.context)
            .load(data.poster)
            .transform(RoundedCorners(ConvertUtils.dp2px(6.0f)))
            .into(ivPoster)
        ivPoster.layoutParams = LinearLayout.LayoutParams(HomeOpView.posterWidth(), HomeOpView.posterHeight())
        tvName.text = data.name
        // A sold-out item shows its label and removes the price from layout; otherwise the styled
        // price is shown.
        if (data.isSoldOut) {
            tvSoldOut.visibility = View.VISIBLE
            tvPrice.visibility = View.GONE
        } else {
            tvSoldOut.visibility = View.GONE
            tvPrice.visibility = View.VISIBLE
            tvPrice.text = getPriceSpanString(data.lowPrice)
        }

        return view
    }

    private fun addActivitiesView() {
        // Clears the old children and resets the index, so child positions match the order of
        // items.
        binding.activitiesContainer.removeAllViews()
        mCurrentIndex = 0
        val data = mData ?: return
        data.items?.forEach {
            val view = createActivityView(it)
            binding.activitiesContainer.addView(view)
        }
    }

    /**
     * Under 10000 the price is floored to whole yuan, so price % 1.0 is always 0 and the integer
     * form is used: 128.6 gives "¥128 起".
     */
    private fun getPriceSpanString(lowPrice: Double): SpannableString {
        if (lowPrice < 10000) {
            val price = floor(lowPrice)
            val text = if (price % 1.0 == 0.0) {
                "¥${price.toInt()} 起"
            } else {
                "¥$price 起"
            }
            val spannableString = SpannableString(text)
            // The font is loaded from assets again on each call.
            val typeface = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF3D8E")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TypefaceSpan(typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // For "¥128 起" (length 6) the number span is 1..4, "128", at 16 sp; the ¥ at 0..1 is 9
            // sp and the trailing " 起" is grey, 8 sp, normal style, with BaseLineSpan(-1f).
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF3D8E")), 1, text.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(16, true), 1, text.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TypefaceSpan(typeface), 1, text.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(8, true), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.NORMAL), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(BaseLineSpan(-1f), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        } else {
            // Shown in units of 10000, floored to one decimal: 12345 gives floor(12.345) = 12,
            // then 1.2, so "¥1.2万 起"; 20000 gives 2.0, which prints as "¥2万 起".
            var price = floor(lowPrice / 10000 * 10)
            price /= 10
            val text = if (price % 1.0 == 0.0) {
                "¥${price.toInt()}万 起"
            } else {
                "¥${price}万 起"
            }
            val spannableString = SpannableString(text)
            val typeface = Typeface.createFromAsset(context.assets, "fonts/D-DIN-Bold.otf")
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF3D8E")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TypefaceSpan(typeface), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // For "¥1.2万 起" (length 7) the number is 1..4 "1.2", 万 is 4..5 and " 起" is 5..7.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF3D8E")), 1, text.length - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(16, true), 1, text.length - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TypefaceSpan(typeface), 1, text.length - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 万 keeps the pink colour and D-DIN typeface but at 8 sp, with the same
            // BaseLineSpan(-1f) as the trailing " 起".
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF3D8E")), text.length - 3, text.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(8, true), text.length - 3, text.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TypefaceSpan(typeface), text.length - 3, text.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(BaseLineSpan(-1f), text.length - 3, text.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(8, true), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.NORMAL), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(BaseLineSpan(-1f), text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
    }
}
