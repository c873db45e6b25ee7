/*
 * Shows tags in a wrapping grid, or a default title and description when there are none. Once the
 * XML children are inflated, it finds its three child views and binds an adapter to tagList, the
 * only list it keeps. setTagList later refills that same list in place, so the adapter only needs
 * to be told that the data changed.
 */
package com.miridor.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.miridor.android.R
import com.miridor.lib.model.TagBean

class RelatedTagPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private var mDefaultTitle: TextView? = null
    private var mDefaultDesc: TextView? = null
    private var mRvRelatedTag: RecyclerView? = null
    private var adapter: RelatedPickerTagAdapter? = null
    private val tagList: MutableList<TagBeanWithSelect> = mutableListOf()
    /**
     * This runs after the XML children exist, so each lookup finds its view only if the inflated
     * layout has that id. A missing view stays null, and the ?. calls below then do nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mDefaultTitle = findViewById(R.id.tv_default_title)
        mDefaultDesc = findViewById(R.id.tv_default_desc)
        mRvRelatedTag = findViewById(R.id.rv_related_tag)
        initView()
        setListener()
    }

    private fun initView() {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = FlexWrap.WRAP
        adapter = RelatedPickerTagAdapter(R.layout.item_search_tag_round, tagList)
        mRvRelatedTag?.adapter = adapter
        mRvRelatedTag?.layoutManager = layoutManager
    }

    private fun setListener() {
    }

    fun setTagList(tagList: List<TagBean>?) {
        // Layout is unfrozen before the list changes and frozen again at the end. The RecyclerView
        // lays out the new contents once, then ignores layout and scroll requests until the next
        // call.
        mRvRelatedTag?.isLayoutFrozen = false
        // Null or empty input only swaps visibility; the earlier entries stay in tagList, just
        // hidden.
        if (tagList != null && tagList.isNotEmpty()) {
            this.tagList.clear()
            for (bean in tagList) {
                // Every incoming tag starts unselected.
                this.tagList.add(TagBeanWithSelect(bean, false))
            }
            mDefaultTitle?.visibility = View.GONE
            mDefaultDesc?.visibility = View.GONE
            mRvRelatedTag?.visibility = View.VISIBLE

            adapter?.notifyDataSetChanged()
        } else {
            mDefaultTitle?.visibility = View.VISIBLE
            mDefaultDesc?.visibility = View.VISIBLE
            mRvRelatedTag?.visibility = View.GONE
        }
        mRvRelatedTag?.isLayoutFrozen = true
    }
}
