/*
 * Switches the first bottom tab's Lottie icon between a default look and a scroll-to-top look as
 * the home list scrolls. The scroll listener is registered at construction and reads the floor
 * type of the first visible item. It calls one of the two play methods only when state shows the
 * tab is in the other mode, so each animation runs once per change rather than on every scroll
 * event. Each play method swaps the static icon, restarts the Lottie animation with a new asset,
 * then records the new state.
 */
package com.miridor.main

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.miridor.android.R
import com.miridor.home.entrance.HomeMultiAdapter
import com.miridor.lib.view.LottieTabView
import com.miridor.lib.view.MultiTypeIndicator

class MainBottomNavigationHelper constructor(
    _recyclerView: RecyclerView,
    _indicator: MultiTypeIndicator
) {
    private val recyclerView: RecyclerView = _recyclerView
    /**
     * Both casts throw at construction if the RecyclerView has no LinearLayoutManager or no
     * HomeMultiAdapter yet, so the list must be configured before this helper is built.
     */
    private val layoutManager: LinearLayoutManager = _recyclerView.layoutManager as LinearLayoutManager
    private val adapter: HomeMultiAdapter = _recyclerView.adapter as HomeMultiAdapter
    private val indicator = _indicator
    private var lottieTabView: LottieTabView? = null
    private var lottieAnimationView: LottieAnimationView? = null

    /**
     * Holds TYPE_NORMAL or TYPE_TOP. It changes only inside the play methods, and only when tab 0
     * is a LottieTabView.
     */
    var state = TYPE_NORMAL

    init {
        setListener()
    }

    /**
     * Returns true once the list has moved down at all, because the vertical offset is 0 only at
     * the very top.
     */
    fun canScrollToTop(): Boolean {
        return recyclerView.computeVerticalScrollOffset() > 0
    }

    fun setListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val index = layoutManager.findFirstVisibleItemPosition()
                // NO_POSITION, which occurs for example when the list is empty, is skipped so it
                // is never used as an index into adapter.data.
                if (index == RecyclerView.NO_POSITION) {
                    return
                }
                val floorBean = adapter.data[index]

                // floor type 8 at the top switches the home tab to its scroll-to-top state
                if (floorBean.type == 8) {
                    if (state == TYPE_NORMAL) {
                        playScrollToTopAnimation()
                    }
                } else {
                    if (state == TYPE_TOP) {
                        playReturnToNormalAnimation()
                    }
                }
            }
        })
    }

    fun playScrollToTopAnimation() {
        val multiTypeTabViews = indicator.getMultiTypeTabViews()
        val tabView = multiTypeTabViews[0]
        if (tabView is LottieTabView) {
            lottieTabView = tabView
            if (lottieTabView != null) {
                lottieAnimationView = lottieTabView!!.getLottieAnimationView()
                lottieTabView!!.setStaticIconSelected(
                    lottieTabView!!.context.getDrawable(R.drawable.tab_home_p_top),
                    false
                )
                lottieAnimationView?.cancelAnimation();
                lottieAnimationView?.setAnimation("navigation/home_state_top.json")
                lottieAnimationView?.playAnimation()
                state = TYPE_TOP
            }
        }
    }

    fun playReturnToNormalAnimation() {
        val multiTypeTabViews = indicator.getMultiTypeTabViews()
        val tabView = multiTypeTabViews[0]
        if (tabView is LottieTabView) {
            lottieTabView = tabView
            if (lottieTabView == null) {
                return
            }
            lottieAnimationView = lottieTabView!!.getLottieAnimationView()
            lottieTabView!!.setStaticIconSelected(
                lottieTabView!!.context.getDrawable(R.drawable.tab_home_p),
                false
            )
            lottieAnimationView?.cancelAnimation()
            lottieAnimationView?.setAnimation("navigation/home_state_default.json")
            lottieAnimationView?.playAnimation();
            state = TYPE_NORMAL
        }
    }

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_TOP = 1
    }
}
