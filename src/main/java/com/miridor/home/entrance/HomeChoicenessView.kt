/*
 * Shows a horizontal list of recommended items under a row of tabs. The first tab's items arrive
 * with bindData, and other tabs load theirs from HomeService when selected. bindData resets the
 * cache, the item list and the tabs. Selecting a tab restyles its title, then refills the shared
 * mItemList from mListCache (keyed by tab id) or from a network request whose result is then
 * cached. The adapter holds the same mItemList instance, so every change is made in place and
 * followed by a notify call. Item clicks open a detail screen and send analytics based on
 * currentIndex.
 */
package com.miridor.home.entrance

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.StringUtils
import com.google.android.material.tabs.TabLayout
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeChoicenessBean
import com.miridor.lib.model.HomeChoicenessBean.ItemsBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.HomeService
import com.miridor.lib.view.PosterImageView
import com.miridor.main.GlideApp
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeChoicenessView : ConstraintLayout {
    private val mItemAdapter: ChoicenessAdapter
    /**
     * Passed to the adapter as its data, so updates clear and refill this same list; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private var mItemList = arrayListOf<ItemsBean>()
    private var mTabList = arrayListOf<HomeChoicenessBean.TabsBean>()
    private var mDisposable: Disposable? = null
    /**
     * Position of the last selected tab; 0 is the first tab, which the click tracking reports with
     * a fixed label and id 0.
     */
    private var currentIndex = 0
    // Loaded items keyed by tab id
    private val mListCache = SparseArray<List<ItemsBean>>()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Runs after the property initializers above, so mItemList already exists when the adapter
        // takes it.
        mItemAdapter = ChoicenessAdapter(R.layout.item_home_choiceness, mItemList)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only once inflation finishes, so the RecyclerView is wired here and
        // not in init.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mItemAdapter
        setListener()
    }

    private fun setListener() {
        mItemAdapter.setOnItemClickListener { adapter, view, position ->
            NavigationHelper.startShowDetail(
                context,
                mItemAdapter.data[position].id,
                "近期热门"
            )
            PNViewEventRecorder.onClick("热门演出", HomeFragment::class.java)
            // Only the tracking sits inside the try, so a failed lookup in mTabList loses just the
            // event; navigation above has already run.
            try {
                val categoryName =
                    if (currentIndex == 0) "精彩推荐" else mTabList[currentIndex].name
                // With currentIndex 2, the name and id come from mTabList[2]; with 0 they are the
                // fixed label and 0.
                val activityId = if (currentIndex == 0) 0 else mTabList[currentIndex].id
                // Rank is 1-based: the item at adapter position 0 is sent as rank 1.
                PNSensorsDataAPI.track(
                    "HotRecommendClick",
                    JsonGenerator()
                        .put("secondary_floor_name", categoryName)
                        .put("activity_id", activityId)
                        .put("rank", position + 1)
                        .put("rank_type", "默认排序")
                        .get()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Tabs built in bindData all carry a custom view; a tab without one is left
                // unstyled and, when selected, loads nothing.
                if (tab?.customView != null) {
                    val title = tab.customView!!.findViewById(R.id.tab_title) as TextView
                    title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.text_2
                        )
                    )
                    title.textSize = 14f
                    title.typeface = Typeface.DEFAULT
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.customView != null) {
                    val title = tab.customView!!.findViewById(R.id.tab_title) as TextView
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_0))
                    title.textSize = 16f
                    title.typeface = Typeface.DEFAULT_BOLD
                    // Disposing first stops a slower response for the previously selected tab from
                    // overwriting the list after the switch.
                    mDisposable?.dispose()
                    val tabBean = mTabList[tab.position]
                    val cid = tabBean.id
                    // SparseArray returns null for an id with no entry, which falls through to the
                    // fetch below.
                    val itemList = mListCache[cid]
                    // An empty cached list counts as missing, so a tab whose fetch returned
                    // nothing is fetched again on its next selection.
                    if (itemList != null && itemList.isNotEmpty()) {
                        mItemList.clear()
                        mItemList.addAll(itemList)
                        mItemAdapter.notifyDataSetChanged()
                    } else {
                        // The first tab's items come with bindData
                        if (tab.position != 0) {
                            // The request runs on the IO scheduler and its callbacks come back on
                            // the main thread.
                            OkHttpUtil.createService(HomeService::class.java)
                                .fetchDailySelectede(cid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Observer<List<ItemsBean>> {
                                    override fun onNext(itemsBeans: List<ItemsBean>) {
                                        // Cached by tab id, so selecting this tab again skips the
                                        // network.
                                        mListCache.put(cid, itemsBeans)
                                        mItemList.clear()
                                        mItemList.addAll(itemsBeans)
                                        // The notify is posted to the TabLayout's queue, so it
                                        // runs after the current main-thread work finishes.
                                        findViewById<TabLayout>(R.id.tab_layout).post {
                                            mItemAdapter.notifyDataSetChanged()
                                        }
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                        // Only the latest subscription is kept. Selecting another
                                        // tab disposes it before anything else happens.
                                        mDisposable = d
                                    }

                                    override fun onComplete() {
                                    }

                                    override fun onError(e: Throwable) {
                                        e.printStackTrace()
                                        // Clearing keeps the previous tab's items from showing
                                        // under this tab; nothing is cached, so selecting the tab
                                        // again retries the request.
                                        mItemList.clear()
                                        mItemAdapter.notifyDataSetChanged()
                                    }
                                })
                        }
                    }

                    // Tracking fires only on a real change of tab; since currentIndex starts at 0,
                    // the initial selection of the first tab is not reported.
                    if (currentIndex != tab.position) {
                        val item = mTabList[tab.position]
                        PNViewEventRecorder.onClick("热门演出-" + item.name, HomeFragment::class.java)
                        currentIndex = tab.position
                    }
                }
            }
        })
    }

    /**
     * Inner so convert can use the enclosing view's context for Glide.
     */
    inner class ChoicenessAdapter(layoutResId: Int, data: List<ItemsBean>) :
        BaseQuickAdapter<ItemsBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ItemsBean) {
            GlideApp.with(this@HomeChoicenessView.context)
                .load(item.poster)
                .apply(RequestOptions().error(R.drawable.user_default))
                .into(helper.itemView.findViewById(R.id.iv_poster) as PosterImageView)
            helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
            helper.itemView.findViewById<TextView>(R.id.tv_low_price).text =
                "¥" + StringUtils.valueOf(item.lowPrice)
            helper.itemView.findViewById<SuperTextView>(R.id.tv_tag).text = item.categoryName
            // Visibility is set in both branches because holders are recycled; a holder that once
            // showed a discount would otherwise keep it.
            if (!TextUtils.isEmpty(item.tagImage)) {
                helper.itemView.findViewById<DiscountView>(R.id.wv_discount).visibility = View.VISIBLE
                helper.itemView.findViewById<DiscountView>(R.id.wv_discount)
                    .setDiscountImage(item.tagImage)
            } else {
                helper.itemView.findViewById<DiscountView>(R.id.wv_discount).visibility = View.GONE
            }
        }
    }

    fun bindData(choicenessBean: HomeChoicenessBean?) {
        // A null bean is ignored and the current content stays.
        if (choicenessBean != null) {
            // Clearing drops lists cached by a previous bind, so a tab id reused in the new data
            // is fetched fresh.
            mListCache.clear()
            mItemList.clear()
            mItemList.addAll(choicenessBean.items)
            mItemAdapter.notifyDataSetChanged()

            mTabList.clear()
            mTabList.addAll(choicenessBean.tabs)
            findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()
            var index = 0
            choicenessBean.tabs.forEach {
                val tab = findViewById<TabLayout>(R.id.tab_layout).newTab().setCustomView(R.layout.tab_home_custom)
                tab.customView?.findViewById<TextView>(R.id.tab_title)?.text = it.name
                // Adding the first tab as selected fires onTabSelected for position 0. mTabList is
                // already filled at that point and the cache is empty, but position 0 skips the
                // fetch and shows the items set above.
                findViewById<TabLayout>(R.id.tab_layout).addTab(tab, index == 0)
                index++
            }

            findViewById<TextView>(R.id.tv_choiceness).text = choicenessBean.title
            // Caches the first tab's items under its id, so switching back to it later restores
            // them without a request.
            mListCache.put(mTabList[0].id, choicenessBean.items)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending tab request from updating the list once the view is detached.
        mDisposable?.dispose()
    }
}
