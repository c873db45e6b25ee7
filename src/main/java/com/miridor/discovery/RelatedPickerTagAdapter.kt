/*
 * Binds tag items that can be selected to a pair of overlapping text views, one styled as selected
 * and one as not. Both get the tag's name, and isSelect decides which one is visible, so exactly
 * one shows per row. This adapter registers no child click listeners.
 */
package com.miridor.discovery

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.miridor.android.R

class RelatedPickerTagAdapter(layoutResId: Int, data: MutableList<TagBeanWithSelect>) : BaseQuickAdapter<TagBeanWithSelect, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, tagBeanWithSelect: TagBeanWithSelect) {
        helper.setText(R.id.tv_video_tag_name_status_off, tagBeanWithSelect.tagBean?.name)
        helper.setText(R.id.tv_video_tag_name_status_on, tagBeanWithSelect.tagBean?.name)
        // Every bind sets both visibilities, so a recycled row never keeps the other item's state.
        if (tagBeanWithSelect.isSelect) {
            helper.getView<SuperTextView>(R.id.tv_video_tag_name_status_on).visibility = View.VISIBLE
            helper.getView<SuperTextView>(R.id.tv_video_tag_name_status_off).visibility = View.GONE
        } else {
            helper.getView<SuperTextView>(R.id.tv_video_tag_name_status_on).visibility = View.GONE
            helper.getView<SuperTextView>(R.id.tv_video_tag_name_status_off).visibility = View.VISIBLE
        }
    }

}
