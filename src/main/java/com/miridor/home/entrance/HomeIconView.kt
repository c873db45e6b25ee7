/*
 * Shows up to ten shortcut icons in a vertical grid of five columns, with the first row drawn
 * larger than the second. The adapter is built in onFinishInflate on the same mIcons list that
 * bindData clears and refills, so bindData only has to notify the adapter for the grid to change.
 * When an item is bound, its poster and name are loaded, and an optional tips badge is shown and
 * animated. Tapping an item navigates to that icon's schema and records a click event.
 */
package com.miridor.home.entrance

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obdelia.azeroth.utils.toPx
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.IconsBean
import com.miridor.main.GlideApp

class HomeIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Five columns means positions 0–4 form the first row, which is the split convert uses to
        // size icons.
        findViewById<RecyclerView>(R.id.rv_icons).layoutManager =
            GridLayoutManager(this.context, 5, RecyclerView.VERTICAL, false)
        // The adapter holds mIcons itself rather than a copy. mIcons is initialised during
        // construction, before inflation finishes.
        mIconAdapter = IconAdapter(R.layout.item_home_icon, mIcons)
        findViewById<RecyclerView>(R.id.rv_icons).adapter = mIconAdapter
        findViewById<RecyclerView>(R.id.rv_icons).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // A bad position or a failing navigation is printed and swallowed. Because goTo
                // runs first, a throw there also skips the click event.
                try {
                    NavigationHelper.goTo(this@HomeIconView.context, mIcons[position].schema)
                    PNViewEventRecorder.onClick(
                            "类目-${mIconAdapter?.getItem(position)?.name}",
                            HomeFragment::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Applied to the whole badge animation in startAnimation.
     */
    private val interpolator = PathInterpolator(0.4f, 0.00f, 0.6f, 1f)

    private var mRvIcons: RecyclerView? = null
    /**
     * These are pixel values from toPx, kept in pairs. convert picks one value of each pair
     * depending on which row the item is in.
     */
    private val mNormalSize = 42.toPx()
    private val mMiniSize = 26.toPx()
    private val mNormalBottom = 42.toPx()
    private val mMinBottom = 28.toPx()
    private val mNormalTop = 22.toPx()
    private val mMinTop = 12.toPx()

    private val mIcons: MutableList<IconsBean> = mutableListOf()

    /**
     * 绑定数据
     */
    fun bindData(shortcuts: List<IconsBean>) {
        mIcons.clear()
        // The list is capped at two full rows. For example, 12 shortcuts keep items 0–9, and an
        // empty list empties the grid.
        mIcons.addAll(if (shortcuts.size > 10) shortcuts.subList(0, 10) else shortcuts)
        // If this is called before onFinishInflate, the adapter is still null. The filled list
        // then appears once the adapter is created on it.
        mIconAdapter?.notifyDataSetChanged()
    }

    private var mIconAdapter: IconAdapter? = null

    private inner class IconAdapter(layoutResId: Int, data: MutableList<IconsBean>?) :
        BaseQuickAdapter<IconsBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: IconsBean) {
            val iv = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
            val layoutParams = iv.layoutParams as ViewGroup.MarginLayoutParams
            val ivTips = helper.itemView.findViewById<ImageView>(R.id.iv_icon_tips)
            val layoutParamsTips = ivTips.layoutParams as ViewGroup.MarginLayoutParams
            // First row: 42 size, top margin 12 and badge bottom margin 42. Later rows: 26 size,
            // top margin 22 and badge bottom margin 28.
            if (helper.layoutPosition < 5) {
                layoutParams.width = mNormalSize
                layoutParams.height = mNormalSize
                layoutParams.topMargin = mMinTop
                layoutParamsTips.bottomMargin = mNormalBottom
            } else {
                layoutParams.width = mMiniSize
                layoutParams.height = mMiniSize
                layoutParams.topMargin = mNormalTop
                layoutParamsTips.bottomMargin = mMinBottom
            }
            GlideApp.with(this@HomeIconView.context).load(item.poster)
                .into(helper.itemView.findViewById<ImageView>(R.id.iv_icon))
            helper.setText(R.id.tv_icon_name, item.name)
            // Item views are recycled, so both branches must set the badge's visibility. Otherwise
            // a badge from an earlier item could reappear on an item without tips.
            if (!TextUtils.isEmpty(item.iconTips)) {
                helper.itemView.findViewById<ImageView>(R.id.iv_icon_tips).visibility =
                    View.VISIBLE
                GlideApp.with(this@HomeIconView.context).load(item.iconTips)
                    .into(helper.itemView.findViewById<ImageView>(R.id.iv_icon_tips))
                try {
                    // The animation is started again every time the item is bound, including on
                    // rebinds after scrolling.
                    startAnimation(helper.itemView.findViewById<ImageView>(R.id.iv_icon_tips))
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            } else {
                helper.itemView.findViewById<ImageView>(R.id.iv_icon_tips).visibility = View.GONE
            }
        }
    }


    private fun startAnimation(imageView: ImageView) {
        // Rotation swings around a point on the badge's left edge, 14 (toPx) down.
        imageView.pivotX = 0f
        imageView.pivotY = 14.toPx().toFloat()
        val animatorSet = AnimatorSet()
        // Duration 0 snaps the badge to -5° before the swing starts.
        val start = ObjectAnimator.ofFloat(imageView, "rotation", -5f).setDuration(0)
        val animatorAngle1 = ObjectAnimator.ofFloat(imageView, "rotation", 4f).setDuration(850)
        val animatorAngle2 = ObjectAnimator.ofFloat(imageView, "rotation", -10f).setDuration(250)
        val animatorAngle3 = ObjectAnimator.ofFloat(imageView, "rotation", 6f).setDuration(150)
        val animatorAngle4 = ObjectAnimator.ofFloat(imageView, "rotation", -10f).setDuration(250)
        val animatorAngle5 = ObjectAnimator.ofFloat(imageView, "rotation", 6f).setDuration(150)
        val animatorRestore = ObjectAnimator.ofFloat(imageView, "rotation", 0f).setDuration(100)
        val sx = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f).setDuration(850)
        val sy = ObjectAnimator.ofFloat(imageView, "scaleY", 0f, 1f).setDuration(850)
        val sa = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f).setDuration(850)
        // The rotation runs -5 → 4 (850 ms) → -10 (250) → 6 (150) → -10 (250) → 6 (150) → 0 (100),
        // for 1750 ms in total.
        animatorSet.playSequentially(
            start,
            animatorAngle1,
            animatorAngle2,
            animatorAngle3,
            animatorAngle4,
            animatorAngle5,
            animatorRestore
        )
        // This ties scale and fade to start. Since start lasts 0 ms, the 850 ms grow-and-fade-in
        // runs alongside the first 850 ms swing.
        animatorSet.playTogether(start, sx, sy, sa)
        // Setting the interpolator on the set applies it to every child animation, including the
        // zero-length snap.
        animatorSet.interpolator = interpolator
        animatorSet.start()
    }

}
