/*
 * Lets callers fill an item's cover container and supply its title.
 */
package com.miridor.home.entrance.VideoChannel

import android.widget.LinearLayout

interface VideoChannelAdapterCustomizer<T> {
  fun fillCoverView(item: T, parent: LinearLayout)
  fun title(item: T): String
}
