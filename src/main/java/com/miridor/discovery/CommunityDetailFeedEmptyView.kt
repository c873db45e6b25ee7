/*
 * Inflates view_community_detail_feed_empty into this FrameLayout and keeps the layout's container
 * view for callers; the companion TAG holds the companion object's class name, since `this` there
 * refers to the companion.
 */
package com.miridor.discovery

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.miridor.lib.R

class CommunityDetailFeedEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {
    val container: ConstraintLayout
    companion object {
        private val TAG = this::class.java.name
    }

    init {
        container = LayoutInflater.from(context).inflate(com.miridor.android.R.layout.view_community_detail_feed_empty, this)
                .findViewById(R.id.container)
    }
}
