/*
 * Shows a vertical, page-by-page feed of videos. It starts from the feed item passed in the launch
 * intent and appends recommended videos fetched from FeedService. One ImmersiveVideoPlayer moves
 * between rows: when scrolling settles, the first fully visible row becomes the shown row, the old
 * player is released, and a new one is attached to that row's video container. A one-second timer
 * switches the shown row into an immersive state after three seconds without a touch, and popup
 * flags change how back presses and finished videos are handled. In onCreate, getIntentData must
 * fill the list before initView wraps it in the adapter, and setListener needs both.
 */
package com.miridor.feed

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdelia.azeroth.utils.BarUtils
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.Tinter
import com.gyf.barlibrary.ImmersionBar
import com.miridor.android.R
import com.miridor.events.AtEvent
import com.miridor.events.TopicEvent
import com.miridor.lib.enums.FeedType
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.view.IVideoContainer
import com.miridor.main.PNBaseActivity
import com.miridor.share.event.ShareEvent
import com.miridor.share.navigator.FeedShareNavigator
import com.miridor.video.ImmersiveVideoPlayer
import com.miridor.video.MentionedActivitiesPopup
import com.miridor.video.MentionedActivitiesPopupListener
import com.miridor.video.ReplyPopup
import com.miridor.video.ReplyPopupListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ImmersiveVideoActivity : PNBaseActivity(), IViewInit, ImmersiveVideoPlayer.ImmersivePlayerListener {

    override fun createDefaultTitleBar(): BaseTitleBar? = null

    /**
     * Each flag is true while its popup is open. onPlayCompleted reads them to replay the current
     * video instead of advancing, and onBackPressed reads the first two to close a popup before
     * leaving.
     */
    internal var isReplyPopup = false
    internal var isMentionPopup = false
    internal var isSharePopup = false

    /**
     * Backing list, shared by reference with the adapter. Index 0 holds the intent item, and later
     * pages are appended after it.
     */
    var immersiveFeedBeanList = arrayListOf<ImmersiveVideoBean>()

    /**
     * Last page received in onNext. updateView consumes it when the request completes.
     */
    var feedBeanPagination = Pagination<FeedBean>()

    lateinit var mImmersiveVideoAdapter: ImmersiveVideoAdapter

    private val feedService = OkHttpUtil.createService(FeedService::class.java)

    /**
     * Item whose share was started; shareEvent uses the position, and -1 means no share has been
     * started.
     */
    var currentFeedBean = FeedBean()
    var currentFeedBeanPositon = -1

    /**
     * Paging cursor for fetchRecommendVideo. Once hasMore turns false, getData calls loadMoreEnd
     * instead of making a request.
     */
    var nextPageKey = ""
    var pageSize = 20
    var hasMore = true

    var isShowBar = true

    var intentImmersiveFeedBean = ImmersiveVideoBean()

    /**
     * Time of the last touch, popup close or row change. stateObserver measures idle time from it.
     */
    var lastTouchTimeStamp: Long = 0

    /**
     * Timer subscription created in stateObserver and disposed in onDestroy.
     */
    lateinit var stateDisposable: Disposable

    /**
     * Index of the row that currently holds the player, and the index it held before.
     */
    var numberOfShow = 0
    var lastNumerOfShow = 0

    /**
     * Id and type of the launch item, sent with every recommendation request.
     */
    var trueId = 0
    var trueType = 0

    var tweetId = 0

    /**
     * Sent as CONTAIN_SELF or NOT_CONTAIN_SELF. When true, updateView merges a returned copy of
     * the launch item into index 0 instead of adding it again.
     */
    var containSelf = false

    companion object {
        val KEY_TWEET = "key_tweet"
        val KEY_CONTAIN_SELF = "key_contain_self"
        const val CONTAIN_SELF = 1
        const val NOT_CONTAIN_SELF = 0
        fun actionStart(context: Context, feedBean: FeedBean) {
            actionStart(context, feedBean, false)
        }

        /**
         * When the feed has an addition, the addition is opened as a TWEET item. For example, a
         * review wrapping a tweet opens the tweet's content and id rather than the review.
         */
        fun actionStart(context: Context, feedBean: FeedBean, containSelf: Boolean) {
            var feedBeanCopy = feedBean
            if (feedBean.content.addition != null) {
                val feedBeanCopyAddiction = FeedBean()
                feedBeanCopyAddiction.content = feedBean.content.addition
                feedBeanCopyAddiction.id = feedBean.content.addition.id
                feedBeanCopyAddiction.type = FeedType.TWEET.value
                feedBeanCopy = feedBeanCopyAddiction
            }
            val intent = Intent(context, ImmersiveVideoActivity::class.java)
            // Passed as an extra; getIntentData reads it back with getSerializable.
            intent.putExtra(KEY_TWEET, feedBeanCopy)
            intent.putExtra(KEY_CONTAIN_SELF, containSelf)
            context.startActivity(intent)
        }
    }

    /**
     * Updated in onConfigurationChanged; it changes both back handling and what happens when a
     * video ends.
     */
    private var isLandscape: Boolean = false
    /**
     * Replaced by a fresh instance in updateShowItem each time the shown row changes.
     */
    lateinit var immersiveVideoPlayer: ImmersiveVideoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard avoids a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Tinter.enableIfSupport(this)
        Tinter.setDarkStatusBar(this)
        setContentView(R.layout.activity_immersive_video)
        findView()
        getIntentData()
        initView()
        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
        // Stops the timer so it no longer calls stateChange on a destroyed activity.
        if (!stateDisposable.isDisposed) {
            stateDisposable.dispose()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initView() {
        // Top padding equal to the status bar height keeps the popup container below the status
        // bar.
        findViewById<FrameLayout>(R.id.reply_root_view).setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0)
        findViewById<RecyclerView>(R.id.rv_immersive_video).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        mImmersiveVideoAdapter = ImmersiveVideoAdapter(R.layout.item_immersive_video, immersiveFeedBeanList)
        findViewById<RecyclerView>(R.id.rv_immersive_video).adapter = mImmersiveVideoAdapter
        mImmersiveVideoAdapter.bindToRecyclerView(findViewById(R.id.rv_immersive_video))
        // Keeps load-more from firing while the rows do not fill the screen, as with a single
        // launch item.
        mImmersiveVideoAdapter.disableLoadMoreIfNotFullPage()

        immersiveVideoPlayer = ImmersiveVideoPlayer(this)
        immersiveVideoPlayer.setOnImmersivePlayerListener(this)
        immersiveVideoPlayer.setDefaultShouldShowControllerOfControllerCover(true)
    }

    override fun setListener() {
        mImmersiveVideoAdapter.setListener(object :
            ImmersiveVideoAdapter.ImmersiveVideoAdapterListener {
            // Navigating away from a row pauses playback.
            override fun onNavigation() {
                immersiveVideoPlayer.pause()
            }
        })

        findViewById<RecyclerView>(R.id.rv_immersive_video).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // Runs once, on the first layout, when row views exist. It attaches the player to
                // row numberOfShow (0 at this point) and loads the launch item's first video URL,
                // then removes itself.
                override fun onGlobalLayout() {
                    (mImmersiveVideoAdapter.getViewByPosition(
                        numberOfShow,
                        R.id.view_video_ratio_cover
                    ) as IVideoContainer).addVideo(immersiveVideoPlayer)
                    val videoUrl = immersiveFeedBeanList[0].feedBean.content.videos[0].url
                    setupVideo(videoUrl)
                    findViewById<RecyclerView>(R.id.rv_immersive_video).viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        // Starts the idle clock so the first immersive switch waits three seconds from setup.
        lastTouchTimeStamp = System.currentTimeMillis()
        mImmersiveVideoAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                when (view?.id) {
                    // Tapping another row's grey mask scrolls that row to the top. When the scroll
                    // goes idle, checkVisibleItem moves the player there.
                    R.id.view_gray_mask -> {
                        playVideoInTargetPosition(position)
                    }
                    R.id.view_content_gray_mask -> {
                        stateChange(States.NormalState)
                    }
                    // The listener is set again on every click so that onNumChanged writes to the
                    // tapped position.
                    R.id.rl_feed_comment -> {
                        findViewById<ReplyPopup>(R.id.reply_popup).setListener(object : ReplyPopupListener {
                            override fun onShow() {
                                isReplyPopup = true
                                stateChange(States.ImmersiveState)
                            }

                            override fun onHide() {
                                isReplyPopup = false
                                lastTouchTimeStamp = System.currentTimeMillis()
                                stateChange(States.NormalState)
                            }

                            override fun onNumChanged(total: Int) {
                                immersiveFeedBeanList[position].feedBean.content.replyCount = total
                                // Passing the bean as payload lets the adapter update only the
                                // changed row.
                                mImmersiveVideoAdapter.notifyItemChanged(position, immersiveFeedBeanList[position])
                            }
                        })
                        // Scrolls the row into place before the popup opens over it.
                        playVideoInTargetPosition(position)
                        findViewById<ReplyPopup>(R.id.reply_popup).clearInput()
                        findViewById<ReplyPopup>(R.id.reply_popup).show(
                            immersiveFeedBeanList[position].feedBean.type,
                            immersiveFeedBeanList[position].feedBean.content.id
                        )
                    }
                    R.id.cl_video_mention -> {
                        findViewById<MentionedActivitiesPopup>(R.id.mentioned_popup).setListener(object :
                            MentionedActivitiesPopupListener {
                            override fun onHide() {
                                isMentionPopup = false
                                lastTouchTimeStamp = System.currentTimeMillis()
                                stateChange(States.NormalState)
                            }

                            override fun onShow() {
                                isMentionPopup = true
                                stateChange(States.ImmersiveState)
                            }
                        })
                        playVideoInTargetPosition(position)
                        findViewById<MentionedActivitiesPopup>(R.id.mentioned_popup).show(
                            immersiveFeedBeanList[position].feedBean.type,
                            immersiveFeedBeanList[position].feedBean.content.id
                        )
                    }
                    R.id.rl_feed_forward -> {
                        // Stays true until onResume resets it on return from the share screen. The
                        // position is stored so shareEvent can increase that row's share count.
                        // Only TWEET and REVIEW items are shared.
                        isSharePopup = true
                        currentFeedBeanPositon = position
                        val feedBean = immersiveFeedBeanList[currentFeedBeanPositon].feedBean
                        currentFeedBean = feedBean
                        if (currentFeedBean.type == FeedType.TWEET.value) {
                            FeedShareNavigator.share(mContext, currentFeedBean, FeedType.TWEET)
                        } else if (currentFeedBean.type == FeedType.REVIEW.value) {
                            FeedShareNavigator.share(mContext, currentFeedBean, FeedType.REVIEW)
                        }
                    }
                }
            }
        mImmersiveVideoAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            getData()
        }, findViewById(R.id.rv_immersive_video))
        findViewById<ImageView>(R.id.iv_back_arrow).setOnClickListener {
            finishAfterTransition()
        }
        //画廊状态机
        stateObserver()
        //视频是否播放判定
        setScrollListener()
    }

    /**
     * Reads the launch item and containSelf. Any exception, such as a missing extra, is printed
     * and caught, so the list can stay empty.
     */
    fun getIntentData() {
        try {
            intent?.extras?.getBoolean(KEY_CONTAIN_SELF, false)?.also { containSelf = it }
            intentImmersiveFeedBean.feedBean = intent?.extras?.getSerializable(KEY_TWEET) as FeedBean
            trueId = intentImmersiveFeedBean.feedBean.content.id
            // When the content carries an addition, the content's own type is used instead of the
            // feed type.
            trueType = if (intentImmersiveFeedBean.feedBean.content.addition != null) intentImmersiveFeedBean.feedBean.content.type else intentImmersiveFeedBean.feedBean.type
            immersiveFeedBeanList.add(intentImmersiveFeedBean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread. onNext stores
     * the page and the cursor, and onComplete appends the items. onError only stops the loading
     * indicator, leaving hasMore and nextPageKey unchanged, so the next load-more retries the same
     * page.
     */
    override fun getData() {
        if (hasMore) {
            feedService.fetchRecommendVideo(
                trueId,
                trueType,
                nextPageKey,
                pageSize,
                if (containSelf) CONTAIN_SELF else NOT_CONTAIN_SELF
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Pagination<FeedBean>> {
                    override fun onComplete() {
                        updateView()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(mFeedBeanPagination: Pagination<FeedBean>) {
                        mImmersiveVideoAdapter.loadMoreComplete()
                        feedBeanPagination = mFeedBeanPagination
                        hasMore = mFeedBeanPagination.isHasMore
                        nextPageKey = mFeedBeanPagination.nextPageKey
                    }

                    override fun onError(e: Throwable) {
                        mImmersiveVideoAdapter.loadMoreComplete()
                        LogUtils.d(e.localizedMessage)
                    }
                })
        } else {
            // Tells the adapter there is nothing more to load.
            mImmersiveVideoAdapter.loadMoreEnd()
        }
    }

    /**
     * Example: the list holds 1 item and a page of 20 arrives with containSelf set and the launch
     * item's id among them. That item replaces index 0's feedBean and 19 are appended, giving 20
     * items: row 0 is refreshed and 19 rows are inserted from index 1. If index 0 cannot be read,
     * the item is appended instead.
     */
    override fun updateView() {
        val oldSize = immersiveFeedBeanList.size
        for (bean in feedBeanPagination.data) {
            val imBean = ImmersiveVideoBean()
            imBean.feedBean = bean
            imBean.isCustomIsShow = true
            try {
                if (containSelf && imBean.feedBean.content.id == immersiveFeedBeanList[0].feedBean.content.id) {
                    immersiveFeedBeanList[0].feedBean = imBean.feedBean
                } else {
                    immersiveFeedBeanList.add(imBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                immersiveFeedBeanList.add(imBean)
            }
        }
        mImmersiveVideoAdapter.notifyItemRangeChanged(0, oldSize, immersiveFeedBeanList)
        mImmersiveVideoAdapter.notifyItemRangeInserted(oldSize, immersiveFeedBeanList.size - oldSize)
    }

    /**
     * Called when the settled first row differs from numberOfShow. It swaps the state flags
     * between the old and new rows and refreshes both. It then releases the old player and
     * attaches a new one to the new row's container, setting up the first video only when its URL
     * is non-empty.
     */
    fun updateShowItem(
        lastPosition: Int,
        currentPosition: Int
    ) {
        lastNumerOfShow = lastPosition
        numberOfShow = currentPosition

        val lastModel = immersiveFeedBeanList[lastPosition]
        val currentModel = immersiveFeedBeanList[currentPosition]
        // Swap idiom: also runs after the old value of lastModel is read. For example, old flags
        // last=true and current=false become last=false and current=true.
        currentModel.isCustomStateShow = lastModel.isCustomStateShow.also { lastModel.isCustomStateShow = currentModel.isCustomStateShow }
        currentModel.isCustomIsShow = lastModel.isCustomIsShow.also { lastModel.isCustomIsShow = currentModel.isCustomIsShow }
        mImmersiveVideoAdapter.notifyItemChanged(lastPosition, lastModel)
        mImmersiveVideoAdapter.notifyItemChanged(currentPosition, currentModel)

        // Releasing first empties the old container, so only one player exists at a time.
        releaseVideo()

        immersiveVideoPlayer = ImmersiveVideoPlayer(this)
        immersiveVideoPlayer.setOnImmersivePlayerListener(this)
        (mImmersiveVideoAdapter.getViewByPosition(
            numberOfShow,
            R.id.view_video_ratio_cover
        ) as IVideoContainer).addVideo(immersiveVideoPlayer)

        val videoUrl = currentModel.feedBean.content.videos[0].url
        if (!TextUtils.isEmpty(videoUrl)) {
            setupVideo(videoUrl)
        }
    }

    /**
     * NormalState clears the shown row's isCustomStateShow; ImmersiveState sets it and hides the
     * player's controller cover.
     */
    enum class States { NormalState, ImmersiveState }

    /**
     * Acts only on the row at numberOfShow, refreshing it with its bean as payload.
     */
    fun stateChange(state: States) {
        when (state) {
            States.NormalState -> {
                currentState = States.NormalState
                immersiveFeedBeanList[numberOfShow].isCustomStateShow = false
                mImmersiveVideoAdapter.notifyItemChanged(numberOfShow, immersiveFeedBeanList[numberOfShow])
            }
            States.ImmersiveState -> {
                currentState = States.ImmersiveState
                immersiveFeedBeanList[numberOfShow].isCustomStateShow = true
                mImmersiveVideoAdapter.notifyItemChanged(numberOfShow, immersiveFeedBeanList[numberOfShow])
                immersiveVideoPlayer.switchControllerOfControllerCover(false)
            }

            else -> {
            }
        }
    }

    /**
     * Every finger-down resets the idle clock before the touch is dispatched.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchTimeStamp = System.currentTimeMillis()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private var firstInit = true
    var currentState = States.NormalState

    private fun stateObserver() {
        // Ticks every second on the main thread, because stateChange touches views. The strict
        // comparison means a gap of exactly 3000 ms does not trigger it, so the switch comes
        // between three and four seconds after the last touch.
        stateDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (System.currentTimeMillis() - lastTouchTimeStamp > 3 * 1000) {
                    // Only switches from NormalState, so later ticks do not keep refreshing the
                    // row.
                    if (currentState == States.NormalState) {
                        stateChange(States.ImmersiveState)
                    }
                }
            }
    }

    /**
     * Load-more is blocked while dragging or settling and allowed again at idle, after the shown
     * row has been updated.
     */
    private fun setScrollListener() {
        findViewById<RecyclerView>(R.id.rv_immersive_video).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            checkVisibleItem()
                            mImmersiveVideoAdapter.setEnableLoadMore(true)
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            mImmersiveVideoAdapter.setEnableLoadMore(false)
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            mImmersiveVideoAdapter.setEnableLoadMore(false)
                        }
                    }
                }
            })
    }

    /**
     * Prefers the first completely visible row and falls back to the first partly visible one when
     * none is fully visible (-1). A change moves the player, restarts the idle clock and returns
     * to NormalState.
     */
    private fun checkVisibleItem() {
        val firstVisibleItemPosition =
            when (findViewById<RecyclerView>(R.id.rv_immersive_video).layoutManager as LinearLayoutManager) {
                else -> {
                    var firstVisibleItemPosition =
                        (findViewById<RecyclerView>(R.id.rv_immersive_video).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleItemPosition == -1) {
                        firstVisibleItemPosition =
                            (findViewById<RecyclerView>(R.id.rv_immersive_video).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    }
                    firstVisibleItemPosition
                }
            }

        if (firstVisibleItemPosition != numberOfShow) {
            updateShowItem(numberOfShow, firstVisibleItemPosition)
            lastTouchTimeStamp = System.currentTimeMillis()
            stateChange(States.NormalState)
        }
    }

    private fun setupVideo(videoUrl: String) {
        immersiveVideoPlayer.setup(videoUrl)
    }

    /**
     * Detaching through the parent removes every child of that container, then the player is
     * released.
     */
    private fun releaseVideo() {
        if (immersiveVideoPlayer.parent != null) {
            val viewGroup = immersiveVideoPlayer.parent as ViewGroup
            viewGroup.removeAllViews()
        }
        immersiveVideoPlayer.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Publishes the orientation to the player's receiver group under the key "isLandscape".
        immersiveVideoPlayer.getmReceiverGroup()?.groupValue?.putBoolean("isLandscape", isLandscape)
    }

    /**
     * In landscape, nothing happens. With a popup open in portrait, the video replays from 0.
     * Otherwise the next row is scrolled into place, where checkVisibleItem picks it up; the last
     * row replays instead.
     */
    override fun onPlayCompleted() {
        if (isLandscape || isReplyPopup || isMentionPopup || isSharePopup) {
            if (!isLandscape) {
                immersiveVideoPlayer.rePlay(0)
            }
        } else {
            if (numberOfShow + 1 < immersiveFeedBeanList.size) {
                playVideoInTargetPosition(numberOfShow + 1)
            } else {
                immersiveVideoPlayer.rePlay(0)
            }
        }
    }

    /**
     * Scrolls by the row's top offset so that the row lands at the top. Nothing happens when the
     * row is not laid out, because findViewByPosition returns null.
     */
    fun playVideoInTargetPosition(position: Int) {
        if (findViewById<RecyclerView>(R.id.rv_immersive_video).layoutManager!!.findViewByPosition(position) != null) {
            findViewById<RecyclerView>(R.id.rv_immersive_video).smoothScrollBy(
                0,
                findViewById<RecyclerView>(R.id.rv_immersive_video).layoutManager!!.findViewByPosition(position)!!.top
            )
        }
    }

    /**
     * Pauses playback and lets the screen turn off while the activity is hidden.
     */
    override fun onStop() {
        super.onStop()
        if (immersiveVideoPlayer.isPlaying()) {
            immersiveVideoPlayer.pause()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Resuming means any share screen has closed. The screen is kept on during playback and the
     * player resumes.
     */
    override fun onResume() {
        super.onResume()
        isSharePopup = false
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        immersiveVideoPlayer.resume()
    }

    /**
     * Back first leaves landscape, then closes the reply popup, then the mention popup, and only
     * then finishes.
     */
    override fun onBackPressed() {
        if (isLandscape) {
            immersiveVideoPlayer.switchOrientation(true)
        } else if (isReplyPopup) {
            findViewById<ReplyPopup>(R.id.reply_popup).hide()
        } else if (isMentionPopup) {
            findViewById<MentionedActivitiesPopup>(R.id.mentioned_popup).hide()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sticky, so an event posted while another screen was on top is still delivered. It is removed
     * at once so it is counted only once.
     */
    @Subscribe(sticky = true)
    fun shareEvent(shareEvent: ShareEvent) {
        EventBus.getDefault().removeStickyEvent(ShareEvent::class.java)
        if (currentFeedBeanPositon != -1) {
            immersiveFeedBeanList[currentFeedBeanPositon].feedBean.content.shares =
                immersiveFeedBeanList[currentFeedBeanPositon].feedBean.content.shares + 1
            mImmersiveVideoAdapter.notifyItemChanged(
                currentFeedBeanPositon, immersiveFeedBeanList[currentFeedBeanPositon]
            )
        }
    }

    @Subscribe(sticky = true)
    fun onTopicEvent(topicEvent: TopicEvent) {
        // The sticky topic is removed only after it is inserted. If there is no reply input yet,
        // it stays pending.
        if (findViewById<ReplyPopup>(R.id.reply_popup)?.mReplyInput?.editText != null) {
            findViewById<ReplyPopup>(R.id.reply_popup)?.mReplyInput?.editText?.addTopic(topicEvent.topicName)
            EventBus.getDefault().removeStickyEvent(topicEvent)
        }
    }

    @Subscribe(sticky = true)
    fun onAtEvent(atEvent: AtEvent) {
        // Same handling as topics, inserting the mentioned user's name.
        if (findViewById<ReplyPopup>(R.id.reply_popup)?.mReplyInput?.editText != null) {
            findViewById<ReplyPopup>(R.id.reply_popup)?.mReplyInput?.editText?.addAt(atEvent.userName)
            EventBus.getDefault().removeStickyEvent(atEvent)
        }
    }
}
