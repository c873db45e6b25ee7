/*
 * Shows recommended keywords as wrapping chips and sends a tap either to the keyword's own schema
 * or to a search screen for it. onFinishInflate finds the list, and initView attaches an adapter
 * backed by mWordList, which this view owns. bindData refills that list and notifies the adapter.
 * Because the adapter and the click handler share mWordList, its contents decide both what is
 * shown and what a tap opens.
 */
package com.miridor.home.entrance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.SchemaKeywordBean

class HomeRecommendWordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mRvWordList: RecyclerView? = null
    /**
     * Shared backing list: it is handed to the adapter by setNewData and read by the click
     * handler, so bindData changes it in place rather than replacing it.
     */
    private var mWordList = ArrayList<SchemaKeywordBean>()
    private var mAdapter: HomeRecommendWordAdapter? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRvWordList = findViewById(R.id.rv_recommend_word_list)
        initView()
    }

    private fun initView() {
        mAdapter = HomeRecommendWordAdapter()
        // mAdapter is created before this return, so when the list view is missing the adapter
        // exists but is never attached or given a click handler.
        val rvWordList = mRvWordList ?: return
        val layoutManager = FlexboxLayoutManager(context)
        // WRAP lets chips flow onto further lines when a row is full.
        layoutManager.flexWrap = FlexWrap.WRAP
        rvWordList.layoutManager = layoutManager
        mAdapter?.bindToRecyclerView(rvWordList)
        mAdapter?.setNewData(mWordList)
        mAdapter?.setOnItemClickListener { _, _, position ->
            val bean: SchemaKeywordBean = mWordList[position]
            if (!TextUtils.isEmpty(bean.schema)) {
                NavigationHelper.goTo(context, bean.schema)
            } else {
                val uri = Uri.parse("soltebex://search_activity")
                    .buildUpon()
                    .appendQueryParameter("keyword", bean.keyword)
                    .build()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }
        }
    }

    fun bindData(recommendWordList: List<SchemaKeywordBean?>?) {
        // A null list keeps the current words, while an empty list clears them.
        if (recommendWordList == null) {
            return
        }
        mWordList.clear()
        // Null entries are dropped so that positions match real beans only; for example, [a, null,
        // b] shows two chips.
        mWordList.addAll(recommendWordList.filterNotNull())
        // Needed because the list is changed in place, with no new setNewData call.
        mAdapter?.notifyDataSetChanged()

    }

    inner class HomeRecommendWordAdapter : BaseQuickAdapter<SchemaKeywordBean, BaseViewHolder>(
        R.layout.item_home_recommend_word) {
        /**
         * A null item shows an empty title.
         */
        override fun convert(helper: BaseViewHolder?, item: SchemaKeywordBean?) {
            helper?.getView<TextView>(R.id.tv_word_title)?.let {
                it.text = item?.keyword ?: ""
            }
        }
    }
}
