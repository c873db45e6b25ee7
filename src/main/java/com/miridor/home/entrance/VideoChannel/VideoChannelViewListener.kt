/*
 * Receives overscroll releases and each settled item with its cover container.
 */
package com.miridor.home.entrance.VideoChannel

import android.view.ViewGroup

interface VideoChannelViewListener<T> {
  fun onRelease()
  fun onScrollToItem(index: Int, data: T, view: ViewGroup)
}
