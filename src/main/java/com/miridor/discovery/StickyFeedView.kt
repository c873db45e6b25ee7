/*
 * A frame layout that inflates view_sticky_feed into itself when constructed, so every constructor
 * overload gets the same children.
 */
package com.miridor.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.miridor.android.R

class StickyFeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sticky_feed, this)
    }
}
