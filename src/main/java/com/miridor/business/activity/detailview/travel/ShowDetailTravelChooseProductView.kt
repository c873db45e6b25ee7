/*
 * Shows a bottom popup listing a spu's products, paged from ProductService, sliding it up on open
 * and down on close. bindData stores the spu and starts the slide-up; when that animation ends,
 * adapter setup runs once and getData loads the next page. Each page is turned into multi-type
 * rows plus a title map that feeds a floating-title item decoration. Content-row clicks navigate
 * and are tracked, while bottom-button rows show or hide the rows listed in their indexList. Every
 * request subscription sits in one CompositeDisposable, cleared before each request and on the
 * ON_DESTROY lifecycle event.
 */
package com.miridor.business.activity.detailview.travel

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.LogUtils
import com.miridor.adapter.PnLoadingAdapterClickListener
import com.miridor.android.R
import com.miridor.config.CategoryUtils
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.Pagination
import com.miridor.lib.model.ProductGroupBean
import com.miridor.lib.model.ProductWithMultiTypeBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ProductService
import com.miridor.lib.view.PnEmptyView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The outer layout covers the area around the popup and dismisses on click, while clPopView
 * swallows its own clicks. As PnLoadingAdapterClickListener, its error-button callback retries the
 * current page.
 */
class ShowDetailTravelChooseProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), LifecycleObserver, PnLoadingAdapterClickListener {

    private var clPopView: ConstraintLayout? = null
    private var ivClose: ImageView? = null
    private var rvProductList: RecyclerView? = null

    // state
    private var adapter: ShowDetailTravelChooseProductAdapter? = null
    /**
     * Guards initAdapterState so the load-more listener, empty view and loading view are set up
     * only on the first display.
     */
    private var adapterStateInited = false
    /**
     * Stays 0 until the first bind; bindData compares against it to decide whether paging
     * restarts.
     */
    private var spuId: Int = 0
    private var spuName: String? = ""
    private var categoryId: Int? = 0

    /**
     * Evaluated once, on its first read during a BuyClick, so it keeps the category that was bound
     * at that moment.
     */
    private val activityCategoryName: String by lazy { CategoryUtils.findCategoryNameByCategoryId(categoryId) }
    /**
     * Title entries collected across pages; replaced only when page 1 arrives, merged for later
     * pages.
     */
    private var mapStr: HashMap<Int, String> = HashMap()
    private var productList: MutableList<ProductWithMultiTypeBean> = mutableListOf()
    /**
     * Next page to request, 1-based; advanced only after a successful response.
     */
    private var pageIndex = 1
    private var hasMore = true
    private var itemDecor: ShowDetailTravelFloatingTitleItemDecoration? = null

    /**
     * Holds the in-flight request; clearing it drops a response that has not yet arrived so it
     * cannot be applied.
     */
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        var TAG: String = ShowDetailTravelChooseProductView::class.java.simpleName ?: ""
    }

    /**
     * Views are looked up first because the init steps read them, and initRecyclerView must create
     * the adapter before setListener attaches the item click listener.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        clPopView = findViewById(R.id.cl_travel_choose_ticket_pop_view)
        rvProductList = findViewById(R.id.rv_travel_choose_product_list)
        ivClose = findViewById(R.id.iv_travel_choose_product_close)

        initView()
        initRecyclerView()
        setListener()
    }

    private fun initView() {
        // The cast needs margin layout params on clPopView; for a 2000 px screen the popup gets
        // 1500 px.
        with((clPopView?.layoutParams as MarginLayoutParams)) {
            height = (DisplayUtils.getScreenHeight() * 0.75).toInt()
        }
    }

    private fun initRecyclerView() {
        with(rvProductList) {
            this?.layoutManager = LinearLayoutManager(context)
            // The assignment sets this view's adapter field, and bindToRecyclerView attaches that
            // adapter to the list.
            adapter = ShowDetailTravelChooseProductAdapter(productList).also {
                it.bindToRecyclerView(rvProductList)
            }
            // Zero durations and no change animations let the show/hide toggle redraw rows in
            // place without fades.
            this?.itemAnimator?.addDuration = 0L
            this?.itemAnimator?.removeDuration = 0L
            this?.itemAnimator?.changeDuration = 0L
            this?.itemAnimator?.moveDuration = 0L
            val itemAnimator = rvProductList?.itemAnimator as? SimpleItemAnimator
            itemAnimator?.supportsChangeAnimations = false
        }
    }

    private fun updateItemDecoration() {
        // The decoration is built around mapStr, so it is recreated after every page and the old
        // one removed first, leaving one title decoration on the list.
        if (itemDecor != null && (rvProductList?.itemDecorationCount ?: 0) > 0) {
            rvProductList?.removeItemDecoration(itemDecor!!)
        }
        itemDecor = ShowDetailTravelFloatingTitleItemDecoration(context, mapStr)
        rvProductList?.addItemDecoration(itemDecor!!)
    }

    private fun setListener() {
        // Tapping outside the popup closes it and tracks the blank-area close type.
        this.setOnClickListener {
            dismissWithAnimation()
            PNSensorsDataAPI.track("TripProductListClose", JsonGenerator()
                .put("close_type", "空白区关闭")
                .get())
        }

        // The position check ignores clicks on positions beyond the current data.
        adapter?.setOnItemClickListener { adapter, _, position ->
            if ((adapter?.data?.size ?: 0) > position) {
                val item = adapter?.data?.get(position)
                (item as? ProductWithMultiTypeBean)?.let {
                    if (it.type == ProductWithMultiTypeBean.TYPE_CONTENT) {
                        val product = it.productWithDisplayWrapperBean?.productBean
                        // A product with a scheme opens that scheme; otherwise the sku chooser
                        // opens with the product id and categoryId, each defaulting to 0.
                        if (!TextUtils.isEmpty(product?.scheme)) {
                            NavigationHelper.goTo(context, product!!.scheme)
                        } else {
                            NavigationHelper.gotoChooseSkuWithCategoryId(
                                context,
                                product?.id ?: 0,
                                categoryId ?: 0)
                        }

                        // rank is the 1-based adapter position, so it counts every row type above
                        // the product.
                        PNSensorsDataAPI.track("BuyClick", JsonGenerator()
                            .put("activity_category", activityCategoryName)
                            .put("activity_id", spuId)
                            .put("activity_name", spuName ?: "")
                            .put("rank", position + 1)
                            .put("product_id", product?.id ?: 0)
                            .put("prodcut_name", product?.title)
                            .get())
                    }

                    // Each bottom-button click flips its state: when isShowIndexNumState is true
                    // the rows at indexList become displayed and the flag turns false; otherwise
                    // those rows are hidden and the flag turns true.
                    if (it.type == ProductWithMultiTypeBean.TYPE_BOTTOM_BUTTON) {
                        val bottom = it.productBottomItemWithStateWrapperBean
                        if (bottom != null && bottom.isShowIndexNumState) {
                            for (index in bottom.indexList!!) {
                                val fullItem = adapter.data[index]
                                (fullItem as? ProductWithMultiTypeBean)?.productWithDisplayWrapperBean?.isProductDisplay =
                                    true
                            }
                            bottom.isShowIndexNumState = false
                        } else {
                            for (index in bottom!!.indexList!!) {
                                val fullItem = adapter.data[index]
                                (fullItem as? ProductWithMultiTypeBean)?.productWithDisplayWrapperBean?.isProductDisplay =
                                    false
                            }
                            bottom.isShowIndexNumState = true
                        }
                        // The whole list is notified with adapter.data as payload rather than only
                        // the toggled indices.
                        adapter.notifyItemRangeChanged(0, adapter.data!!.size, adapter.data)
                    }
                }
            }
        }

        // consume clicks on the popup so they don't reach the outer dismiss listener
        clPopView?.setOnClickListener {

        }

        ivClose?.setOnClickListener {
            dismissWithAnimation()
            PNSensorsDataAPI.track("TripProductListClose", JsonGenerator()
                .put("close_type", "按钮关闭")
                .get())
        }
    }

    /**
     * Binds with no name and no category.
     */
    fun bindData(spuId: Int?) {
        bindData(spuId, null, null)
    }

    /**
     * For example, binding spu 7 after spu 3 restarts at page 1, while binding 3 again keeps the
     * paging position; a null id is logged and ignored.
     */
    fun bindData(spuId: Int?, spuName: String?, categoryId: Int?) {
        if (spuId == null) {
            LogUtils.e(TAG, "Spu ID should not be null! ")
            return
        }
        if (spuId != this.spuId) {
            pageIndex = 1
            hasMore = true
        }
        this.spuId = spuId
        this.categoryId = categoryId
        this.spuName = spuName
        // Loading waits for the slide-up to finish, through listenerOfDisplay.
        displayWithAnimation()

        PNSensorsDataAPI.track("TripSpuBuyClick", JsonGenerator()
            .put("activity_id", spuId)
            .put("activity_name", spuName ?: "")
            .get())
    }

    // region adapter related
    private fun initAdapterState() {
        if (adapterStateInited) {
            return
        }

        // Load-more requests the next page for whichever spu is currently bound.
        adapter?.setOnLoadMoreListener({ getData(spuId) }, rvProductList)

        val emptyView = PnEmptyView(
            context
        )
        emptyView.bindData(
            ContextCompat.getDrawable(context, R.drawable.icon_ticket_empty_box),
            resources.getString(R.string.empty_ticket_default),
            resources.getString(R.string.empty_ticket_please_to_attention)
        )
        adapter?.setCustomEmptyView(emptyView)

        adapter?.initLoadingView(context)
        // Routes the adapter's error-button click to onErrorBtnClick.
        adapter?.initStatusListener(this)
        adapterStateInited = true
    }

    /**
     * Attached to the slide-up of clPopView.
     */
    private val listenerOfDisplay = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {

        }

        // pageIndex and hasMore are reset only when bindData gets another spu id, so reopening the
        // same spu continues from the next page. Once hasMore is false it only ends the loading states.
        override fun onAnimationEnd(animation: Animator?) {
            initAdapterState()
            getData(spuId)
        }

    }

    private val listenerOfDismiss = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationCancel(animation: Animator?) {

        }

        override fun onAnimationStart(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {
            // Hiding only after the slide-down finishes keeps the popup visible while it moves;
            // displayWithAnimation sets it visible again.
            visibility = View.GONE
        }

    }

    private var productService: ProductService =
        OkHttpUtil.createMockService(ProductService::class.java)

    private fun getData(spuId: Int?) {
        if (spuId == null) {
            LogUtils.e(TAG, "Spu ID should not be null! ")
            return
        }
        // The clear runs before the hasMore check, so a pending request is dropped even when no
        // page follows.
        mCompositeDisposable.clear()

        // With no more pages, only the loading indicators are finished.
        if (!hasMore) {
            adapter?.pageLoadingEnd()
            adapter?.loadMoreEnd()
            return
        }

        // The full-page loading state is shown only for the first page; later pages use the
        // load-more footer.
        if (pageIndex == 1) {
            adapter?.pageLoadingBegin()
        }

        // Each page asks for 5 items.
        productService.fetchProductList(spuId, pageIndex, 5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pagination<ProductGroupBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(t: Pagination<ProductGroupBean>) {
                    adapter?.showNetworkSuccessLayout()
                    adapter?.pageLoadingEnd()
                    adapter?.loadMoreComplete()
                    if (pageIndex == 1) {
                        // Null groups and groups with null or empty productList are dropped; null
                        // data yields an empty list.
                        val productGroupData = t.data?.filterNotNull()
                            ?.filter { it.productList != null }
                            ?.filter { it.productList.isNotEmpty() } ?: mutableListOf()
                        val productDataPair =
                            ProductGroupTransformHelper.transformProductGroupListIntoProductWithMultiTypeList(
                                0,
                                productGroupData,
                                t.data?.size == 1)
                        mapStr.clear()
                        mapStr.putAll(productDataPair.second)
                        updateItemDecoration()
                        // Page 1 replaces all rows and the title map, so a reopened or new spu
                        // starts from a clean list.
                        adapter?.setNewData(productDataPair.first)
                    } else {
                        // Later pages start at the current row count, so new rows and their title
                        // keys are offset past the existing rows.
                        val startRank = adapter?.data?.size ?: 0
                        val productGroupData = t.data?.filterNotNull()
                            ?.filter { it.productList != null }
                            ?.filter { it.productList.isNotEmpty() } ?: mutableListOf()
                        val productDataPair =
                            ProductGroupTransformHelper.transformProductGroupListIntoProductWithMultiTypeList(
                                startRank,
                                productGroupData,
                                false)
                        mapStr.putAll(productDataPair.second)
                        updateItemDecoration()
                        adapter?.addData(productDataPair.first)
                    }
                    // hasMore comes from the response and stops further requests once false.
                    pageIndex++
                    hasMore = t.isHasMore
                }

                override fun onError(e: Throwable) {
                    // pageIndex is not advanced on error, so a retry requests the same page.
                    adapter?.showNetworkErrorLayout()
                    e.printStackTrace()
                }
            })
    }


    override fun onErrorBtnClick() {
        getData(spuId)
    }

    // endregion

    // region animation related
    private fun displayWithAnimation() {
        // Detaching listeners first stops an unfinished dismiss from setting the view GONE after
        // the popup has reopened.
        resetAnimationAndListener(this)
        resetAnimationAndListener(clPopView)

        visibility = View.VISIBLE
        var tempTransY = clPopView?.height?.toFloat() ?: 0f
        // A height of 1 or less means the popup has not been laid out yet, so the start offset
        // falls back to 75% of the screen height.
        if (tempTransY <= 1f) {
            initView()
            tempTransY = (DisplayUtils.getScreenHeight() * 0.75).toFloat()
        }
        clPopView?.translationY = tempTransY
        clPopView?.animate()
            ?.translationY(0f)
            ?.setDuration(300L)
            ?.setListener(listenerOfDisplay)
    }

    private fun dismissWithAnimation() {
        resetAnimationAndListener(this)
        resetAnimationAndListener(clPopView)

        // Slides down by its own height over 300 ms, then the dismiss listener hides the view.
        clPopView?.animate()
            ?.translationY((clPopView?.height?.toFloat() ?: 0f))
            ?.setDuration(300L)
            ?.setListener(listenerOfDismiss)
    }

    private fun resetAnimationAndListener(view: View?) {
        view?.clearAnimation()
        view?.animate()?.setListener(null)
    }

    /**
     * Runs on the ON_DESTROY event of a lifecycle observed by this view, dropping any pending
     * request and animations.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onPageDestroy() {
        mCompositeDisposable.clear()
        this.clearAnimation()
        clPopView?.clearAnimation()
    }
    // endregion
}
