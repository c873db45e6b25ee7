/*
 * Inflates the trailing list view from cover_scroll_footer and exposes two texts that
 * VideoChannelView swaps as an overscroll is armed or disarmed.
 */
package com.miridor.home.entrance.VideoChannel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.R

class VideoChannelFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : ConstraintLayout(context, attrs, defStyleAttr) {

  var textView: TextView? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.cover_scroll_footer, this, true)
    textView = findViewById(R.id.text_view)
  }

  // Runs whenever a parent assigns layout params.
  override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
    // Pins the width to 200 pixels even when the adapter supplies its own params; null params pass
    // through unchanged.
    params?.width = 200
    super.setLayoutParams(params)
  }

  fun flagOn() {
    // Armed text, shown once the accumulated drag passes the threshold.
    textView?.setText("释放发现更多")
  }

  fun flagOff() {
    textView?.setText("左滑更多")
  }
}
