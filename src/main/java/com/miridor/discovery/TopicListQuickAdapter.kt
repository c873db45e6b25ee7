/*
 * Binds each row by handing its TopicBean to the TopicListItem found under R.id.container, then
 * raises rows of type 99 with an elevation of 4 on API 21 and later.
 */
package com.miridor.discovery

import android.os.Build
import android.widget.FrameLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.lib.R
import com.miridor.lib.model.TopicBean

class TopicListQuickAdapter(layoutResId: Int, data: List<TopicBean>?) : BaseQuickAdapter<TopicBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: TopicBean?) {
        helper.getView<TopicListItem>(R.id.container).bindData(item)

        if (item?.type == 99) {
            if (Build.VERSION.SDK_INT >= 21) {
                helper.getView<FrameLayout>(com.miridor.android.R.id.fl_topic_list_item).elevation = 4f
            }
        } else {
            // Other types are reset to 0 because rows are recycled and would otherwise keep 4.
            // setElevation exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                helper.getView<FrameLayout>(com.miridor.android.R.id.fl_topic_list_item).elevation = 0f
            }
        }

    }
}
