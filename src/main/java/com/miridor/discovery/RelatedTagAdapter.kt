/*
 * Binds tag items that can be selected to a pair of overlapping text views. Both carry the tag's
 * name, and isSelect shows one and hides the other. Both views are registered as child click
 * targets, so taps reach the adapter's item-child click listener with the tapped view's id.
 */
package com.miridor.discovery

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.miridor.android.R

class RelatedTagAdapter(layoutResId: Int, data: MutableList<TagBeanWithSelect>) : BaseQuickAdapter<TagBeanWithSelect, BaseViewHolder>(layoutResId, data){
    override fun convert(helper: BaseViewHolder, tagBeanWithSelect: TagBeanWithSelect) {
        // Both ids are registered because either view may be the visible one after a state change.
        helper.addOnClickListener(R.id.tv_video_tag_name_status_off)
        helper.addOnClickListener(R.id.tv_video_tag_name_status_on)
        helper.setText(R.id.tv_video_tag_name_status_off, tagBeanWithSelect.tagBean?.name)
        helper.setText(R.id.tv_video_tag_name_status_on, tagBeanWithSelect.tagBean?.name)
        // Setting both visibilities on every bind keeps recycled rows from showing a stale
        // selection.
        if (tagBeanWithSelect.isSelect) {
            helper.getView<SuperTextView>(R.id.tv_video_tag_name_status_on).visibility = View.VISIBLE
            helper.getView<SuperTextView>(R.id.tv_video_tag_name_status_off).visibility = View.GONE
        } else {
            helper.getView<SuperTextView>(R.id.tv_video_tag_name_status_on).visibility = View.GONE
            helper.getView<SuperTextView>(R.id.tv_video_tag_name_status_off).visibility = View.VISIBLE
        }
    }

}
