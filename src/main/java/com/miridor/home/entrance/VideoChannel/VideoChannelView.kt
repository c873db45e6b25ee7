/*
 * Shows a horizontally paged list of equal-width cards between a header and a footer, snapping one
 * card into place and shrinking and shifting cards by their distance from the screen center. Data
 * enters through setData into the list handed to the adapter. The customizer fills each card, and
 * the listener hears about settled cards and releases. Each touch first goes through a gesture
 * detector that sums leftward drag, but only while the list cannot scroll further toward its end,
 * and arms the footer once the sum passes a threshold. Lifting the finger while the footer is
 * armed fires onRelease. Adapter positions are data indexes plus one, because the header takes
 * position zero.
 */
package com.miridor.home.entrance.VideoChannel

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import kotlin.math.abs

class VideoChannelView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

  /**
   * Sum of drag distances since the end was reached; reset on release, on cancel, or on any
   * rightward move.
   */
  private var distances = 0
  /**
   * True while the footer shows its armed text; decides whether a release notifies the listener.
   */
  private var flag = false
  /**
   * Refreshed on every scroll-state change; true when the list cannot scroll further toward its
   * end.
   */
  private var reachEnd = false

  /**
   * Read only by setData, so it must be set before setData to take effect.
   */
  private var initialPage = 1;
  private val header = VideoChannelHeader(context)
  private val footer = VideoChannelFooter(context)
  private val data = mutableListOf<T>()

  /**
   * Gap kept on each side of a card, and also the offset setData scrolls to.
   */
  private val spaceToEdge = ConvertUtils.dp2px(43)

  /**
   * Index read by getCurrentData and getCurrentViewGroup; set by setData and whenever scrolling
   * goes idle.
   */
  private var currentPosition = initialPage

  private var mListener: VideoChannelViewListener<in T>? = null

  private var recyclerView: RecyclerView? = null
  private var adapter: VideoChannelAdapter<T>? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.video_channel_view, this, true)
    recyclerView = findViewById(R.id.rv_video_channel)

    // A screen width of 1080 with spaceToEdge at 129 gives cards 822 wide.
    val itemWidth = screenWidth() - spaceToEdge * 2
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    recyclerView?.layoutManager = layoutManager;
    // Adding the header and footer here puts the header at adapter position 0 and data index i at
    // position i + 1.
    adapter = VideoChannelAdapter(itemWidth, data).apply {
      addHeaderView(header, 0, 0)
      addFooterView(footer, 0, 0)
    }

    recyclerView?.adapter = adapter

    val gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
      override fun onShowPress(e: MotionEvent?) {

      }

      override fun onSingleTapUp(e: MotionEvent?): Boolean {
        return false
      }

      override fun onDown(e: MotionEvent?): Boolean {
        return false
      }

      override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
      }

      override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // Drag counts only at the end of the list; a positive distanceX is a leftward finger move.
        if (reachEnd) {
          distances += distanceX.toInt()
          // Three moves of 40 reach 120 and arm the footer; any later rightward move resets the
          // sum to zero and disarms it.
          if (distances > 100) {
            flagOn()
          }
          if (distanceX < 0) {
            distances = 0
            flagOff()
          }
        }
        return false
      }

      override fun onLongPress(e: MotionEvent?) {

      }

    })

    // Stops ancestors from intercepting, so horizontal drags stay with the list; up and cancel
    // skip the detector and end the overscroll gesture.
    recyclerView?.setOnTouchListener { v, event ->
      v.parent.requestDisallowInterceptTouchEvent(true)
      var handled = false
      if (event.action == MotionEvent.ACTION_UP) {
        onRelease()
      } else if (event.action == MotionEvent.ACTION_CANCEL) {
        onCancel()
      } else {
        handled = gestureDetector.onTouchEvent(event)
      }
      // Returning false lets the RecyclerView still scroll from the same events.
      handled
    }

    recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only a settled list reports a new item, while reachEnd is refreshed on every state
        // change, including the start of a drag.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
          currentPosition = firstVisibleItem
          didScrollToIndex(firstVisibleItem)
        }
        reachEnd = !(recyclerView.canScrollHorizontally(1))
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Rescales the cover of each attached child, child indexes 0 through last minus first, on
        // every scroll step so that cards resize continuously.
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val visibleCounts = lastVisibleItem - firstVisibleItem
        val visibleItems = mutableListOf<View>()
        for (index in 0..visibleCounts) {
          val child = recyclerView.getChildAt(index)
          child?.let { visibleItems.add(it) }
        }
        val coverViews: MutableList<View> = mutableListOf()
        for (child in visibleItems) {
          child.findViewById<View>(R.id.cover_view)?.let { coverViews.add(it) }
        }
        for (coverView in coverViews) {
          calculateScaleForCover(coverView)
        }
        super.onScrolled(recyclerView, dx, dy)
      }
    })
    // Snaps so that one card settles centered after each drag or fling.
    val helper = PagerSnapHelper();
    helper.attachToRecyclerView(recyclerView)
  }

  /**
   * Adds one to skip the header; if no cover view is returned, the listener is not called.
   */
  private fun didScrollToIndex(index: Int) {
    val item = adapter?.getItem(index)
    val coverView = adapter?.getViewByPosition(recyclerView, index + 1, R.id.cover_view) as ViewGroup?
    if (coverView != null) {
      mListener?.onScrollToItem(index, item!!, coverView)
    }
  }

  fun setInitialPage(index: Int) {
    initialPage = index
  }

  fun setCustomizer(customizer: VideoChannelAdapterCustomizer<in T>) {
    adapter?.setCustomizer(customizer)
  }

  fun setListener(listener: VideoChannelViewListener<in T>) {
    mListener = listener
  }

  /**
   * Replaces the contents in place; empty input gives the range 0..-1, so nothing is added. It
   * then scrolls the initial item spaceToEdge from the left and reports it.
   */
  fun setData(newData: List<T>) {
    this.data.clear()
    for (index in 0..(newData.size - 1)) {
      this.data.add(this.data.size, newData[index])
    }
    recyclerView?.adapter?.notifyDataSetChanged()
    currentPosition = initialPage
    var layoutManager = recyclerView?.layoutManager as LinearLayoutManager
    layoutManager.scrollToPositionWithOffset(initialPage + 1, spaceToEdge)
    didScrollToIndex(initialPage)
  }

  fun getCurrentData(): T? {
    return adapter?.getItem(currentPosition)
  }

  /**
   * Uses the same plus-one header offset as didScrollToIndex.
   */
  fun getCurrentViewGroup(): ViewGroup? {
    return adapter?.getViewByPosition(recyclerView, currentPosition + 1, R.id.cover_view) as ViewGroup?
  }

  private fun flagOn() {
    footer.flagOn()
    flag = true
  }

  private fun flagOff() {
    footer.flagOff()
    flag = false
  }

  /**
   * Only an armed gesture notifies the listener; the counter resets either way.
   */
  private fun onRelease() {
    distances = 0
    if (flag) {
      flagOff()
      mListener?.onRelease()
    }
  }

  /**
   * A cancel disarms the footer without notifying the listener.
   */
  private fun onCancel() {
    distances = 0
    if (flag) {
      flagOff()
    }
  }

  /**
   * A card centered on screen gets scale 1 and no shift. One whose center sits half of inputRange
   * to the right gets scale about 0.951 and moves left by half of xOffset. Cards past the range
   * clamp at 0.902439 and at plus or minus xOffset.
   */
  private fun calculateScaleForCover(coverView: View) {
    val location = IntArray(2)
    coverView.getLocationInWindow(location)
    val center = location[0] + coverView.width / 2
    val centralPoint = screenWidth() / 2
    val xDeviation = (centralPoint - center).toFloat()

    val scale = 1f
    // Evaluates to dp2px(6): 16/9 × 16 truncates to 28, halves to 14, and loses 8.
    val scaledHeight = ConvertUtils.dp2px(((16.0f / 9) * 16).toInt() / 2 - 8).toFloat()

    val inputRange = Range(0f, (centralPoint - spaceToEdge).toFloat())
    val scaleOutputRange = Range(scale, 0.902439f)

    val xOffset = scaledHeight
    val translationRange = Range(0f, xOffset)
    val translationLimitRange = Range(-xOffset, xOffset)

    val scaleInterpolator = ValueInterpolator(inputRange, scaleOutputRange, scaleOutputRange)
    val translationInterpolator = ValueInterpolator(inputRange, translationRange, translationLimitRange)

    val sx = scaleInterpolator.getOutput(abs(xDeviation))
    // The deviation is signed, so a card right of center shifts left, toward the center.
    val tx = translationInterpolator.getOutput(xDeviation)

    coverView.scaleX = sx
    coverView.scaleY = sx
    coverView.translationX = tx
  }

  /**
   * Reads the default display size on every call, which includes each scroll step through
   * calculateScaleForCover.
   */
  private fun screenWidth(): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size.x
  }
}
