/*
 * Shows one review in detail. onCreate reads the review id from the arguments, and onCreateView
 * inflates the layout and finds its views. onViewCreated wires the listeners and calls getData,
 * whose Retrofit callback stores the feed and its content. refreshView then fills the author,
 * activity, text, rating, media, tags and toolbar. Like, user, reply and status-layout updates go
 * to the host context when it implements FeedDetailListener. The share tip group fades in on each
 * refresh and fades out 3000 ms after that call, while onStart and onStop tie the EventBus
 * registration and the tip cleanup to the visible lifecycle.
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

import com.afollestad.materialdialogs.DialogAction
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
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.FeedContentBean
import com.miridor.lib.model.IFeedContent
import com.miridor.lib.model.ReviewDetailBean
import com.miridor.lib.model.TagBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ReviewService
import com.miridor.lib.view.IVideoContainer
import com.miridor.lib.view.RatingBar
import com.miridor.main.GlideApp
import com.miridor.review.ReviewCreateActivity
import com.miridor.share.event.ShareEvent
import com.miridor.share.navigator.FeedShareNavigator
import com.miridor.ui.views.ImageNineGridView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 点评类型详情页
 */
class FeedDetailReviewFragment : BaseFeedDetailFragment(), IViewInit {

    /**
     * These view fields are filled only by findView, which runs only when the review id is
     * non-zero, so they stay null otherwise; later code reaches them with !! on that assumption.
     */
    private var rbRank: RatingBar? = null
    private var mRelatedReviewView: FeedDetailReviewRelatedView? = null
    private var tvContent: TextView? = null
    private var tvAction: TextView? = null
    private var layPhoto: ImageNineGridView? = null
    private var laySinglePicture: GifImageView? = null
    private var layVideo: IVideoContainer? = null
    private var mFeedDetailToolbar: FeedDetailToolbar? = null
    private var feedAuthorView: FeedAuthorView? = null
    private var feedActivityView: RelatedActivityView? = null
    private var mTagList: TagList? = null
    /**
     * Faded in by showContentShareTips and hidden again in onStop.
     */
    var mShareTipGroup: ConstraintLayout? = null

    // 当前展示的点评内容
    var mReview: FeedContentBean? = null

    // 当前点评对应的Feed
    private var mFeed: FeedBean? = null
    /**
     * Zero means no id was passed, and onCreateView treats it as a reason to close the page.
     */
    private var mReviewId = 0
    private val mReviewService = OkHttpUtil.createService(ReviewService::class.java)
    /**
     * Holds the latest request. getData cancels the previous one before replacing it, and
     * onDestroy cancels the last one.
     */
    private var call: Call<ReviewDetailBean>? = null
    /**
     * Set only when the host context implements FeedDetailListener; when it is null, every ?. call
     * on it does nothing.
     */
    private var feedDetailListener: FeedDetailListener? = null

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        if (context is FeedDetailListener) {
            feedDetailListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when the argument is absent, which onCreateView then rejects.
        mReviewId = requireArguments().getInt(REVIEW_ID, 0)
    }

    private var contentView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an id it shows a toast, finishes, and returns the base view without inflating,
        // so contentView and every view field stay null.
        if (mReviewId == 0) {
            ToastUtils.showShortSafe("缺少参数")
            finish()
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        contentView = inflater.inflate(R.layout.layout_feed_content_review, container, false)
        findView()
        initView()
        return contentView
    }

    /**
     * Listeners and the request start only after the view exists, because the response callback
     * writes into the views found in findView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        getData()
    }

    override fun onDestroy() {
        super.onDestroy()
        call?.cancel()
    }

    override fun findView() {
        feedAuthorView = contentView!!.findViewById(R.id.lay_feed_author)
        mRelatedReviewView = contentView!!.findViewById(R.id.view_relate_review)
        // Most children are looked up inside the review content layout, but the single picture and
        // video views are searched from the root contentView.
        contentView!!.findViewById<ConstraintLayout>(R.id.lay_review_content).apply {
            feedActivityView = findViewById(R.id.item_related_activity)
            tvAction = findViewById(R.id.tv_action)
            rbRank = findViewById(R.id.rb_rank)
            tvContent = findViewById(R.id.tv_content)
            layPhoto = findViewById(R.id.lay_photo)
            laySinglePicture = contentView!!.findViewById(R.id.iv_single_picture)
            // The view with id lay_video must implement IVideoContainer, or this cast throws.
            layVideo = contentView!!.findViewById<View>(R.id.lay_video) as IVideoContainer?
            mTagList = findViewById(R.id.tag_list)
            mFeedDetailToolbar = findViewById(R.id.feedDetailToolbar)
        }
        mShareTipGroup = contentView?.findViewById(R.id.group_share_tips)
    }

    override fun initView() {
        // Hidden at first; only the response handled in getData binds data to it.
        mRelatedReviewView!!.visibility = View.GONE
    }

    override fun setListener() {
        // A click on the related activity is logged only when the host is FeedDetailActivity, and
        // any exception, for example from a null current fragment, is printed and swallowed.
        feedActivityView?.setListener(object : RelatedActivityView.OnItemClickListener {
            override fun onClickLog() {
                try {
                    val context = context
                    if (context is FeedDetailActivity) {
                        PNViewEventRecorder.onClick(
                            "Feed-演出",
                            context.mCurrentDetailFragment!!.javaClass
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        // Opens the first video's URL. The video container is shown only when the review has a
        // video, so a click normally comes after data is loaded.
        layVideo?.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val url = mReview!!.videos[0].url
                NavigationHelper.startPGCVideoDetail(
                    context,
                    url,
                    0,
                    mFeed
                )
            }
        })
        // The gallery gets the tapped position, the grid and the tapped view.
        layPhoto?.setImageNineGridViewClickListener(object : ImageNineGridView.ImageNineGridViewClickListener {
            override fun onImageViewClick(v: View, position: Int) {
                try {
                    GalleryDetailActivity.actionStart(
                        context,
                        mFeed,
                        position,
                        layPhoto!!,
                        v
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        // A single picture always opens the gallery at index 0, with no grid passed.
        laySinglePicture?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                GalleryDetailActivity.actionStart(
                    context,
                    mFeed,
                    0,
                    null,
                    laySinglePicture
                )
            }
        })
        // Like changes are forwarded to the host, while share and reply are handled in this
        // fragment.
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

    /**
     * Picks one media container. For example, 1 image and no video shows the single picture, 3
     * images and no video show the grid, and any video shows the video container whatever the
     * count.
     */
    private fun refreshMedia() {
        // A count of zero or less hides all three containers and skips rendering.
        if (mReview!!.mediaCount() <= 0) {
            layPhoto!!.visibility = View.GONE
            laySinglePicture?.visibility = View.GONE
            layVideo?.setVisible(View.GONE)
            return
        }
        if (!mReview!!.hasVideo() && mReview!!.mediaCount() == 1) {
            layPhoto?.visibility = View.GONE
            laySinglePicture?.visibility = View.VISIBLE
            layVideo?.setVisible(View.GONE)
            renderSingleLargeImage()

        } else if (!mReview!!.hasVideo() && mReview!!.mediaCount() > 1) {
            layPhoto?.visibility = View.VISIBLE
            laySinglePicture?.visibility = View.GONE
            layVideo?.setVisible(View.GONE)
            renderMultiImages()

        } else if (mReview!!.hasVideo()) {
            layPhoto?.visibility = View.GONE
            laySinglePicture?.visibility = View.GONE
            layVideo?.setVisible(View.VISIBLE)
            renderVideo()
        } else {
            LogUtils.e("数据冲突")
        }
    }

    /**
     * Loads the first image as a bitmap. Both listener callbacks return false, so Glide still
     * applies its default handling of the result or error to the view.
     */
    private fun renderSingleLargeImage() {
        laySinglePicture?.run {
            GlideApp.with(this@FeedDetailReviewFragment)
                .asBitmap()
                .load(mReview!!.images[0].url)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(this)
        }
        // GIF playback follows the isGif flag of the first image.
        laySinglePicture?.enableGif(mReview!!.images[0].isGif)
    }

    private fun renderMultiImages() {
        // The grid receives both the images and the videos lists.
        layPhoto?.renderWithGif(mReview!!.images, mReview!!.videos)
    }

    private fun renderVideo() {
        layVideo?.run {
            // Only the first video is bound.
            val videoBean = mReview?.videos?.get(0)
            bindData(videoBean)
        }
    }

    /**
     * Does nothing until a review has been loaded, then fills each section from mReview.
     */
    private fun refreshView() {
        if (mReview == null) {
            return
        }
        feedAuthorView!!.bindData(mReview!!.user, mReview!!.addTime)
        feedActivityView!!.bindData(mReview!!.activity, false, true)
        // With empty text, the action label switches to a rating-only prompt and the content view
        // is hidden; otherwise the label keeps its layout text.
        if (TextUtils.isEmpty(mReview!!.content)) {
            tvAction!!.text = "我打分："
            tvContent!!.visibility = View.GONE
        } else {
            tvContent!!.text = FeedHelper.formatFeedContent(
                mReview!!.content, tvContent!!
            )
            tvContent!!.visibility = View.VISIBLE
        }
        // A rank of zero or less hides the rating bar instead of drawing zero stars.
        if (mReview!!.rank > 0) {
            rbRank!!.setStar(mReview!!.rank)
        } else {
            rbRank!!.visibility = View.GONE
        }
        refreshMedia()
        feedDetailListener?.updateLikes(mReview!!.likes)
        // The group tag goes first, and only when its id is above 0. For example, group id 5 plus
        // two review tags gives three tags, with the group first.
        val tags = ArrayList<TagBean>()
        if (mReview?.group != null) {
            val group = mReview?.group
            if (group != null && group.id > 0) {
                val groupBean = TagBean()
                groupBean.id = group.id
                groupBean.name = group.name
                groupBean.setItemTypeWrapperCustomType(TagBean.TYPE_GROUP)
                tags.add(groupBean)
            }
        }
        if (mReview!!.tags != null) {
            tags.addAll(mReview!!.tags)
        }
        mTagList!!.setTags(tags)
        // Runs on every refresh, so each refresh posts another fade-out.
        showContentShareTips()

        // INVISIBLE keeps the badge's space in the layout, unlike GONE.
        mReview?.run {
            if (isQuality) {
                requireView().findViewById<ImageView>(R.id.iv_feed_high_quality).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_feed_high_quality).visibility =
                    View.INVISIBLE
            }
        }

        // mReview must implement IFeedContent, or this cast throws.
        mFeedDetailToolbar?.bindData(mReview as IFeedContent, FeedType.REVIEW.value)
    }

    override fun setFollowed(followed: Boolean?) {
        feedAuthorView?.setFollowed(followed)
    }

    override fun getData() {
        // Cancelling first keeps an older response from overwriting newer data.
        call?.cancel()
        call = mReviewService.fetchReviewDetail(mReviewId)
        call!!.enqueue(object : Callback<ReviewDetailBean> {
            override fun onFailure(call: Call<ReviewDetailBean>, t: Throwable) {
                feedDetailListener!!.statusLayoutManager.showErrorLayout()
            }

            // On success the success layout is shown before the body is checked, so a null body
            // leaves the page showing but unbound.
            override fun onResponse(call: Call<ReviewDetailBean>, response: Response<ReviewDetailBean>) {
                try {
                    if (response.isSuccessful) {
                        feedDetailListener!!.statusLayoutManager.showSuccessLayout()
                        val bean = response.body()
                        if (bean != null) {
                            // mFeed keeps the whole review feed for sharing and the gallery, and
                            // mReview keeps only its content.
                            mFeed = bean.review
                            mReview = bean.review.content
                            refreshView()
                            mRelatedReviewView!!.bindData(bean)
                            if (feedDetailListener != null) {
                                feedDetailListener!!.setUser(mReview!!.user)
                                feedDetailListener!!.setIsLike(mReview!!.isLiked)
                                // Reply scrolling waits until mReview is set, because reply
                                // returns early without it.
                                if (needScrollToReply()) {
                                    reply()
                                }
                            }
                        }
                    } else {
                        // On an HTTP error, the error layout is shown and the error body text is
                        // toasted.
                        feedDetailListener!!.statusLayoutManager.showErrorLayout()
                        ToastUtils.showShortSafe(response.errorBody()!!.string())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    /**
     * Shares the whole feed, not just its content, as type REVIEW.
     */
    override fun share() {
        FeedShareNavigator.Companion.share(requireContext(), mFeed as Any, FeedType.REVIEW)
    }

    /**
     * The group starts at alpha 0 and reaches 1 over 1000 ms after a 300 ms delay, ending near
     * 1300 ms. The fade-out posted for 3000 ms therefore leaves about 1700 ms fully visible.
     */
    private fun showContentShareTips() {
        mShareTipGroup?.visibility = View.VISIBLE
        mShareTipGroup?.clearAnimation()
        mShareTipGroup?.alpha = 0f
        mShareTipGroup?.animate()?.alpha(1.0f)
            ?.setDuration(1000)?.setStartDelay(300)
            ?.start()
        mHandler.postDelayed(runnable, 3000)
    }

    /**
     * Runs the delayed share-tip work; onStop removes the pending fade-out from it.
     */
    private val mHandler = WeakHandler()

    // 延时淡出分享提示
    private val runnable: Runnable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Runnable {
            mShareTipGroup?.animate()?.alpha(0f)?.setDuration(1000)?.start()
        }
    }

    /**
     * With replies present the host scrolls to them; with none it starts a reply with a null
     * target.
     */
    private fun reply() {
        if (mReview == null) {
            return
        }
        if (mReview!!.replyCount > 0) {
            feedDetailListener!!.scrollToReplyView()
        } else {
            feedDetailListener?.replyToReply(null)
        }
    }

    companion object {

        /**
         * Argument key written by newInstance and read in onCreate.
         */
        private const val REVIEW_ID = "reviewId"

        /**
         * 使用此方法来创建本Fragment, 不要直接new
         *
         * @param reviewId 点评id
         * @return FeedDetailReviewFragment
         */
        fun newInstance(reviewId: Int): FeedDetailReviewFragment {
            // Keeping the id in the arguments lets onCreate read it again after the system
            // recreates the fragment.
            val fragment = FeedDetailReviewFragment()
            val bundle = Bundle()
            bundle.putInt(REVIEW_ID, reviewId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mPopupGift: PopupWindow? = null

    /**
     * Shows a 114 by 32 dp popup anchored below the title bar's button, shifted 92 dp left and 10
     * dp up, and dismisses it 3000 ms later unless the activity is finishing. The host activity
     * must be FeedDetailActivity, or the cast throws.
     */
    private fun showShareTip() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_gift_share_feed_create, null)
        val height = ConvertUtils.dp2px(32f)
        val width = ConvertUtils.dp2px(114f)
        mPopupGift = PopupWindow(view, width, height)
        mPopupGift!!.animationStyle = R.style.PopupWindow_Fade
        // A color value of 0 gives the popup a fully transparent background.
        mPopupGift?.setBackgroundDrawable(ColorDrawable(0))
        if (mPopupGift != null) {
            mPopupGift!!.showAsDropDown(
                (activity as FeedDetailActivity).titlebar.mButtonRR, -ConvertUtils.dp2px(92f), -ConvertUtils.dp2px(10f)
            )
        }
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                if (requireActivity().isFinishing) {
                    return
                }
                mPopupGift?.dismiss()
            }
        }, 3000)
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregisters to mirror onStart, hides the tips, and removes the pending fade-out so it
        // does not run while the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mShareTipGroup?.visibility = View.GONE
        mHandler.removeCallbacks(runnable)
    }

    /**
     * As a sticky subscriber, this receives the last sticky ShareEvent on registration. Removing
     * it right away keeps it from being delivered again on the next onStart.
     */
    @Subscribe(sticky = true)
    fun shareEvent(shareEvent: ShareEvent) {
        EventBus.getDefault().removeStickyEvent(ShareEvent::class.java)
    }

    override fun edit() {
        // Needs a loaded review, since mReview is read with !!.
        ReviewCreateActivity.actionStart(this.requireContext(), mReview!!)
    }

    override fun delete() {
        // A light-themed confirmation dialog; its confirm callback only dismisses it.
        MaterialDialog.Builder(requireContext())
            .theme(Theme.LIGHT)
            .title("提示")
            .content("是否确认删除?")
            .positiveText("确认")
            .positiveColorRes(R.color.text_2)
            .negativeColorRes(R.color.blue)
            .negativeText("取消")
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    dialog.dismiss()
                }
            })
            .build()
            .show()
    }
    override fun onDestroyView() {
        // Logs a back-navigation event each time the view is destroyed, before the base class
        // cleanup.
        PNViewEventRecorder.onLog(
            "点击",
            "后退",
            FeedDetailReviewFragment::class.java
        )
        super.onDestroyView()
    }

    /**
     * Identifier string this page reports for itself.
     */
    override fun scheme(): String = "review_detail"
}
