/*
 * Shows one home-page floor as a vertical list. onCreate finds the views, reads floorId and title
 * from the scheme, binds the adapter and then fetches. updateView is the single fetch path, used
 * by the first load, pull-to-refresh, load-more and the error layout's retry; it requests the
 * floor on the IO scheduler and handles the result on the main thread. Each successful response
 * replaces the whole list and ends load-more. An item click opens the show detail and uploads a
 * click log.
 */
package com.miridor.home.floory

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.PNLogUploader
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.HomeFloorShowBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.HomeService
import com.miridor.lib.view.ptr.PtrPnFrameLayout
import com.miridor.main.PNBaseActivity
import com.obdelia.azeroth.utils.LogUtils
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeFloorRecommendListActivity: PNBaseActivity(), IViewInit {

    val TAG = "HomeFloorRecommendListActivity"

    override fun scheme(): String {
        return "tag_feed_list"
    }

    var floorId: Int = 0
    private val homeService: HomeService = OkHttpUtil.createService(HomeService::class.java)
    var mRvShowList: RecyclerView?= null
    var mRefreshLayout: PtrPnFrameLayout?= null
    private val mHome: MutableList<ActivityBean> = ArrayList()
    private var mFlooryMultiActivityAdapter: FlooryMultiActivityAdapter?= null
    var title: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_floor_list)
        findView()

        // getData must run before initView, because initView calls updateView, which sends floorId
        // and shows title.
        getData()
        initView()
        setListener()
    }

    override fun findView() {
        mRefreshLayout = findViewById(R.id.content_refresh)
        mRvShowList = findViewById(R.id.rv_show_floor_list)
        mFlooryMultiActivityAdapter = FlooryMultiActivityAdapter(mHome)
        initStatusLayoutManager(StatusLayoutManagerHelper.getNetworkStatusLayoutManager(mRefreshLayout, this))
    }

    override fun getData() {
        val id: String = getValueFromScheme("floorId")
        // If the floorId value is not a decimal integer, toInt throws and onCreate fails.
        floorId = id.toInt()
        title = getValueFromScheme("title").toString()
    }

    override fun updateView() {
        // Shown on every fetch, refreshes included; both onNext and onError dismiss it.
        showProgressDialog()
        homeService.fetchHomeFloorList(floorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getShows())
    }

    override fun initView() {
        // The scheme title is shown only until a response arrives; onNext replaces it with the
        // title from the server.
        mTitleBar.setTitle(title ?: "")
        mRvShowList?.layoutManager = LinearLayoutManager(context)
        mFlooryMultiActivityAdapter?.bindToRecyclerView(mRvShowList)
        updateView()
    }

    override fun setListener() {
        // Load-more re-requests the same floor rather than a next page, and onNext then replaces
        // the data.
        mFlooryMultiActivityAdapter?.setOnLoadMoreListener({ updateView() }, mRvShowList)
        mRefreshLayout?.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(
                frame: PtrFrameLayout,
                content: View,
                header: View
            ): Boolean {
                // A pull starts a refresh only when the RecyclerView cannot scroll further up. The
                // check uses mRvShowList instead of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRvShowList, header)
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                updateView()
            }
        })
        mFlooryMultiActivityAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>,view: View, i: Int) {
                // Clicks at positions past the end of data are ignored; for example, with 3 items,
                // i = 3 returns here.
                val size = mFlooryMultiActivityAdapter?.data?.size ?: 0
                if (size <= i){
                    return
                }
                // A missing item or id falls back to show id 0.
                NavigationHelper.startShowDetail(context,mFlooryMultiActivityAdapter?.data?.get(i)?.id ?: 0,"楼层列表")
                // Logging is wrapped so that a failure here cannot affect the click after
                // navigation has already started.
                try {
                    val params = JSONObject()
                    params["title"] = mFlooryMultiActivityAdapter?.data?.get(i)?.name
                    params["activityId"] = mFlooryMultiActivityAdapter?.data?.get(i)?.id
                    // Rank is 1-based: the first row (i = 0) is logged as rank 1.
                    params["rank"] = i + 1
                    PNLogUploader.INSTANCE.uploadLog("点击","查看楼层列表演出","floorylist",params)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    private fun getShows(): Observer<HomeFloorShowBean> {
        return object : Observer<HomeFloorShowBean> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(homeFloorShowBean: HomeFloorShowBean) {
                dismissProgressDialog()
                mStatusLayoutManager.showSuccessLayout()
                mTitleBar.setTitle(homeFloorShowBean.title)
                // Set before setNewData so that the rows bound for the new data see this
                // response's display type.
                mFlooryMultiActivityAdapter?.displayType = homeFloorShowBean.displayType
                mFlooryMultiActivityAdapter?.setNewData(homeFloorShowBean.data)
                // The whole floor arrives in one response, so load-more is ended at once.
                mFlooryMultiActivityAdapter?.loadMoreEnd()

                // Posted to the layout's message queue rather than called directly.
                mRefreshLayout?.post { mRefreshLayout?.refreshComplete() }
            }

            override fun onError(e: Throwable) {
                dismissProgressDialog()
                LogUtils.d(TAG, e.message)
                mRefreshLayout?.post {
                    mRefreshLayout?.refreshComplete()
                    // On failure, loadMoreComplete is used instead of loadMoreEnd, so load-more
                    // stays available as a retry.
                    mFlooryMultiActivityAdapter?.loadMoreComplete()
                }
                mStatusLayoutManager.showErrorLayout()
            }

            /**
             * No work is needed here because onNext already updates the UI.
             */
            override fun onComplete() {

            }

        }
    }

    override fun onErrorChildClick(view: View) {
        // Retrying from the error layout goes through the same fetch path.
        updateView()
    }

}
