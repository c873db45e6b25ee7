/*
 * A LinearLayout that pairs a TabLayout with a ViewPager2 and shows one fragment page for each
 * waterfall tab. After inflation it links the two widgets so that each follows the other. It also
 * gives the pager a white-to-gray gradient once the pager has a height. bindData rebuilds
 * everything: it clears the tabs, builds a fresh adapter from the hosting MainActivity, keeps only
 * the tabs whose type yields a fragment, and adds a custom tab view for each one. Tab selection
 * keeps currentIndex, the tab styling and the pager position in step.
 */
package com.miridor.home.entrance

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.obdelia.azeroth.utils.LogUtils
import com.google.android.material.tabs.TabLayout
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.home.entrance.waterfall.HomeWaterfallPagerMultiAdapter
import com.miridor.lib.model.HomeWaterfall
import com.miridor.main.MainActivity

class HomeWaterfallView : LinearLayout {
    /**
     * Opaque color used for the middle and bottom stops of the pager gradient in setBackGround.
     */
    val backgroundColor = 0xFFEEEEEE.toInt()

    /**
     * After bindData, index i here matches TabLayout tab i and fragment i in the adapter.
     */
    val tabs = ArrayList<HomeWaterfall.Tab>()
    val pagerMap = SparseArray<IHomeWaterfallPager>()
    /**
     * Position of the last selected tab; it starts at 0, so the first selection of tab 0 records
     * no click event.
     */
    var currentIndex: Int = 0
    var mWaterfall: HomeWaterfall? = null
    var adapter: HomeWaterfallPagerMultiAdapter? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
    }

    /**
     * Both helpers look up children of the inflated layout, so they can only run once inflation
     * has finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        setBackGround()

        setListener()
    }

    private fun setListener() {

        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // The title color stays the same as in the selected state; only the weight, the size
            // and the background image change.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                view?.apply {
                    val tab_title = findViewById<TextView>(R.id.tab_title)
                    tab_title.setTextColor(
                            ContextCompat.getColor(
                                    this@HomeWaterfallView.context,
                                    com.miridor.lib.R.color.text_0
                            )
                    )
                    tab_title.typeface = Typeface.DEFAULT
                    tab_title.textSize = 16f

                    val imageView = findViewById<ImageView>(R.id.tab_background)
                    imageView.visibility = View.INVISIBLE
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val view = tab.customView
                view?.apply {
                    val tab_title = findViewById<TextView>(R.id.tab_title)
                    tab_title.setTextColor(
                            ContextCompat.getColor(
                                    this@HomeWaterfallView.context,
                                    com.miridor.lib.R.color.text_0
                            )
                    )
                    tab_title.typeface = Typeface.DEFAULT_BOLD
                    tab_title.textSize = 18f

                    // A click event is recorded only when the index really changes. For example,
                    // moving from tab 0 to tab 2 records tabs[2].name once. Swipes reach this
                    // method through onPageSelected, so they are recorded too.
                    if (currentIndex != tab.position) {
                        PNViewEventRecorder.onClick(
                                "${tabs[tab.position].name}",
                                HomeFragment::class.java
                        )
                        currentIndex = tab.position
                    }

                    // The background image is shown only while the first tab is selected.
                    if (currentIndex == 0) {
                        val imageView = findViewById<ImageView>(R.id.tab_background)
                        imageView.visibility = View.VISIBLE
                    } else {
                        val imageView = findViewById<ImageView>(R.id.tab_background)
                        imageView.visibility = View.INVISIBLE
                    }
                }


                val position = tab.position
                // If the selection came from a swipe, the pager is already on this page, so
                // setCurrentItem is skipped. This stops the two listeners from calling each other
                // in a loop.
                if (position != findViewById<ViewPager2>(R.id.view_pager).currentItem) {
                    LogUtils.d(TAG, "tab position is ${tab.position}")
                    LogUtils.d(TAG, "adapter itemCount is ${adapter?.itemCount ?: 0}")
                    findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(tab.position, true)
                }
            }

        })
        findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This is the same guard in the other direction: only a real mismatch selects the
                // tab, and that tab's listener then finds the pager already in place.
                if (findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition != position) {
                    findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)?.select()
                }
                super.onPageSelected(position)
            }

        })

    }

    /**
     * The hosting context must be a MainActivity, or the casts below throw ClassCastException.
     */
    fun bindData(waterfall: HomeWaterfall) {

        findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
        mWaterfall = waterfall
        tabs.run {
            clear()
            pagerMap.clear()
            addAll(waterfall.tabs)
        }
        adapter = null
        // The fragments are appended after this adapter is set on the pager, so the
        // notifyDataSetChanged call at the end is what makes the pager see them.
        adapter = HomeWaterfallPagerMultiAdapter(
                (context as MainActivity).supportFragmentManager,
                (context as MainActivity).lifecycle
        )
        findViewById<ViewPager2>(R.id.view_pager).adapter = adapter

        tabs.retainAll { tab ->
            val factory = HomeWaterFallPagerFactory()
            val fragment = factory.provideFragment(tab.type, tab.id, waterfall.items?.data)
            // A tab type with no fragment adds none, and that tab is dropped so tabs stays in
            // step with the fragment list.
            if (null != fragment) {
                LogUtils.d(TAG, "this fragment hashcode is ${fragment.hashCode()}")
                adapter?.mFragmentList?.add(fragment)
            }
            null != fragment
        }

        // 添加tab
        for (i: Int in 0 until tabs.size) {
            val tab = findViewById<TabLayout>(R.id.tab_layout).newTab()
            // The view is inflated with attachToRoot false because the TabLayout takes it through
            // customView. Inside apply, findViewById searches the inflated tab view, not this
            // layout.
            val view = LayoutInflater.from(context)
                    .inflate(R.layout.tab_home_custom, findViewById<TabLayout>(R.id.tab_layout), false).apply {
                        val tab_title = findViewById<TextView>(R.id.tab_title)
                        tab_title.text = tabs[i].name
                    }
            tab.customView = view
            findViewById<TabLayout>(R.id.tab_layout).addTab(tab)
        }

        // Middle dividers are applied to the TabLayout's first child only when that child is a
        // LinearLayout.
        if (findViewById<TabLayout>(R.id.tab_layout).childCount > 0) {
            findViewById<TabLayout>(R.id.tab_layout).getChildAt(0)?.apply {
                if (this is LinearLayout) {
                    showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    dividerDrawable = ContextCompat.getDrawable(
                            this@HomeWaterfallView.context,
                            R.drawable.shape_tablayout_divider_gray
                    )
                }
            }
        }

        adapter?.notifyDataSetChanged()
    }

    private fun setBackGround() {
        // Waiting for the first layout ensures the pager height is known; removing the listener
        // straight away makes the background setup run once.
        findViewById<ViewPager2>(R.id.view_pager).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<ViewPager2>(R.id.view_pager).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val shaderFactory = object : ShapeDrawable.ShaderFactory() {
                    override fun resize(width: Int, height: Int): Shader {
                        // The gradient is white at the top, reaches backgroundColor at 40% of the
                        // pager height and stays that color to the bottom. For example, a pager
                        // 1000px high is fully gray from 400px down.
                        return LinearGradient(
                                0f, 0f, 0f, findViewById<ViewPager2>(R.id.view_pager).height.toFloat(), intArrayOf(
                                0xFFFFFFFF.toInt(),
                                backgroundColor,
                                backgroundColor
                        ), floatArrayOf(0f, 0.4f, 1f), Shader.TileMode.REPEAT
                        )
                    }
                }

                val drawable = PaintDrawable()
                drawable.shape = RectShape()
                drawable.shaderFactory = shaderFactory
                findViewById<ViewPager2>(R.id.view_pager).background = drawable
            }
        })
    }

    companion object {
        var TAG: String = javaClass.simpleName ?: ""
    }
}
