/*
 * Inflates cover_scroll_header into itself and serves as the leading view added before the first
 * item, which moves every item's adapter position up by one.
 */
package com.miridor.home.entrance.VideoChannel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.R

class VideoChannelHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context).inflate(R.layout.cover_scroll_header, this, true)
    layoutParams?.width = 200
  }

}
