/*
 * Screen that requires login and shows two pages in a pager, actors first and users second, under
 * two clickable tab headers. A tab click moves the pager with animation, and a page change
 * repaints the headers, so the headers stay in step whether the user taps or swipes. The layout's
 * toolbar serves as the action bar, and its home button closes the screen with a transition.
 */
package com.miridor.lineup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import com.miridor.android.databinding.ActivityMineFollowedBinding
import com.miridor.lib.R
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNBaseActivity

class MineFollowedActivity : PNBaseActivity() {
    companion object {
        /**
         * Does nothing when no activity is given; otherwise it starts the screen with no extras.
         */
        fun actionStart(context: Activity?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, MineFollowedActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityMineFollowedBinding.inflate(layoutInflater) }

    override fun isNeedLogin(): Boolean = true

    /**
     * Returning null means no default title bar is built; the toolbar from the layout is used
     * instead.
     */
    override fun createDefaultTitleBar(): BaseTitleBar? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated on this first access, before initView and setListener read
        // its views.
        setContentView(binding.root)
        initView()
        setListener()
    }

    override fun initView() {
        super.initView()
        // The title is cleared before the toolbar becomes the action bar, so it shows no text.
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)

        // 初始化 ViewPager
        binding.viewPager.adapter = MineFollowedPagerAdapter(supportFragmentManager)
    }

    override fun setListener() {
        super.setListener()
        binding.layoutTabActor.setOnClickListener {
            didSelectActorTab()
            // The header is repainted here at once; onPageSelected repaints it again when the page
            // actually changes.
            binding.viewPager.setCurrentItem(0, true)
        }
        binding.layoutTabUser.setOnClickListener {
            didSelectUserTab()
            binding.viewPager.setCurrentItem(1, true)
        }
        // 设置 ViewPager 事件
        binding.viewPager.addOnPageChangeListener(object :
            androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only positions 0 and 1 are handled, matching the order the tab clicks use.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> didSelectActorTab()
                    1 -> didSelectUserTab()
                }
            }

        })
    }

    /**
     * Both select methods mirror each other: the chosen tab gets a visible indicator and btn_red
     * text, and the other tab gets black text and an invisible indicator that still keeps its
     * space.
     */
    private fun didSelectActorTab() {
        binding.vTabActorIndicator.visibility = View.VISIBLE
        binding.vTabUserIndicator.visibility = View.INVISIBLE
        binding.tvTabActor.setTextColor(ContextCompat.getColor(context, R.color.btn_red))
        binding.tvTabUser.setTextColor(ContextCompat.getColor(context, R.color.black))
    }

    private fun didSelectUserTab() {
        binding.vTabActorIndicator.visibility = View.INVISIBLE
        binding.vTabUserIndicator.visibility = View.VISIBLE
        binding.tvTabActor.setTextColor(ContextCompat.getColor(context, R.color.black))
        binding.tvTabUser.setTextColor(ContextCompat.getColor(context, R.color.btn_red))
    }
}
