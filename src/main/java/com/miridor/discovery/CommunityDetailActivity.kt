/*
 * Shows one community's detail page: a collapsing header with the community's cover image, name,
 * member count and description, above a two-tab pager of feed lists, under a title bar that fades
 * in as the header scrolls away. onCreate resolves the community id from the intent extra or the
 * scheme's id parameter and stops if none is positive. Otherwise initView builds the views and
 * pager, getData fetches the header through FeedService, and setListener wires scrolling, paging,
 * share, post and subscribe actions. The fetched CommunityBean is kept in communityBean and drives
 * updateView, sharing and post creation. Pull-to-refresh is a small state machine over
 * isRefreshReady and isRefreshing, fed by the app-bar behavior's progress callbacks and reset when
 * the fetch ends.
 */
package com.miridor.discovery

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.SpannableStringUtils
import com.obdelia.azeroth.utils.Tinter
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip
import com.google.android.material.appbar.AppBarLayout
import com.miridor.android.R
import com.miridor.behavior.AppBarLayoutOverScrollViewBehavior
import com.miridor.business.activity.PNTitleBar
import com.miridor.common.PnNetworkErrorHandler
import com.miridor.discovery.views.BtnFollow
import com.miridor.events.CommunitySubscribeEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.CommunityBean
import com.miridor.lib.network.HttpURL
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.GlideApp
import com.miridor.main.PNBaseActivity
import com.miridor.main.PNLazyFragment
import com.miridor.share.navigator.CommunityShareNavigator

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.Subscribe

/**
 * Registered as the app-bar behavior's progress listener in initView, so onProgressChange receives
 * the over-scroll progress that drives pull-to-refresh.
 */
class CommunityDetailActivity : PNBaseActivity(), AppBarLayoutOverScrollViewBehavior.OnProgressChangeListener {

    /**
     * Assigned in initView, so it must not be read before that; SubscribeClickListener and
     * UnsubscribeDialogListener reach it from outside this class.
     */
    internal lateinit var viewModel: CommunityDetailViewModel
    private var mCommunityPageAdapter: FragmentPagerAdapter? = null
    /**
     * Pages of the view pager in order: index 0 is the discussion list and index 1 the featured
     * list; currentPosition indexes into it.
     */
    private val mFragmentList = ArrayList<PNLazyFragment>()
    /**
     * Stays -1 until findView resolves it; any value of zero or less means there is no valid
     * community.
     */
    var communityId = -1
    /**
     * Set once a drag has pulled the header past half progress; a release while it is set starts a
     * refresh.
     */
    private var isRefreshReady: Boolean = false
    /**
     * True while a header fetch is in flight; it blocks both arming and starting a refresh, and
     * refreshDone clears it.
     */
    private var isRefreshing: Boolean = false
    var communityBean: CommunityBean? = null
    private var mDiscussFragment: PNLazyFragment? = null
    private var mChoiceFragment: PNLazyFragment? = null
    private var mPNTitleBar: PNTitleBar? = null
    /**
     * Title bar height after the status-bar height is added, also used as the app bar's top
     * margin; stays 0 below KitKat.
     */
    var titleBarHeight: Int = 0

    /**
     * Unsubscribe confirmation dialog, built lazily by SubscribeClickListener and reused on later
     * taps.
     */
    internal var mAlertDialog: AlertDialog? = null

    /**
     * 划过多少距离，标题栏完全不透明
     */
    val totalHeight = 300

    /**
     * 划过多少之前，标题栏不变化
     */
    val preHeight = 100

    /**
     * Page last reported by onPageSelected; picks the fragment that refreshFragment and
     * scrollToTop act on.
     */
    private var currentPosition = 0
    private val feedService: FeedService

    /**
     * Blends the title-bar background between transparent and opaque white in changeTitleBar.
     */
    val mEvaluator: ArgbEvaluator = ArgbEvaluator()

    override fun scheme(): String {
        return "group_detail"
    }

    override fun initEventBus(): Boolean {
        return true
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tinter.enableIfSupport(this)
        setContentView(R.layout.layout_community_detail)
        findView()
        if (communityId <= 0) {
            return
        }
        initView()
        getData()
        setListener()
    }

    override fun findView() {
        super.findView()
        mPNTitleBar = findViewById(R.id.pn_title_bar)
        // The intent extra written by actionStart takes priority; the scheme's id query parameter,
        // written by actionStartWithScheme, is only the fallback.
        communityId = intent.getIntExtra(communityIdTag, -1)
        if (communityId <= 0) {
            // A missing or non-numeric id leaves communityId at -1, which the check below catches.
            try {
                communityId = Integer.parseInt(getValueFromScheme("id"))
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

        }
        if (communityId <= 0) {
            ToastUtils.showShortSafe("参数错误")
            // onCreate returns after findView in this case; initView, getData and setListener
            // do not run.
            finishAfterTransition()
        }
    }

    var firstInit = true
    override fun initView() {
        super.initView()
        // The view model is scoped to this activity, so it survives configuration changes; groupId
        // receives the resolved id before any listener can reach it.
        viewModel = ViewModelProviders.of(this).get(CommunityDetailViewModel::class.java)
        viewModel.groupId = (communityId)

        val appBarLayout = findViewById<AppBarLayout>(R.id.abl_community_detail)
        // The cast requires the layout to assign AppBarLayoutOverScrollViewBehavior to this app
        // bar; any other behavior throws here.
        val behavior = (appBarLayout.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).behavior as AppBarLayoutOverScrollViewBehavior
        behavior.setOnProgressChangeListener(this)

        if (mPNTitleBar != null) {
            // On KitKat and later the status-bar height is added to the bar's own height, and that
            // total becomes titleBarHeight and the app bar's top offset.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                val lp = mPNTitleBar!!.getLayoutParams()
                lp.height = lp.height + Utils.getStatusBarHeight(mPNTitleBar!!.context)
                titleBarHeight = lp.height
                notifyHeightTitleBarHeight(titleBarHeight)
            }
            mPNTitleBar!!.setTitle("")
            mPNTitleBar!!.getTvTitle().setTextColor(ContextCompat.getColor(mPNTitleBar!!.context, R.color.text_btn))
            mPNTitleBar!!.initBackBtn(R.drawable.icon_back_white, true)
            mPNTitleBar!!.initRightBtn(R.drawable.icon_share_white, true)

        }

        // Status-bar height passed through px2dp, used to stretch the header ratios; for example,
        // a result of 24 gives "h,375:153" for the cover image and "h,375:59" for the transparent
        // overlay.
        val height = ConvertUtils.px2dp(Utils.getStatusBarHeight(getContext()))
        val v = findViewById<ImageView>(R.id.view_scale)
        if (v != null) {
            val set = ConstraintSet()
            set.clone(findViewById<ConstraintLayout>(R.id.cl_community_detail))
            set.setDimensionRatio(R.id.view_scale, "h,375:" + (154 - 25 + height))
            set.applyTo(findViewById(R.id.cl_community_detail))
        }
        val v2 = findViewById<View>(R.id.view_transparent)
        if (v2 != null) {
            val set = ConstraintSet()
            set.clone(findViewById<ConstraintLayout>(R.id.cl_community_detail_head_front))
            set.setDimensionRatio(R.id.view_transparent, "h,375:" + (height - 25 + 60))
            set.applyTo(findViewById(R.id.cl_community_detail_head_front))
        }
        // The adapter is created over the still-empty list; the fragments are added below, and
        // notifyDataSetChanged makes the pager pick them up.
        mCommunityPageAdapter = CommunityDetailPageAdapter(supportFragmentManager, mFragmentList)
        findViewById<ViewPager>(R.id.view_pager).setAdapter(mCommunityPageAdapter)
        findViewById<PagerSlidingTabStrip>(R.id.view_pager_sliding_tab).setViewPager(findViewById(R.id.view_pager))
        // Starts with a fully transparent title bar and the white-on-black icons.
        changeTitleBar(0f)
        mFragmentList.clear()
        // The order of adding fixes tab 0 as the discussion list and tab 1 as the featured list,
        // matching the log labels in onPageSelected.
        mDiscussFragment = CommunityDetailFeedListFragment.newInstance(communityId, true, communityTypeOfDiscuss)
        mChoiceFragment = CommunityDetailFeedListFragment.newInstance(communityId, false, communityTypeOfChoice)
        if (mDiscussFragment != null) {
            mFragmentList.add(mDiscussFragment!!)
        }
        if (mChoiceFragment != null) {
            mFragmentList.add(mChoiceFragment!!)
        }
        mCommunityPageAdapter?.notifyDataSetChanged()

    }

    /**
     * Reserves room at the top of the app bar for the overlaid title bar, passes the same height
     * to the behavior, and adds it as a bottom margin on the view pager.
     */
    private fun notifyHeightTitleBarHeight(height: Int) {
        //标题栏占用高度
        var params = findViewById<AppBarLayout>(R.id.abl_community_detail).layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
        params.setMargins(0, height, 0, 0)
        findViewById<AppBarLayout>(R.id.abl_community_detail).layoutParams = params

        val appBarLayout = findViewById<AppBarLayout>(R.id.abl_community_detail)
        val behavior = (appBarLayout.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).behavior as AppBarLayoutOverScrollViewBehavior
        behavior.setTitleBarHeight(height)

        var paramsViewPager = findViewById<ViewPager>(R.id.view_pager).layoutParams as ViewGroup.MarginLayoutParams
        paramsViewPager.setMargins(0, 0, 0, height)
        findViewById<ViewPager>(R.id.view_pager).layoutParams = paramsViewPager
    }

    override fun setListener() {
        super.setListener()
        // A null value from the LiveData counts as not followed.
        viewModel.getSubscribeLiveData().observe(this, Observer<Boolean> { followed ->
            findViewById<BtnFollow>(R.id.btn_subscribe).followed = followed == true
        })

        // verticalOffset is zero or negative; its negation is how far the header has scrolled up.
        findViewById<AppBarLayout>(R.id.abl_community_detail).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                changeTitleBar(0f)
            }
            var tempHeight: Int = (verticalOffset * -1)
            if (tempHeight < preHeight) {
                return@OnOffsetChangedListener
            }
            var start = tempHeight - preHeight
            // Linear over the 200 pixels between preHeight and totalHeight: an offset of -200
            // gives 100/200*255 = 127.5, and -350 gives 318.75, which changeTitleBar clamps to
            // 255.
            val alpha = (start.toFloat() / (totalHeight - preHeight)) * 255
            changeTitleBar(alpha)
        })

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                if (position == 0) {
                    PnEventLog.onClickLog("讨论区", scheme())
                } else if (position == 1) {
                    PnEventLog.onClickLog("精选", scheme())
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        findViewById<ImageView>(R.id.btn_float).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                PnEventLog.onClickLog("加入圈子讨论", scheme())
                // communityBean is null until the first fetch succeeds and is passed on as it is;
                // the share action below does the same.
                NavigationHelper.startTweetCreateWithGroup(this@CommunityDetailActivity, communityBean)
            }

        })

        mPNTitleBar?.getRightButton()?.setOnClickListener {
            CommunityShareNavigator.share(this@CommunityDetailActivity, communityBean)
        }
        // Login checks, the confirmation dialog and the immediate button update are handled in
        // SubscribeClickListener.
        findViewById<BtnFollow>(R.id.btn_subscribe).setOnClickListener(SubscribeClickListener(this))
    }

    /**
     * Maps an alpha of 0..255 onto the title bar. Full opacity switches to gray icons and a light
     * status bar; anything lower keeps the white-on-black icons and a dark status bar.
     */
    private fun changeTitleBar(alphaInput: Float) {
        var alphaCurrent: Float = alphaInput
        // Inputs outside 0..255 are clamped, so 318.75 from a deep scroll becomes 255.
        if (alphaCurrent < 0) {
            alphaCurrent = 0f
        }
        if (alphaCurrent > 255) {
            alphaCurrent = 255f
        }
        //状态栏
        if (mPNTitleBar != null) {
            if (alphaCurrent >= 255) {
                try {
                    mPNTitleBar!!.rightButton.run {
                        // The view tag records the drawable last set, so across the many scroll
                        // callbacks the image reloads only when the icon actually changes.
                        if (tag == null || (tag as Int) != R.drawable.icon_share_gray) {
                            tag = R.drawable.icon_share_gray
                            mPNTitleBar!!.rightButton.setImageResource(R.drawable.icon_share_gray)
                        }
                    }
                    mPNTitleBar!!.btnBack.run {
                        if (tag == null || (tag as Int) != R.drawable.back_icon) {
                            tag = R.drawable.back_icon
                            mPNTitleBar!!.btnBack.setImageResource(R.drawable.back_icon)
                        }
                    }
                    Tinter.setLightStatusBar(this@CommunityDetailActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                try {
                    mPNTitleBar!!.rightButton.run {
                        if (tag == null || (tag as Int) != R.drawable.icon_share_white_with_black_background) {
                            tag = R.drawable.icon_share_white_with_black_background
                            mPNTitleBar!!.rightButton.setImageResource(R.drawable.icon_share_white_with_black_background)
                        }
                    }
                    mPNTitleBar!!.btnBack.run {
                        if (tag == null || (tag as Int) != R.drawable.icon_back_white_with_black_background) {
                            tag = R.drawable.icon_back_white_with_black_background
                            mPNTitleBar!!.btnBack.setImageResource(R.drawable.icon_back_white_with_black_background)
                        }
                    }
                    Tinter.setDarkStatusBar(this@CommunityDetailActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The title text fades in together with the background.
            mPNTitleBar!!.getTvTitle().setAlpha(alphaCurrent / 255)
            // Interpolates an ARGB int from 0 (fully transparent) to -1 (opaque white); an alpha
            // of 127.5 gives a fraction of 0.5.
            val colorBackground = mEvaluator.evaluate(alphaCurrent / 255, 0, -1) as Int
            mPNTitleBar!!.setBackgroundColor(colorBackground)

        }
    }

    override fun getData() {
        super.getData()
        // Only the header is fetched here; refreshBegin calls getData again for a pull-to-refresh.
        fetchHeader()
    }

    /**
     * 获取圈子详情
     */
    private fun fetchHeader() {
        // Fetches on the io scheduler and delivers on the main thread; the subscription is added
        // to mCompositeDisposable.
        feedService.fetchGroupDetail(communityId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<CommunityBean> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(bean: CommunityBean) {
                    communityBean = bean
                    // Both success and error end the refresh state, but only success updates the
                    // views.
                    refreshDone()
                    updateView()

                }

                override fun onError(e: Throwable) {
                    PnNetworkErrorHandler.handle(e)
                    refreshDone()
                }

                override fun onComplete() {}
            })

        // Set after subscribing; results are delivered later on the main thread, so refreshDone
        // clears it afterwards, and until then pull gestures cannot arm a new refresh.
        isRefreshing = true
    }

    override fun updateView() {
        super.updateView()

        // Called before the null check, so a failed or empty result still passes null to the view
        // model's button state.
        viewModel.initBtn(communityBean?.isSubscribed)
        if (communityBean == null) {
            return
        }
        val community = communityBean!!

        GlideApp.with(getContext()).load(community.backgroundImg).error(R.drawable.bg_topic_detail).into(findViewById<ImageView>(R.id.view_scale))
        var title = findViewById<TextView>(R.id.title_main)
        title.text = community.name
        if (mPNTitleBar != null) {
            mPNTitleBar!!.setTitle(community.name)
        }
        val descTitleView = findViewById<TextView>(R.id.title_number)
        descTitleView.text = "${community.participantNum}人参加"
        // The description is only rewritten when desc is non-empty; otherwise the earlier text
        // stays.
        if (!TextUtils.isEmpty(community.desc)) {
            val textDescBuilder = SpannableStringUtils.getBuilder("简介：")
                .setBold().setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_0))
                .create()
            textDescBuilder.append(community.desc)
            // The layout listener is registered only for the first non-empty description; it
            // re-initializes the app-bar behavior once, after that text has been laid out.
            if (firstInit) {
                firstInit = false
                findViewById<TextView>(R.id.tv_desc).viewTreeObserver.addOnGlobalLayoutListener(DescLayoutListener(this))
            }
            findViewById<TextView>(R.id.tv_desc).text = textDescBuilder
        }
    }

    /**
     * 重新初始化AppBarLayout的滑动行为
     */
    internal fun refreshBehavior() {
        // Reached through RefreshBehaviorRunnable after the description's first layout.
        val appBarLayout = findViewById<AppBarLayout>(R.id.abl_community_detail)
        val behavior =
            (appBarLayout.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).behavior as AppBarLayoutOverScrollViewBehavior
        behavior.initial(findViewById(R.id.abl_community_detail))
    }

    /**
     * Refreshes the feed on the current tab; an index or cast failure is printed and ignored.
     */
    private fun refreshFragment() {
        try {
            (mFragmentList[currentPosition] as CommunityDetailFeedListFragment).refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Uses the same lookup as refreshFragment and scrolls the current feed to its top.
     */
    private fun scrollToTop() {
        try {
            (mFragmentList[currentPosition] as CommunityDetailFeedListFragment).scrollToTop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A drag past half progress arms the refresh, a release while armed starts it, and a release
     * that never armed only scrolls the list to the top. For example, dragging to 0.6 calls
     * refreshReady, releasing calls refreshBegin, and the response calls refreshDone. Any positive
     * progress also forces the title bar transparent.
     */
    override fun onProgressChange(progress: Float, isRelease: Boolean) {
        if (progress > 0) {
            changeTitleBar(0f)
        }
        if (!isRelease && progress > 0.5 && !isRefreshing) {
            refreshReady()
        }
        if (isRelease && isRefreshReady && !isRefreshing) {
            refreshBegin()
        }
        if (isRelease && !isRefreshing && !isRefreshReady) {
            scrollToTop()
        }
    }

    private fun refreshReady() {
        // Shows the loader without animation while it waits for the release.
        findViewById<CircleLoadingView>(R.id.view_loading).visibility = View.VISIBLE
        findViewById<CircleLoadingView>(R.id.view_loading).stopAnimate()
        isRefreshReady = true
        isRefreshing = false
    }


    /**
     * Expands the header, refreshes the current list and refetches the header; isRefreshing stays
     * true until that fetch ends.
     */
    private fun refreshBegin() {
        findViewById<CircleLoadingView>(R.id.view_loading).visibility = View.VISIBLE
        findViewById<CircleLoadingView>(R.id.view_loading).resumeAnimate()
        isRefreshReady = false
        isRefreshing = true
        findViewById<AppBarLayout>(R.id.abl_community_detail).setExpanded(true, true)
        refreshFragment()
        getData()
    }

    private fun refreshDone() {
        // Hides the loader and clears both flags, whether the fetch succeeded or failed.
        findViewById<CircleLoadingView>(R.id.view_loading).resumeAnimate()
        findViewById<CircleLoadingView>(R.id.view_loading).visibility = View.INVISIBLE
        isRefreshReady = false
        isRefreshing = false

    }

    /**
     * Events for other communities are ignored; a matching event updates the view model, whose
     * LiveData then updates the follow button.
     */
    @Subscribe
    fun onCommunitySubscribeEvent(communitySubscribeEvent: CommunitySubscribeEvent?) {
        if (communitySubscribeEvent != null) {
            if (communitySubscribeEvent.communityId == communityId) {
                viewModel.setSubscribeState(communitySubscribeEvent.subscribed)
            }
        }

    }

    companion object {
        private val communityIdTag = "CommunityIdTag"
        private val communityTypeOfDiscuss = 1
        private val communityTypeOfChoice = 2

        private val TAG = javaClass.name

        /**
         * Passes the id as an intent extra, the first place findView looks.
         */
        fun actionStart(context: Context, communityId: Int) {
            val intent = Intent(context, CommunityDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(communityIdTag, communityId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Opens the page through a scheme URI whose host matches scheme() and whose id query
         * parameter is findView's fallback source.
         */
        fun actionStartWithScheme(context: Context, communityId: Int) {
            val url = HttpURL("soltebex://group_detail")
            url.addQueryParam("id", communityId.toString())
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            context.startActivity(intent)
        }
    }

    /**
     * Runs at construction, before onCreate, so feedService is ready when getData runs.
     */
    init {
        feedService = OkHttpUtil.createService(FeedService::class.java)
    }

}
