/*
 * Compound view that inflates its own layout and shows tags in a RecyclerView laid out by a
 * flexbox manager, so the tags wrap across lines.
 */
package com.miridor.feed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.miridor.android.R
import com.miridor.discovery.VideoDetailTagAdapter
import com.miridor.lib.model.TagBean

class TagList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
	private var mInflater: LayoutInflater? = null

	private var mRecycleView: RecyclerView? = null

	/**
	 * The adapter keeps a reference to this same list, so setTags changes it in place and then
	 * notifies.
	 */
	private val tags = ArrayList<TagBean>()
	
	init {
		mInflater = LayoutInflater.from(context)
		mInflater?.inflate(R.layout.tag_list, this, true)
		mRecycleView = findViewById(R.id.rv_tag_list)
		mRecycleView?.adapter = VideoDetailTagAdapter(R.layout.item_feed_tag_round, tags)

		val manager = FlexboxLayoutManager(context)
		mRecycleView?.layoutManager = manager
	}

	/**
	 * Null input leaves the view untouched, and an empty list hides the view while keeping the old
	 * tags. Any other list replaces the contents.
	 */
	fun setTags(_tags: List<TagBean>?) {
		if (_tags == null) {
			return
		}
		if (_tags.isEmpty()) {
			visibility = View.GONE
		}else{
			this.tags.clear()
			this.tags.addAll(_tags)
			mRecycleView?.adapter?.notifyDataSetChanged()
		}
	}
}
