/*
 * Shows a tag's title, a "more" link and a scrolling channel of tweets, and moves one shared
 * SoundControlVideoPlayer into whichever item's cover is current. onFinishInflate finds the child
 * views and wires their listeners, so bindData only has an effect after inflation. Scrolling to an
 * item or tapping the current cover sets the player up with that tweet's first video URL and adds
 * it into the cover. autoPause pauses the player and takes it out of its parent. The isOnScreen
 * flag, set by autoPlay and cleared by autoPause, decides whether ON_RESUME restarts playback;
 * those lifecycle callbacks fire only once the view is added to a Lifecycle as an observer.
 */
package com.miridor.home.entrance

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.NetworkUtils
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.helpers.NavigationHelper
import com.miridor.home.entrance.VideoChannel.VideoChannelAdapterCustomizer
import com.miridor.home.entrance.VideoChannel.VideoChannelView
import com.miridor.home.entrance.VideoChannel.VideoChannelViewListener
import com.miridor.lib.R
import com.miridor.lib.model.TagBean
import com.miridor.lib.model.Tweet
import com.miridor.lib.model.VideoChannelBean
import com.miridor.lib.model.VideoItemBean
import com.miridor.lib.view.VideoRatioCoverView
import com.miridor.video.SoundControlVideoPlayer
import com.miridor.videoplayer.playerbase.singleton.PlayerManager

class HomeVideoChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private val TAG = HomeVideoChannelView::class.java.toString()

    private var tvTitle: TextView? = null
    private var tvMore: TextView? = null
    private var videoChannelView: VideoChannelView<Tweet>? = null

    private var mChannelTag: TagBean? = null

    private var videoPlayer: SoundControlVideoPlayer? = null
    /**
     * True between autoPlay and autoPause; onLifecycleResume resumes the player only while this is
     * set.
     */
    private var isOnScreen = false

    fun initViews() {

        tvTitle = findViewById<TextView>(R.id.tv_title)
        tvMore = findViewById<TextView>(com.miridor.android.R.id.tv_more)
        videoChannelView = findViewById<VideoChannelView<Tweet>>(com.miridor.android.R.id.video_channel)
        // A single player is built per view and reused for every item, with setup called again for
        // each tweet's URL.
        videoPlayer = SoundControlVideoPlayer(context)
    }

    /**
     * Expects the cover built by fillCoverView as the first child of view; an empty view, such as
     * an item without video, leaves the player untouched.
     */
    fun initVideoPlayer(data: Tweet, view: ViewGroup) {
        // Only attach the player on Wi-Fi unless mobile data playback is allowed
        if (!NetworkUtils.isWifiConnected() && !PlayerManager.INSTANCE.isAllowMobileData()) return
        if (view.getChildAt(0) != null) {
            val view1 = view.getChildAt(0) as VideoRatioCoverView
            videoPlayer?.setup((data.videos[0] as JSONObject).getString("url"), data.id)
            view1.addVideo(videoPlayer!!)
        }
    }

    fun bindEvents() {
        tvMore?.setOnClickListener {
            toTagList()
        }

        videoChannelView?.setListener(object : VideoChannelViewListener<Tweet> {
            override fun onRelease() {
                toTagList()
            }

            override fun onScrollToItem(index: Int, data: Tweet, view: ViewGroup) {
                LogUtils.d(TAG, "scroll to item: $index")
                initVideoPlayer(data, view)
            }
        })

        // The title falls back to the tweet's content when it has no video or its first video's
        // title is empty, for example a video titled "" shows the content text.
        videoChannelView?.setCustomizer(object : VideoChannelAdapterCustomizer<Tweet> {
            override fun title(item: Tweet): String {
                return if (item.hasVideo()) {
                    if (TextUtils.isEmpty((item.videos[0] as JSONObject).getString("title"))) {
                        item.content
                    } else {
                        (item.videos[0] as JSONObject).getString("title")
                    }
                } else {
                    item.content
                }
            }

            override fun fillCoverView(item: Tweet, parent: LinearLayout) {
                val videoRatioCoverView = VideoRatioCoverView(context, null, 0)
                // Items without a video get no cover view, so their parent stays empty and the
                // player is never attached to them.
                if (item.hasVideo() && item.videos.size > 0) {
                    val videoItemBean = VideoItemBean()
                    videoItemBean.url = (item.videos[0] as JSONObject).getString("url")
                    videoItemBean.poster = (item.videos[0] as JSONObject).getString("poster")
                    videoItemBean.duration = (item.videos[0] as JSONObject).getString("duration")
                    videoRatioCoverView.bindData(videoItemBean)
                    parent.addView(videoRatioCoverView)

                    videoRatioCoverView.setOnClickListener {
                        val tweetId = item.id
                        val currentData = videoChannelView?.getCurrentData()
                        // Only a tap on the channel's current item starts playback; taps on
                        // neighbouring items are ignored.
                        if (currentData != null && tweetId == currentData.id) {
                            videoPlayer?.setup((item.videos[0] as JSONObject).getString("url"), item.id)
                            videoRatioCoverView.addVideo(videoPlayer!!)
                            autoPlay()
                        }
                    }
                }
            }
        })

    }

    /**
     * Pauses and detaches the player before leaving; with no tag bound, the route becomes
     * "discover?tagId=null".
     */
    fun toTagList() {
        autoPause()
        NavigationHelper.goTo(context, "discover?tagId=" + mChannelTag?.id)
        LogUtils.d("HOME VIDEO CHANNEL", "to taglist")
        PNViewEventRecorder.onLog("访问", "home_discover_" + mChannelTag?.name, HomeFragment::class.java)
    }

    /**
     * Views must be looked up before bindEvents, because the null-safe listener calls would
     * otherwise do nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
        bindEvents()
    }

    fun bindData(videoChannel: VideoChannelBean) {
        mChannelTag = videoChannel.tag

        tvTitle?.text = mChannelTag?.name

        videoChannelView?.setData(videoChannel.videos)

    }

    /**
     * Despite the name, this runs on ON_PAUSE and always pauses, whatever isOnScreen holds.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecycleStop() {
        videoPlayer?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        if (isOnScreen)
            videoPlayer?.resume()
    }

    /**
     * If the player already has a data source, it is reattached to the current item when detached
     * and then resumed if not playing. Without a source, it is only set up and added, with no
     * resume call in that branch.
     */
    fun autoPlay() {
        isOnScreen = true
        if (videoPlayer != null) {
            val data = videoPlayer?.mDataSource?.data
            if (!TextUtils.isEmpty(data)) {
                if (videoPlayer?.parent == null) {
                    addVideoAndInit()
                }

                if (videoPlayer?.isPlaying != true) {
                    videoPlayer?.resume()
                }
            } else {
                addVideoAndInit()
            }
        } else {
            addVideoAndInit()
        }
    }

    /**
     * Does nothing unless the channel has both a current item and its view group;
     * initVideoPlayer's Wi-Fi or mobile-data check still applies.
     */
    fun addVideoAndInit() {
        val currentData = videoChannelView?.getCurrentData()
        val currentViewGroup = videoChannelView?.getCurrentViewGroup()
        if (currentData != null && currentViewGroup != null) {
            initVideoPlayer(currentData, currentViewGroup)
        }
    }

    /**
     * Clears isOnScreen first, so a later ON_RESUME will not restart the player that is removed
     * here.
     */
    fun autoPause() {
        isOnScreen = false
        videoPlayer?.pause()
        if (videoPlayer?.parent != null) {
            (videoPlayer?.parent as ViewGroup).removeView(videoPlayer)
        }
    }
}
