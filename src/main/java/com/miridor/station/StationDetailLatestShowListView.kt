/*
 * Container view that shows a station's tours in a vertical list backed by
 * StationDetailLatestShowAdapter, or an empty placeholder when there are none. Views are looked up
 * and the list is set up in onFinishInflate, so the inflated layout must contain both child ids,
 * and bindData must come after inflation.
 */
package com.miridor.station

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miridor.android.R
import com.miridor.lib.model.StationBean

class StationDetailLatestShowListView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mEmptyView: View
    private lateinit var mStationAdapter: StationDetailLatestShowAdapter

    private lateinit var mStationBean: StationBean

    override fun onFinishInflate() {
        super.onFinishInflate()

        findView()
        initView()
    }

    //region View Init

    fun findView() {
        mRecyclerView = findViewById(R.id.rv_latest_show)
        mEmptyView = findViewById(R.id.empty_view)
    }

    fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mStationAdapter = StationDetailLatestShowAdapter(mutableListOf())
        mStationAdapter.bindToRecyclerView(mRecyclerView)
    }

    //endregion

    fun bindData(data: StationBean) {
        mStationBean = data

        // An empty tours list hides the list and shows the placeholder without changing the
        // adapter's data.
        if (data.tours.isEmpty()) {
            mRecyclerView.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        } else {
            mRecyclerView.visibility = View.VISIBLE
            mEmptyView.visibility = View.GONE

            // The station goes to the adapter before the new data so that rows bound by setNewData
            // can already read its campaign icon.
            mStationAdapter.setStationBean(mStationBean)
            mStationAdapter.setNewData(mStationBean.tours)
        }
    }
}
