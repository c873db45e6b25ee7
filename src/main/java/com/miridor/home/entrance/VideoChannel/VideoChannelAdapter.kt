/*
 * Binds each item to the item_video layout at a fixed width, and leaves the cover contents and the
 * title to an optional customizer.
 */
package com.miridor.home.entrance.VideoChannel

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.video.R

class VideoChannelAdapter<T>(private var mItemWidth: Int, data: List<T>)
  : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_video, data) {

  private var mCustomizer: VideoChannelAdapterCustomizer<in T>? = null

  fun setCustomizer(customizer: VideoChannelAdapterCustomizer<in T>) {
    mCustomizer = customizer
  }

  override fun convert(helper: BaseViewHolder, item: T) {
    val view = helper.itemView
    view?.layoutParams?.width = mItemWidth
    val coverView = view?.findViewById<LinearLayout>(R.id.cover_view)

    // Without a customizer the cover stays as inflated and the title is set from null.
    if (coverView != null) {
      mCustomizer?.fillCoverView(item, coverView)
    } else {
      // A layout that lacks cover_view fails the bind here.
      throw NullPointerException()
    }
    helper.setText(com.miridor.android.R.id.text_view, mCustomizer?.title(item))
  }
}
