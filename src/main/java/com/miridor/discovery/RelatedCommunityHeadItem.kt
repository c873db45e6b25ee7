/*
 * A `FrameLayout` that inflates the `item_community_head` layout into itself when built, from code
 * or XML, and does nothing else.
 */
package com.miridor.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.miridor.android.R

class RelatedCommunityHeadItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_community_head, this)
    }
}
