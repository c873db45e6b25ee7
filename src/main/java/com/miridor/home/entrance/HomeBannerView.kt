/*
 * Wraps a banner carousel found by id once inflation finishes and sets it up with a circle
 * indicator, a 5000 ms auto loop and a lifecycle observer. bindData skips null or empty lists.
 * Otherwise each call installs a new HomeBannerAdapter and starts the carousel.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.miridor.android.R
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

class HomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in onFinishInflate; calling bindData earlier throws because the property is still
     * uninitialised.
     */
    private lateinit var mBannerView: Banner<com.miridor.lib.model.Banner, HomeBannerAdapter>

    override fun onFinishInflate() {
        super.onFinishInflate()
        mBannerView = findViewById(R.id.banner)
        initBanner()
    }

    private fun initBanner() {
        mBannerView.setIndicator(CircleIndicator(mBannerView.context))
        mBannerView.apply {
            setLoopTime(5000)
            isAutoLoop(true)
            // The cast throws unless the view's context is a LifecycleOwner.
            addBannerLifecycleObserver(context as LifecycleOwner)
        }
    }

    fun bindData(banners: List<com.miridor.lib.model.Banner>?) {
        if (banners.isNullOrEmpty()) {
            return
        }
        val adapter = HomeBannerAdapter(banners)
        mBannerView.setAdapter(adapter)
        mBannerView.start()
    }
}
