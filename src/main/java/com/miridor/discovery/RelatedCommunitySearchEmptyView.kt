/*
 * Shows the empty state for community search, with an optional button that opens a link. The
 * layout is inflated and the click listener is attached in init. updateView then hides the button
 * while url is empty. bindData later supplies url and label text and refreshes the button.
 */
package com.miridor.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import com.obdelia.azeroth.utils.LogUtils
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.EmptyData

/**
 * 社圈搜索空页面
 */
class RelatedCommunitySearchEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){


    private var url: String = ""
    private var name: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.view_community_search_empty, this)
        addListener()
        updateView()
    }

    fun bindData(emptyData: EmptyData?) {
        // A null argument only logs a warning and keeps the previous url, name and button state.
        if (emptyData == null) {
            LogUtils.w(TAG, "emptyData should not be null")
            return
        }
        this.name = emptyData.name
        this.url = emptyData.url
        updateView()
    }

    private fun updateView() {
        val canShowFeedbackButton = url.isNotEmpty()
        findViewById<Button>(R.id.btn_empty_jump_to_feedback).visibility = if (canShowFeedbackButton) View.VISIBLE else View.GONE
        // The button shows whenever url is non-empty. Its label is replaced only by a non-empty
        // name, so otherwise the layout's own text stays.
        if (canShowFeedbackButton && name.isNotEmpty()) {
            findViewById<Button>(R.id.btn_empty_jump_to_feedback).text = name
        }
    }

    private fun addListener() {
        findViewById<Button>(R.id.btn_empty_jump_to_feedback).setOnClickListener {
            // Reads url when tapped, so it always uses the value from the latest bindData.
            NavigationHelper.goTo(context, NavigationHelper.getTrueUrl(url))
        }
    }

    companion object {
        private val TAG = this::class.java.name
    }
}
