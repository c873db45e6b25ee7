/*
 * Shows the detail page for one tweet-type feed: it reads a tweet id from the arguments, fetches
 * the tweet over Retrofit, then binds the author, text, media, tags, related activity and action
 * toolbar. Control runs from onCreate (id) to onCreateView (inflate, findView) to onViewCreated
 * (setListener, getData), then to the async onResponse, refreshView and refreshMedia. The shared
 * state is feedContent, which is set only by a successful response; feed() and most click handlers
 * dereference it with !!. A host that implements FeedDetailListener receives like, reply and user
 * updates and owns the status layout. A share tip fades in on every refresh and is hidden by a
 * delayed runnable that onStop cancels.
 */
package com.miridor.feed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.badoo.mobile.util.WeakHandler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.obdelia.azeroth.widget.GifImageView
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.business.activity.GalleryDetailActivity
import com.miridor.discovery.views.FeedDetailToolbar
import com.miridor.discovery.views.FeedDetailToolbarListener
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.enums.FeedType
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.FeedContentBean
import com.miridor.lib.model.RelativeActivityBean
import com.miridor.lib.model.TagBean
import com.miridor.lib.model.VideoItemBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.view.IVideoContainer
import com.miridor.main.GlideApp
import com.miridor.share.event.ShareEvent
import com.miridor.share.navigator.FeedShareNavigator
import com.miridor.ui.views.ImageNineGridView

import java.io.IOException
import java.util.ArrayList

import kotlin.LazyThreadSafetyMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedDetailTweetFragment : BaseFeedDetailFragment(), IViewInit {

    /**
     * Zero means no id was passed; onCreateView checks for it before inflating anything.
     */
    private var tweetId = 0

    private var feedAuthorView: FeedAuthorView? = null
    private var laySinglePicture: GifImageView? = null
    private var layPhoto: ImageNineGridView? = null
    private var layVideo: IVideoContainer? = null
    private var tvContent: TextView? = null
    private var mTagList: TagList? = null
    private var feedActivityView: RelatedActivityView? = null
    private var mQuality: ImageView? = null
    private var mFeedDetailToolbar: FeedDetailToolbar? = null
    private var mShareTipGroup: ConstraintLayout? = null

    private var contentView: View? = null

    /**
     * Null until a response succeeds with a non-null body; refreshView, reply and share return
     * early while it is null.
     */
    private var feedContent: FeedContentBean? = null
    /**
     * Stays null when the hosting context does not implement FeedDetailListener.
     */
    private var feedDetailListener: FeedDetailListener? = null

    // 隐藏分享提示
    private val runnable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Built once by lazy, so the instance posted in showContentShareTips is the same one that
        // removeCallbacks in onStop matches.
        Runnable {
            mShareTipGroup?.visibility = View.GONE
        }
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        // The listener is taken only from a context that implements the interface; any other host
        // leaves it null.
        if (context is FeedDetailListener) {
            feedDetailListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key that newInstance writes. If the argument is absent it falls back to 0,
        // which onCreateView treats as missing.
        tweetId = requireArguments().getInt("tweetId", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a zero id the layout is never inflated and findView is not called, so every view
        // field stays null. The page shows a toast, finishes, and returns the superclass view.
        return if (tweetId != 0) {
            contentView = inflater.inflate(R.layout.layout_feed_content_tweet, container, false)
            findView()
            initView()
            contentView
        } else {
            ToastUtils.showShortSafe("缺少参数")
            finish()
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        getData()
    }

    /**
     * Relies on contentView already being inflated by onCreateView, since the first lookups use
     * contentView!!.
     */
    override fun findView() {
        feedAuthorView = contentView!!.findViewById(R.id.lay_feed_author)
        tvContent = contentView!!.findViewById(R.id.tv_content)
        layPhoto = contentView!!.findViewById(R.id.lay_photo)
        laySinglePicture = contentView!!.findViewById(R.id.iv_single_picture)
        layVideo = contentView!!.findViewById(R.id.lay_video)
        mTagList = contentView!!.findViewById(R.id.tag_list)
        feedActivityView = contentView!!.findViewById(R.id.item_related_activity)
        mQuality = contentView!!.findViewById(R.id.feed_recommend)
        mFeedDetailToolbar = contentView?.findViewById(R.id.toolbar_actions)
        mShareTipGroup = contentView?.findViewById(R.id.group_share_tips)
    }

    override fun initView() {

    }

    /**
     * Wraps the loaded content as a TWEET FeedBean carrying its id, for sharing, the toolbar and
     * the gallery. It must not be called before feedContent is set.
     */
    fun feed(): FeedBean = FeedBean().apply {
        this.id = feedContent!!.id
        this.type = FeedType.TWEET.value
        this.content = feedContent
    }

    override fun setListener() {
        feedActivityView?.setListener(object : RelatedActivityView.OnItemClickListener {
            override fun onClickLog() {
                try {
                    // The click is logged against the class of the host's current detail fragment.
                    // Any exception here, including a null fragment, is caught and printed.
                    if (context is FeedDetailActivity) {
                        val currentDetailFragment = (context as FeedDetailActivity).mCurrentDetailFragment
                        PNViewEventRecorder.onClick("Feed-演出", currentDetailFragment!!.javaClass)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        layVideo?.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens the first video's url. The element is cast to VideoItemBean.
                val url = (feedContent!!.videos[0] as VideoItemBean).url
                NavigationHelper.startPGCVideoDetail(context, url, 0, feed())
            }
        })

        // The tapped grid position becomes the gallery's start index, and the grid and tapped cell
        // are passed along.
        layPhoto!!.setImageNineGridViewClickListener { view, position ->
            try {
                GalleryDetailActivity.actionStart(context, feed(), position, layPhoto!!, view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        laySinglePicture?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Unlike feed(), this bean gets no id. The gallery opens at index 0 with no grid
                // view.
                val feedBean = FeedBean()
                feedBean.type = FeedType.TWEET.value
                feedBean.content = feedContent
                GalleryDetailActivity.actionStart(context, feedBean, 0, null, laySinglePicture)
            }
        })

        // Like and unlike events are forwarded to the host listener, while share and reply are
        // handled inside this fragment.
        mFeedDetailToolbar?.setListener(object : FeedDetailToolbarListener {
            override fun onLikeCanceled() {
                feedDetailListener?.removeLike()
            }

            override fun onLikeAdded() {
                feedDetailListener?.addLike()
            }

            override fun onShareBtnTapped() {
                share()
            }

            override fun onReplyBtnTapped() {
                reply()
            }
        })
    }

    override fun setFollowed(isFollowed: Boolean) {
        feedAuthorView?.setFollowed(isFollowed)
    }

    /**
     * With one or more replies this scrolls to the reply view; with zero it opens a reply with a
     * null target. Before data arrives it does nothing.
     */
    private fun reply() {
        feedContent?.let {
            if (it.replyCount > 0) {
                feedDetailListener!!.scrollToReplyView()
            } else {
                feedDetailListener?.replyToReply(null)
            }
        }
    }

    /**
     * Runs the reply step only when the inherited needScrollToReply() returns true.
     */
    private fun autoScrollToReply() {
        if (needScrollToReply()) {
            reply()
        }
    }

    /**
     * Media count picks the layout. Zero hides all three views and checks the scroll at once. One
     * item with no video shows the single picture, and more than one with no video shows the
     * nine-grid. Any video shows the video container, so three items including a video take the
     * video branch.
     */
    private fun refreshMedia() {
        if (feedContent!!.mediaCount() > 0) {
            if (!feedContent!!.hasVideo() && feedContent!!.mediaCount() == 1) {
                layPhoto?.visibility = View.GONE
                laySinglePicture?.visibility = View.VISIBLE
                layVideo?.setVisible(View.GONE)
                renderSingleLargeImage()
            } else if (!feedContent!!.hasVideo() && feedContent!!.mediaCount() > 1) {
                layPhoto?.visibility = View.VISIBLE
                laySinglePicture?.visibility = View.GONE
                layVideo?.setVisible(View.GONE)
                renderMultiImages()
            } else if (feedContent!!.hasVideo()) {
                layPhoto?.visibility = View.GONE
                laySinglePicture?.visibility = View.GONE
                layVideo?.setVisible(View.VISIBLE)
                renderVideo()
            } else {
                LogUtils.e("数据冲突")
            }
        } else {
            layPhoto!!.visibility = View.GONE
            laySinglePicture?.visibility = View.GONE
            layVideo?.setVisible(View.GONE)
            autoScrollToReply()
        }
    }

    /**
     * 单张大图
     */
    private fun renderSingleLargeImage() {
        // Loads the first image as a bitmap. The reply auto-scroll waits until the bitmap is ready
        // instead of running right away.
        laySinglePicture?.let {
            GlideApp.with(this)
                    .asBitmap()
                    .load(feedContent!!.images[0].url)
                    .listener(object : RequestListener<Bitmap> {
                        // Returning false lets Glide still place the bitmap into the view.
                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            autoScrollToReply()
                            return false
                        }

                        // Returning true tells Glide the failure is handled, so the target's own
                        // failure handling is skipped and no auto-scroll happens.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            return true
                        }
                    }).into(it)
        }
        laySinglePicture?.let {
            // The gif flag comes from the first image and is applied after the load request has
            // been started.
            val isGif = feedContent!!.images[0].isGif
            it.enableGif(isGif)
        }
    }

    /**
     * 多图
     */
    private fun renderMultiImages() {
        layPhoto?.let {
            // The grid receives both the image list and the video list.
            it.renderWithGif(feedContent!!.images, feedContent!!.videos)
        }
        autoScrollToReply()
    }

    private fun renderVideo() {
        layVideo?.let {
            // Binds the first video. A null video list passes null to bindData.
            it.bindData(feedContent?.videos?.get(0))
        }
        autoScrollToReply()
    }

    /**
     * 刷新帖子内容
     */
    private fun refreshView() {
        if (feedContent == null) {
            return
        }
        // Author data is bound first, together with the tweet's add time.
        feedAuthorView!!.bindData(feedContent!!.user, feedContent!!.addTime)

        // 文字内容
        val spannedText: CharSequence
        // Null or empty text hides the text view entirely instead of showing an empty line.
        if (TextUtils.isEmpty(feedContent!!.content)) {
            tvContent!!.visibility = View.GONE
        } else {
            spannedText = FeedHelper.formatFeedContent(feedContent!!.content, tvContent!!)!!
            tvContent!!.text = spannedText
            tvContent!!.visibility = View.VISIBLE
        }
        refreshMedia()
        // The quality badge uses INVISIBLE rather than GONE, so its space stays reserved when the
        // tweet is not marked quality.
        feedContent?.let {
            if (it.isQuality) {
                mQuality?.visibility = View.VISIBLE
            } else {
                mQuality?.visibility = View.INVISIBLE
            }
        }
        feedDetailListener?.updateLikes(feedContent!!.likes)
        // The share tip is started again on every refresh, and each start posts a new hide
        // runnable.
        showContentShareTips()
        mFeedDetailToolbar?.bindData(feed())
        // Tags are the feed's group, as a TYPE_GROUP tag only when its id is above 0, followed by
        // the feed's own tags. For example, group id 5 plus two tags gives three tags with the
        // group first.
        val tags = ArrayList<TagBean>()
        val group = feedContent!!.group
        if (group != null && group.id > 0) {
            val tagBean = TagBean()
            tagBean.id = group.id
            tagBean.name = group.name
            tagBean.itemTypeWrapperCustomType = TagBean.TYPE_GROUP
            tags.add(tagBean)
        }
        if (feedContent!!.tags != null) {
            tags.addAll(feedContent!!.tags)
        }
        mTagList!!.setTags(tags)
    }

    /**
     * A success response shows the success layout even when the body is null. A failed response
     * toasts the error body text and shows the error layout, and a network failure shows the error
     * layout. An IOException from reading the error body is caught and printed.
     */
    override fun getData() {
        OkHttpUtil.createService(FeedService::class.java)
                .fetchTweetDetail(tweetId)
                .enqueue(object : Callback<FeedContentBean> {
                    override fun onResponse(call: Call<FeedContentBean>, response: Response<FeedContentBean>) {
                        try {
                            if (response.isSuccessful) {
                                feedDetailListener!!.statusLayoutManager.showSuccessLayout()
                                if (response.body() != null) {
                                    // The view is refreshed before the host is given the user and
                                    // like state.
                                    feedContent = response.body()
                                    refreshView()
                                    if (feedDetailListener != null) {
                                        feedDetailListener!!.setUser(feedContent!!.user)
                                        feedDetailListener!!.setIsLike(feedContent!!.isLiked)
                                    }

                                    // If there is a first related activity it is bound; otherwise
                                    // the activity view is hidden.
                                    val activityBean = activityFromRelatedActivities(feedContent!!.relativeActivities)
                                    if (activityBean != null) {
                                        feedActivityView!!.bindData(activityBean)
                                    } else {
                                        feedActivityView!!.visibility = View.GONE
                                    }
                                }
                            } else {
                                ToastUtils.showShortSafe(response.errorBody()!!.string())
                                feedDetailListener!!.statusLayoutManager.showErrorLayout()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }

                    override fun onFailure(call: Call<FeedContentBean>, t: Throwable) {
                        feedDetailListener!!.statusLayoutManager.showErrorLayout()
                    }
                })
    }

    /**
     * An empty list gives null. Otherwise the first element is returned, typed as ActivityBean.
     */
    private fun activityFromRelatedActivities(relativeActivities: List<RelativeActivityBean>): ActivityBean? {
        if (relativeActivities.isEmpty()) {
            return null
        }
        return relativeActivities[0]
    }

    /**
     * Does nothing until data has loaded. After handing off to the share navigator it dismisses
     * the gift popup if one exists.
     */
    override fun share() {
        if (feedContent == null) {
            return
        }

        FeedShareNavigator.share(requireContext(), feed(), FeedType.TWEET)
        mPopupGift?.dismiss()
    }

    private fun showContentShareTips() {
        mShareTipGroup?.visibility = View.VISIBLE
        mShareTipGroup?.clearAnimation()
        mShareTipGroup?.alpha = 0f
        // The tip fades in over 1000 ms after a 300 ms delay. The hide runnable fires 3000 ms
        // after the call, so the tip is fully visible for about 1700 ms.
        mShareTipGroup?.animate()?.alpha(1f)?.setDuration(1000)?.setStartDelay(300)?.start()
        mHandler.postDelayed(runnable, 3000)
    }

    private fun showShareTip() {
        // Builds a 114 by 32 dp popup with a transparent background. It is anchored below the
        // title bar's right button, shifted 92 dp left and 10 dp up, and the host activity must be
        // a FeedDetailActivity.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_gift_share_feed_create, null)
        val height = ConvertUtils.dp2px(32f)
        val width = ConvertUtils.dp2px(114f)
        mPopupGift = PopupWindow(rootView, width, height)
        mPopupGift?.animationStyle = R.style.PopupWindow_Fade
        mPopupGift?.setBackgroundDrawable(ColorDrawable(0))
        mPopupGift?.showAsDropDown((activity as FeedDetailActivity).titlebar.mButtonRR, -ConvertUtils.dp2px(92f), -ConvertUtils.dp2px(10f))
        // After 3 seconds the popup is dismissed, unless the activity is already finishing.
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                val activity = requireActivity()
                if (!activity.isFinishing) {
                    mPopupGift?.dismiss()
                }
            }
        }, 3000)
    }

    private val mHandler = WeakHandler()
    private var mPopupGift: PopupWindow? = null

    override fun onStart() {
        super.onStart()
        // The isRegistered check keeps repeated onStart calls from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Hides the tip right away and drops every pending hide runnable, so none fires after the
        // fragment stops.
        mShareTipGroup?.visibility = View.GONE
        mHandler.removeCallbacks(runnable)
    }

    /**
     * As a sticky subscriber it receives a ShareEvent posted before registration. It then removes
     * the sticky event so the event is not delivered again.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(sticky = true)
    fun shareEvent(event: ShareEvent) {
        EventBus.getDefault().removeStickyEvent(ShareEvent::class.java)
    }

    /**
     * Shows a light confirmation dialog. Tapping the positive button only dismisses the dialog.
     */
    override fun delete() {
        MaterialDialog.Builder(requireContext())
                .theme(Theme.LIGHT)
                .title("提示")
                .content("是否确认删除?")
                .positiveText("确认")
                .positiveColorRes(R.color.text_2)
                .negativeColorRes(R.color.blue)
                .negativeText("取消")
                .onPositive { dialog, _ -> dialog.dismiss() }
                .build()
                .show()
    }

    override fun edit() {

    }

    /**
     * Returns the fixed scheme name for the tweet detail page.
     */
    override fun scheme(): String {
        return "tweet_detail"
    }

    companion object {

        /**
         * Stores the id under the key that onCreate reads. An id of 0 makes the fragment finish
         * its host.
         */
        fun newInstance(tweetId: Int): FeedDetailTweetFragment {
            val fragment = FeedDetailTweetFragment()
            val args = Bundle()
            args.putInt("tweetId", tweetId)
            fragment.arguments = args
            return fragment
        }
    }
}
