/*
 * Shows at most ten goods from a search in a vertical list, plus a view-all text shown only when
 * more than ten arrive. Tapping a goods row opens its detail screen and logs its id and name.
 * Tapping the view-all text posts a ClickAllGoodsEvent on the default EventBus for any subscriber
 * to handle. onFinishInflate must run before bindData, because bindData writes mTvAll, a lateinit
 * field assigned there.
 */
package com.miridor.search

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.px
import com.miridor.android.R
import com.miridor.events.ClickAllGoodsEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.log.PNLogger
import com.miridor.lib.model.GoodsBean
import com.miridor.main.GlideApp
import org.greenrobot.eventbus.EventBus

class SearchResultGoodsListView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mTvAll: TextView

    /**
     * Holds the full list given to bindData, including goods past the first ten that are not
     * displayed.
     */
    private var mGoodsBeanList: List<GoodsBean> = ArrayList()

    private var mGoodsAdapter: SearchResultGoodsAdapter = SearchResultGoodsAdapter(ArrayList())

    override fun onFinishInflate() {
        super.onFinishInflate()
        mRecyclerView = findViewById(R.id.rv_goods_list)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mGoodsAdapter.bindToRecyclerView(mRecyclerView)
        mGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            val currentBean = mGoodsAdapter.data[position]
            NavigationHelper.startGoodsDetail(view.context, currentBean.goodsId)
            PNLogger.clickSearchPageResultGoods(mapOf("goodsId" to currentBean.goodsId, "goodsName" to currentBean.goodsName))
        }

        mTvAll = findViewById(R.id.tv_all)
        mTvAll.setOnClickListener {
            EventBus.getDefault().post(ClickAllGoodsEvent())
        }
    }

    fun bindData(goodsBeans: List<GoodsBean>) {
        mGoodsBeanList = goodsBeans
        // Example: 15 goods bind indices 0 to 9 and show the view-all text. Exactly 10 bind all
        // ten and hide it. subList returns a view backed by goodsBeans, not a copy.
        val innerItems = if(goodsBeans.size > 10) goodsBeans.subList(0, 10) else goodsBeans
        mGoodsAdapter.setNewData(innerItems)
        mTvAll.visibility = if(goodsBeans.size > 10) View.VISIBLE else View.GONE
    }

    /**
     * One adapter instance binds every row, so its view fields are shared across rows rather than
     * kept per holder.
     */
    class SearchResultGoodsAdapter(data: MutableList<GoodsBean>): BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_search_goods, data) {

        private lateinit var mIvPoster: ImageView

        private lateinit var mTvName: TextView

        private lateinit var mTvPrice: TextView

        override fun convert(helper: BaseViewHolder, item: GoodsBean) {

            // Re-finds the three views in this holder's itemView on every bind. Without this, the
            // fields would still point at the row bound earlier.
            findView(helper.itemView)
            // Center-crops the goods image, then rounds its corners by 8.px, before loading it
            // into the poster view.
            GlideApp.with(mContext).load(item.goodsImage).transform(CenterCrop(), RoundedCorners(8.px)).into(mIvPoster)
            mTvName.text = item.goodsName
            mTvPrice.text = Utils.valueOf(item.goodsPrice)
            // The font is created again from the asset file on every bind.
            mTvPrice.typeface = Typeface.createFromAsset(mContext.assets, "fonts/D-DIN-Bold.otf")
        }

        private fun findView(view: View) {

            mIvPoster = view.findViewById(R.id.iv_poster)

            mTvName = view.findViewById(R.id.tv_name)

            mTvPrice = view.findViewById(R.id.tv_price)
        }

    }

}
