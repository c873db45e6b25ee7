/*
 * Shows one home-page floor as a header with a title, a description and a "more" link, above a
 * horizontal list of shows. The view must come from XML inflation: onFinishInflate looks up the
 * children, sets the layout manager and attaches the "more" listener. After that, bindData stores
 * the floor, builds an adapter for its display type, attaches that adapter and hands it the items.
 * mHomeShow is shared between bindData and the "more" click handler, which reads it when clicked.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.log.PNLogUploader
import com.miridor.lib.model.HomeShow
import com.miridor.lib.model.HomeShowItem

/**
 * 演出列表 view
 */
class HomeShowListView : ConstraintLayout {

    // 标题
    private var tvTitle: TextView? = null
    // 描述
    private var tvDesc: TextView? = null
    // 更多
    private var llMore: LinearLayout? = null
    // 演出列表
    private var rvShow: RecyclerView? = null

    // 楼层数据
    private var mHomeShow: HomeShow? = null
    // adapter
    private var mItemAdapter: BaseQuickAdapter<HomeShowItem, BaseViewHolder>? = null
    // 列表数据
    private val mItemList = ArrayList<HomeShowItem>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Child views exist only after inflation, so they are looked up here. If a child id is absent,
     * its field stays null and every later ?. call on it does nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findView()

        initView()

        setListener()
    }

    private fun findView() {
        tvTitle = findViewById(R.id.tv_home_show_list_title)
        tvDesc = findViewById(R.id.tv_home_show_list_desc)
        llMore = findViewById(R.id.ll_home_show_list_more)
        rvShow = findViewById(R.id.rv_home_show_list)
    }

    private fun initView() {
        rvShow?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Display type 1 picks the hot adapter, 2 picks the discount adapter, and any other value
     * picks the common one. Each call builds a new adapter over mItemList and replaces the
     * previous one.
     */
    private fun initAdapter(displayType: Int) {
        when (displayType) {
            1 -> {
                mItemAdapter = HomeShowHotAdapter(mItemList)
            }
            2 -> {
                mItemAdapter = HomeShowDiscountAdapter(mItemList)
            }
            else -> {
                mItemAdapter = HomeShowCommonAdapter(mItemList)
            }
        }
        mItemAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // This guards against a stale index, for example a list of 3 items clicked at
                // position 3, which returns without acting.
                if ((mItemAdapter?.data?.size ?: 0) <= i) {
                    return
                }
                // A missing item or id falls back to 0 as the show id.
                NavigationHelper.startShowDetail(context, mItemAdapter?.data?.get(i)?.getId() ?: 0, "首页")
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("title", mItemAdapter?.data?.get(i)?.getName())
                    jsonObject.put("activityId", mItemAdapter?.data?.get(i)?.getId())
                    // The rank is 1-based, so position 0 is logged as rank 1.
                    jsonObject.put("rank", i + 1)
                    PNLogUploader.INSTANCE.uploadLog("点击", "查看楼层演出", "home", jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun setListener() {
        llMore?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val floorId = mHomeShow?.floorId
                // Navigation happens only when a floor id exists, but the click log below is
                // uploaded either way, with an empty title when the floor title is null.
                if (floorId != null) {
                    NavigationHelper.startHomeFloorRecommendList(context, floorId, mHomeShow?.title)
                }
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("title", if (mHomeShow?.title == null) "" else mHomeShow?.title)
                    PNLogUploader.INSTANCE.uploadLog("点击", "查看全部楼层演出", "home", jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    fun bindData(homeShow: HomeShow) {
        mHomeShow = homeShow
        tvTitle?.text = homeShow.title
        tvDesc?.text = homeShow.desc
        initAdapter(homeShow.displayType)
        // The adapter is attached to the RecyclerView before its data is replaced. setNewData
        // swaps in homeShow.data, and item clicks then index into the adapter's data.
        mItemAdapter?.bindToRecyclerView(rvShow)
        mItemAdapter?.setNewData(homeShow.data)
    }

}
