/*
 * Shows a home-page card of free-show posters grouped into pages of three, which cross-fade every
 * five seconds when there are at least two pages. bindData stores the bean, stops the timer,
 * builds one horizontal row per chunk in posterContainer and shows page 0 at once; the first tick
 * comes 5000 ms later. Each tick is posted to the main thread and compared with the current
 * mTimer, so only ticks from the newest timer switch pages. Attaching and detaching start and stop
 * the rotation, and a click opens the bean's schema.
 */
package com.miridor.home.entrance

import android.content.Context
import android.os.Handler
import android.os.Looper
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
import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.android.R
import com.miridor.android.databinding.ItemHomeOpFreeShowBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.HomeOpbean
import com.miridor.main.GlideApp

import java.util.Timer
import java.util.TimerTask

open class HomeOpFreeShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ItemHomeOpFreeShowBinding
    private var mCurrentIndex = 0
    private var mData: HomeOpbean? = null
    private var mTimer: Timer? = null

    /**
     * Recomputed from mData on every call: 7 items give pages of 3, 3 and 1. Returns null when
     * nothing is bound.
     */
    private fun getChunkedData(): List<List<HomeOpbean.HomeOpItemData>>? {
        return mData?.items?.chunked(3)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemHomeOpFreeShowBinding.bind(this)
        binding.root.setOnClickListener {
            // The target comes from the bound bean, so it is null before bindData.
            NavigationHelper.goTo(context, mData?.schema)
            PNLogger.clickHomeFreeShow()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rotation only starts when there is more than one page.
        if (mTimer == null && (getChunkedData()?.size ?: 0) > 1) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        stopTimer()
        super.onDetachedFromWindow()
    }

    private fun stopTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    fun bindData(data: HomeOpbean) {
        mData = data
        stopTimer()
        binding.tvMainTitle.text = data.mainTitle
        binding.tvSubTitle.text = data.subTitle
        val chunkedData = getChunkedData()
        if (!chunkedData.isNullOrEmpty()) {
            addPosterView()
            mCurrentIndex = 0
            // Both branches show page 0; because index equals mCurrentIndex, that page is simply
            // made visible without animation.
            if (chunkedData.size <= 1) {
                showPostersView(mCurrentIndex)
            } else {
                showPostersView(mCurrentIndex)
                startTimer()
            }
        }
    }

    private fun startTimer() {
        // Stopping first keeps at most one timer alive. The first tick is delayed 5000 ms because
        // bindData has already shown page 0.
        stopTimer()
        val timer = Timer()
        mTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    // A tick queued before stopTimer or before a newer startTimer sees a different
                    // mTimer and is dropped.
                    if (mTimer !== timer) return@post
                    var nextIndex = mCurrentIndex + 1
                    // Wraps around: with 3 pages the order is 0, 1, 2, 0.
                    if (nextIndex >= (getChunkedData()?.size ?: 0)) {
                        nextIndex = 0
                    }
                    showPostersView(nextIndex)
                }
            }
        }, 5000, 5000)
    }

    /**
     * Cross-fades pages over 1000 ms with the same alpha and scale steps as the calendar card; a
     * page other than the current one must exist as a child.
     */
    private fun showPostersView(index: Int) {
        if (index == mCurrentIndex) {
            // 已是当前页时直接显示，不做切换动画
            binding.posterContainer.getChildAt(index)?.visibility = View.VISIBLE
            return
        }
        val currentView = binding.posterContainer.getChildAt(mCurrentIndex)
        val showView = binding.posterContainer.getChildAt(index)
        showView.visibility = View.VISIBLE
        showView.alpha = 0f
        showView.scaleX = 0.95f
        showView.scaleY = 0.95f
        currentView.animate()
            .alpha(0f)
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
        mCurrentIndex = index
    }

    private fun createPostersView(): LinearLayout {
        val postersView = LinearLayout(context)
        postersView.orientation = LinearLayout.HORIZONTAL
        postersView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Pages start hidden; showPostersView reveals them.
        postersView.visibility = View.INVISIBLE
        return postersView
    }

    private fun createPosterView(index: Int, data: HomeOpbean.HomeOpItemData): View {
        val view = LayoutInflater.from(context).inflate(
            R.layout.home_op_free_show_poster_view,
            binding.root as ViewGroup,
            false
        )
        val layoutParams = LinearLayout.LayoutParams(
            HomeOpView.posterWidth(),
            HomeOpView.posterHeight()
        )
        // The third poster of a page (index 2) gets no end margin and the others get 6 dp, so a
        // full row is three poster widths plus 12 dp.
        if (index == 2) {
            // 第三个不需要设置margin
            layoutParams.marginEnd = DisplayUtils.dp2Px(view.context, 0f)
        } else {
            layoutParams.marginEnd = DisplayUtils.dp2Px(view.context, 6f)
        }
        view.layoutParams = layoutParams
        GlideApp.with(view.context).load(data.poster)
            .transform(RoundedCorners(ConvertUtils.dp2px(6f)))
            .into(view.findViewById<ImageView>(R.id.iv_poster))
        // This card shows the actor name rather than the item name.
        view.findViewById<TextView>(R.id.tv_name).text = data.actorName
        return view
    }

    private fun addPosterView() {
        // Pages and the posters within them follow item order, so child index equals page index.
        binding.posterContainer.removeAllViews()
        getChunkedData()?.forEach { it ->
            val postersView = createPostersView()
            it.forEachIndexed { index, data ->
                val posterView = createPosterView(index, data)
                postersView.addView(posterView)
            }
            binding.posterContainer.addView(postersView)
        }
    }
}
