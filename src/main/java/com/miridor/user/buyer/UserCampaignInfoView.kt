/*
 * Shows two, three or four benefit entries, each with an icon, a title and a subtitle, and opens
 * an entry's androidSchema link when it is tapped. bindData drops null entries and stores the
 * rest. handleDataList then picks a layout by entry count, inflates it into this view and fills
 * its slots in list order through renderItem and setItemListener. Existing children are removed
 * first, so any other count leaves the view empty.
 */
package com.miridor.user.buyer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.BenefitIconBean
import com.miridor.main.GlideApp

class UserCampaignInfoView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {
    /**
     * Holds the non-null entries from the latest bindData call. It is cleared and refilled on
     * every call.
     */
    private val dataList: MutableList<BenefitIconBean> = arrayListOf()

    fun bindData(_dataList: List<BenefitIconBean?>?) {
        dataList.clear()
        // A null list, or one holding only nulls, becomes empty, so nothing is shown. For example,
        // [a, null, b] becomes [a, b] and gets the two-item layout.
        this.dataList.addAll(_dataList?.filterNotNull() ?: arrayListOf())

        handleDataList(this.dataList)
    }

    private fun handleDataList(_dataList: List<BenefitIconBean>) {
        // Removing old children stops repeated binds from stacking layouts. Sizes 0, 1 and above 4
        // match no branch, so the view stays blank.
        removeAllViews()
        when(_dataList.size) {
            2 -> {
                // With attachToRoot true, inflate adds the layout to this view and returns this
                // view, so the later findViewById calls search the new children.
                val view = LayoutInflater.from(context).inflate(R.layout.view_user_campaign_two_items, this, true)
                handleTwoItemLayout(view, _dataList)
            }
            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.view_user_campaign_three_items, this, true)
                handleThreeItemLayout(view, _dataList)
            }
            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.view_user_campaign_four_items, this, true)
                handleFourItemLayout(view, _dataList)
            }
        }
    }

    /**
     * Each layout has fixed slot ids, and entry i fills slot i, so the list's order decides the
     * on-screen order.
     */
    private fun handleTwoItemLayout(view: View, dataList: List<BenefitIconBean>) {
        renderItem(view.findViewById(R.id.iv_two_first_item),
            view.findViewById(R.id.tv_two_first_title),
            view.findViewById(R.id.tv_two_first_subtitle),
            dataList[0])
        // The layout must contain every cl_ id, because setItemListener takes a non-null
        // ConstraintLayout.
        setItemListener(view.findViewById(R.id.cl_two_first_item), dataList[0])

        renderItem(view.findViewById(R.id.iv_two_second_item),
            view.findViewById(R.id.tv_two_second_title),
            view.findViewById(R.id.tv_two_second_subtitle),
            dataList[1])
        setItemListener(view.findViewById(R.id.cl_two_second_item), dataList[1])
    }

    /**
     * Same pattern as the two-item case, with the three-item layout's ids and indices 0 to 2.
     */
    private fun handleThreeItemLayout(view: View, dataList: List<BenefitIconBean>) {
        renderItem(view.findViewById(R.id.iv_three_first_item),
            view.findViewById(R.id.tv_three_first_title),
            view.findViewById(R.id.tv_three_first_subtitle),
            dataList[0])
        setItemListener(view.findViewById(R.id.cl_three_first_item), dataList[0])

        renderItem(view.findViewById(R.id.iv_three_second_item),
            view.findViewById(R.id.tv_three_second_title),
            view.findViewById(R.id.tv_three_second_subtitle),
            dataList[1])
        setItemListener(view.findViewById(R.id.cl_three_second_item), dataList[1])

        renderItem(view.findViewById(R.id.iv_three_third_item),
            view.findViewById(R.id.tv_three_third_title),
            view.findViewById(R.id.tv_three_third_subtitle),
            dataList[2])
        setItemListener(view.findViewById(R.id.cl_three_third_item), dataList[2])
    }

    /**
     * Requires exactly four entries; indices 0 to 3 map to the first through fourth slots.
     */
    private fun handleFourItemLayout(view: View, dataList: List<BenefitIconBean>) {
        renderItem(view.findViewById(R.id.iv_four_first_item),
            view.findViewById(R.id.tv_four_first_title),
            view.findViewById(R.id.tv_four_first_subtitle),
            dataList[0])
        setItemListener(view.findViewById(R.id.cl_four_first_item), dataList[0])

        renderItem(view.findViewById(R.id.iv_four_second_item),
            view.findViewById(R.id.tv_four_second_title),
            view.findViewById(R.id.tv_four_second_subtitle),
            dataList[1])
        setItemListener(view.findViewById(R.id.cl_four_second_item), dataList[1])

        renderItem(view.findViewById(R.id.iv_four_third_item),
            view.findViewById(R.id.tv_four_third_title),
            view.findViewById(R.id.tv_four_third_subtitle),
            dataList[2])
        setItemListener(view.findViewById(R.id.cl_four_third_item), dataList[2])

        renderItem(view.findViewById(R.id.iv_four_fourth_item),
            view.findViewById(R.id.tv_four_fourth_title),
            view.findViewById(R.id.tv_four_fourth_subtitle),
            dataList[3])
        setItemListener(view.findViewById(R.id.cl_four_fourth_item), dataList[3])
    }

    /**
     * The views are nullable, so a slot missing an icon or text view is skipped for that part. A
     * null icon is passed to Glide as an empty string, and null titles show as blank text.
     */
    private fun renderItem(ivIcon: ImageView?, tvTitle: TextView?, tvSubTitle: TextView?, data: BenefitIconBean?) {
        ivIcon?.let {
            GlideApp.with(context)
                .load(data?.icon ?: "")
                .into(it)
        }

        tvTitle?.text = data?.title ?: ""

        tvSubTitle?.text = data?.subTitle ?: ""
    }

    /**
     * Makes the whole slot container clickable and focusable. A tap hands that entry's
     * androidSchema to NavigationHelper.goTo with this view's context.
     */
    private fun setItemListener(clItem: ConstraintLayout, data: BenefitIconBean) {
        clItem.isClickable = true
        clItem.isFocusable = true
        clItem.setOnClickListener {
            NavigationHelper.goTo(context, data.androidSchema)
        }
    }

}
