/*
 * Turns a list of FeedBean items into the rows of a discovery feed, choosing one layout per row
 * and binding it. getDefItemViewType reads each item's type, and ad items get a separate view type
 * built from their content type plus an offset. onCreateDefViewHolder maps that view type to a
 * layout, and convert sends the holder to the bind method for the same view type. Clickable views
 * are registered with addOnClickListener for the outer adapter's child-click listener, or given
 * their own listeners. One RecommendAdapter and one click listener are kept across all
 * recommend-follow rows.
 */
package com.miridor.discovery

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.obdelia.azeroth.ImgUrlHelper
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.NumUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.account.ProfileCompleteNotice
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.business.activity.GalleryDetailActivity
import com.miridor.feed.FeedHelper
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.PnBlurTransformation
import com.miridor.lib.base.BaseModel
import com.miridor.lib.base.Utils
import com.miridor.lib.enums.FeedOpType
import com.miridor.lib.enums.FeedType
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.FeedContentBean
import com.miridor.lib.model.VideoItemBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserService
import com.miridor.lib.view.IVideoContainer
import com.miridor.lib.view.UserAvatarView
import com.miridor.main.GlideApp
import com.miridor.recorder.view.GridDividerItemDecoration
import com.miridor.ui.adapter.RecommendAdapter
import com.miridor.ui.views.ImageNineGridView
import com.miridor.user.buyer.UserHomeActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Rows are recycled, so every bind method sets visibility on both sides of each branch. Otherwise
 * a view left hidden or shown by an earlier item would carry over to the next one.
 */
class DiscoveryAdapter(data: List<FeedBean>?) : AbstractPnLoadingQuickAdapter<FeedBean, BaseViewHolder>(data) {

    companion object {
        /**
         * Offset added to an ad's content type so that ad view types stay apart from the plain
         * feed types 1–12. For example, a content type of 3 becomes view type 103.
         */
        private const val TRANSFORM_VALUE = 100

        private const val TYPE_REVIEW = 1// 点评
        private const val TYPE_FAVORITE = 2// 点赞
        private const val TYPE_TWEET = 3// 发表
        private const val TYPE_TRANSFORM = 4// 转票
        private const val TYPE_ARTICLE = 5// 推广文章
        private const val TYPE_RECOMMEND_FOLLOW = 12// 推荐关注
        /**
         * Items of this feed type never keep it as a view type, because getDefItemViewType
         * replaces it with an ad subtype. There is no layout branch for 11.
         */
        private const val TYPE_AD_BANNER = 11

        // Ad items get their own view type: ad content type + TRANSFORM_VALUE
        private var AD_COMMON_BANNER = FeedOpType.AD_COMMON_BANNER.value + TRANSFORM_VALUE

        private var AD_USER_ARTICLE = FeedOpType.AD_USER_ARTICLE.value + TRANSFORM_VALUE

        private var AD_TOPIC = FeedOpType.AD_TOPIC.value + TRANSFORM_VALUE

        private var AD_VIDEO = FeedOpType.AD_VIDEO.value + TRANSFORM_VALUE

        private var AD_VIDEO_TOPIC = FeedOpType.AD_VIDEO_TOPIC.value + TRANSFORM_VALUE

        private var AD_FEATURED_VIDEOS = FeedOpType.AD_FEATURED_VIDEOS.value + TRANSFORM_VALUE

        private var AD_TOPIC_LIST = FeedOpType.AD_TOPIC_LIST.value + TRANSFORM_VALUE
    }

    /**
     * Set only through setActivityId.
     */
    private var mActivityId: Int = 0

    /**
     * A single nested adapter shared by every recommend-follow row. It is created on the first
     * bind and then refilled with setNewData.
     */
    private var recommendAdapter: RecommendAdapter? = null

    /**
     * When false, bindFeedGroupName hides the group label on every row.
     */
    private var hasFeedGroupName = false

    fun setActivityId(activityId: Int) {
        mActivityId = activityId
    }

    fun setHasFeedGroupName(hasFeedGroupName: Boolean) {
        this.hasFeedGroupName = hasFeedGroupName
    }

    /**
     * Example: an item of type 11 whose content type is 5 gets view type 105, and an item of type
     * 3 gets 3. If content is not a FeedContentBean, the cast throws and the catch falls back to
     * the base adapter's view type.
     */
    override fun getDefItemViewType(position: Int): Int {
        try {
            return if (mData[position].type == TYPE_AD_BANNER) { //广告细分成子类
                (mData[position].content as FeedContentBean).type + TRANSFORM_VALUE
            } else {
                mData[position].type
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when reading the item or casting its content threw.
        return super.getDefItemViewType(position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, getLayoutId(viewType))
    }

    /**
     * Returns the layout for a view type from getDefItemViewType. Review, tweet, favorite and
     * transfer rows all share item_discovery_feed and differ only in what convert writes into
     * them.
     */
    private fun getLayoutId(viewType: Int): Int {
        if (viewType == TYPE_REVIEW) {
            return R.layout.item_discovery_feed
        }
        if (viewType == TYPE_TWEET) {
            return R.layout.item_discovery_feed
        }
        if (viewType == TYPE_FAVORITE) {
            return R.layout.item_discovery_feed
        }
        if (viewType == TYPE_TRANSFORM) {
            return R.layout.item_discovery_feed
        }
        if (viewType == TYPE_ARTICLE) {
            return R.layout.item_discovery_article
        }
        if (viewType == TYPE_RECOMMEND_FOLLOW) {
            return R.layout.item_recommend_users
        }

        if (viewType == AD_COMMON_BANNER) {
            return R.layout.item_ad_position
        }

        if (viewType == AD_USER_ARTICLE) {
            return R.layout.item_ad_article
        }

        if (viewType == AD_VIDEO) {
            return R.layout.item_ad_video
        }

        if (viewType == AD_TOPIC) {
            return R.layout.item_ad_topic
        }

        if (viewType == AD_VIDEO_TOPIC) {
            return R.layout.item_ad_topic_video
        }
        if (viewType == AD_FEATURED_VIDEOS) {//好物视频
            return R.layout.item_ad_featured_videos
        }
        if (viewType == AD_TOPIC_LIST) {//热门话题
            return R.layout.item_ad_topic_list
        }
        // Any view type not listed here, such as an ad subtype without a branch, gets this empty
        // layout. convert then matches no branch, so nothing is bound.
        return R.layout.empty_list_item
    }


    /**
     * Branches on the holder's view type, not on feed.type, so ad rows go to their subtype
     * binders. Any exception, such as a failed cast, is caught here, which leaves that row partly
     * bound rather than crashing the list.
     */
    override fun convert(helper: BaseViewHolder, feed: FeedBean) {
        try {
            val itemType = helper.itemViewType
            if (itemType == TYPE_REVIEW) {//点评
                bindFeedCommonData(helper, feed)
            } else if (itemType == TYPE_FAVORITE) {//点赞
                bindFeedCommonData(helper, feed)
                // Set after bindFeedCommonData so that this label overrides whatever the shared
                // binding left in tv_action.
                helper.setText(R.id.tv_action, "我想看：")
            } else if (itemType == TYPE_TRANSFORM) {//我要转票
                bindFeedCommonData(helper, feed)
                helper.setText(R.id.tv_action, "我要转票：")
                // Amount and price are read from the same content object; the price is formatted
                // through Utils.valueOf after a fixed currency prefix.
                helper.setText(R.id.tv_count, "数量:" + (feed.content as FeedContentBean).amount)
                helper.setText(R.id.tv_price, "合计:￥" + Utils.valueOf((feed.content as FeedContentBean).price))
            } else if (itemType == TYPE_TWEET) {//发表
                bindFeedCommonData(helper, feed)
            } else if (itemType == TYPE_ARTICLE) {//大V发表文章
                bindArticleData(helper, feed.content as FeedContentBean)
            } else if (itemType == AD_COMMON_BANNER) {//广告banner
                // The banner poster is cropped to fill with 3dp rounded corners. It is also given
                // the blur transformation through a separate apply call.
                val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(3f)))
                Glide.with(mContext)
                        .load((feed.content as FeedContentBean).poster)
                        .apply(RequestOptions.bitmapTransform(PnBlurTransformation(1, 2)))
                        .apply(options)
                        .into(helper.getView<ImageView>(R.id.iv_ad_position))
            } else if (itemType == AD_TOPIC) {//话题
                // Topic, video-topic, featured and topic-list ads all bind from content.addition,
                // not from content itself.
                bindAdTopicData(helper, (feed.content as FeedContentBean).addition)
            } else if (itemType == AD_VIDEO_TOPIC) {//话题(视频)
                bindAdVideoTopicData(helper, (feed.content as FeedContentBean).addition)
            } else if (itemType == AD_FEATURED_VIDEOS) {//好物视频
                bindADFeaturedVideos(helper, (feed.content as FeedContentBean).addition)
            } else if (itemType == AD_TOPIC_LIST) {//推荐话题列表
                bindADTopicList(helper, (feed.content as FeedContentBean).addition)
            } else if (itemType == AD_USER_ARTICLE) {//广告
                bindArticleData(helper, (feed.content as FeedContentBean).addition)
            } else if (itemType == AD_VIDEO) {//广告区-->首页广告
                bindADVideoData(helper, feed)
            } else if (itemType == TYPE_RECOMMEND_FOLLOW) {
                // Registering the nested RecyclerView lets the outer adapter handle touches inside
                // it as nested, not as row clicks.
                helper.setNestView(R.id.recycler_view)
                val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
                recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                // The adapter is built once, from the first recommend item bound. Later binds
                // reuse it and give it their own followRecommends list.
                if (recommendAdapter == null) {
                    recommendAdapter = RecommendAdapter(R.layout.item_recommend_user,
                            (feed.content as FeedContentBean).followRecommends)
                } else {
                    recommendAdapter!!.setNewData((feed.content as FeedContentBean).followRecommends)
                }
                recyclerView.adapter = recommendAdapter
                // Removing before adding keeps a single registration when a recycled row is bound
                // again. Without the removal, each rebind would add the listener once more and one
                // tap would fire it several times.
                recyclerView.removeOnItemTouchListener(simpleClickListener)
                recyclerView.addOnItemTouchListener(simpleClickListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Fills a video headline ad from content.addition. The addition's user is read without a null
     * check, so a missing user throws and the catch skips the rest, including the footer and the
     * log call.
     */
    private fun bindADVideoData(helper: BaseViewHolder, feed: FeedBean) {
        try {
            val addition = (feed.content as FeedContentBean).addition
            helper.setText(R.id.tv_name, addition.user.userName)

            val avatarView = helper.getView<UserAvatarView>(R.id.avatar)
            avatarView.bindData(addition.user)
            GlideApp.with(mContext)
                    .load(ImgUrlHelper.getAvatarUrl(addition.user.avatar))
                    .error(R.drawable.user_default)
                    .into(avatarView.getIvAvatar())

            val contentTextView = helper.getView<TextView>(R.id.tv_content)
            contentTextView.text = FeedHelper.formatFeedContent(addition.content, contentTextView)

            // Only the first video's poster is loaded; further videos in the list are not shown.
            if (addition!!.hasVideo()) {
                val coverUrl = addition.videos[0].poster

                GlideApp.with(mContext)
                        .load(coverUrl)
                        .into(helper.getView<ImageView>(R.id.iv_video_player))
            }

            // These ids go to the outer adapter's child-click listener, which decides what each
            // tap does.
            helper.addOnClickListener(R.id.avatar)
            helper.addOnClickListener(R.id.tv_name)
            helper.addOnClickListener(R.id.tv_like_num)
            helper.addOnClickListener(R.id.tv_reply_num)
            helper.addOnClickListener(R.id.tv_content)
            helper.addOnClickListener(R.id.rl_video_player)
            helper.addOnClickListener(R.id.lay_like)

            bindFooterData(helper, addition)
            // Logs a display event on every bind, so a row that scrolls back into view is logged
            // again.
            PNViewEventRecorder.onLog("展示", "视频头条", DiscoveryFragment::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shared binding for review, favorite, transfer and tweet rows: source label, author, footer,
     * media, text and group label. In BaseViewHolder.setGone, true means VISIBLE and false means
     * GONE.
     */
    private fun bindFeedCommonData(helper: BaseViewHolder, feed: FeedBean) {
        try {
            // When an activity is attached, the label reads the category name and the short name
            // with fixed separators. Otherwise the label is hidden, though its text is still set.
            if ((feed.content as FeedContentBean).activity != null) {
                val showName = StringBuilder("来自")
                        .append(feed.content.activity.feedCategoryName).append("：")
                        .append(feed.content.activity.shortname)
                helper.setGone(R.id.tv_show_name, true)
                helper.setText(R.id.tv_show_name, showName)
            } else {
                helper.setGone(R.id.tv_show_name, false)
                helper.setText(R.id.tv_show_name, "热门内容")
            }
            // A null user gives an empty name here and an empty avatar path below, so the error
            // drawable is used.
            helper.setText(R.id.tv_name, (feed.content as FeedContentBean).user?.userName ?: "")

            val avatarView = helper.getView<UserAvatarView>(R.id.avatar)
            avatarView.bindData((feed.content as FeedContentBean).user)
            GlideApp.with(mContext)
                    .load(ImgUrlHelper.getAvatarUrl((feed.content as FeedContentBean).user?.avatar ?: ""))
                    .error(R.drawable.user_default)
                    .into(avatarView.getIvAvatar())

            helper.addOnClickListener(R.id.lay_like)
            bindFooterData(helper, feed.content as FeedContentBean)

            // Media is shown only when mediaCount is above zero. Within that, a video takes
            // precedence over images, and only the first video is bound.
            if (feed.content.mediaCount() > 0) {
                if ((feed.content as FeedContentBean).hasVideo()) {
                    val videoItemBean = feed.content.videos[0] as VideoItemBean
                    val rlVideoPlayer = helper.getView<View>(R.id.rl_video_player_immersive) as IVideoContainer
                    rlVideoPlayer.bindData(videoItemBean)
                    // Both media views are set on each path because a recycled row may still show
                    // the other one.
                    helper.setGone(R.id.layout_image, false)
                    helper.setGone(R.id.rl_video_player_immersive, true)
                } else {
                    val nineGridLayout = helper.getView<ImageNineGridView>(R.id.layout_image)
                    nineGridLayout.renderWithGif(feed.content.images)
                    nineGridLayout.setImageNineGridViewClickListener(object : ImageNineGridView.ImageNineGridViewClickListener {
                        override fun onImageViewClick(v: View, position: Int) {
                            // Opens the gallery at the tapped image index, passing the grid and
                            // tapped view along with the feed.
                            GalleryDetailActivity.actionStart(mContext, feed, position, nineGridLayout, v)
                        }
                    })
                    helper.setGone(R.id.layout_image, true)
                    helper.setGone(R.id.rl_video_player_immersive, false)
                }
                helper.setGone(R.id.layout_media, true)
            } else {
                helper.setGone(R.id.layout_media, false)
            }

            val contentTextView = helper.getView<TextView>(R.id.tv_content)
            // An empty or null text hides the content view instead of showing a blank line.
            if (TextUtils.isEmpty((feed.content as FeedContentBean).content)) {
                contentTextView.visibility = View.GONE
            } else {
                contentTextView.text = FeedHelper.formatFeedContent((feed.content as FeedContentBean).content, contentTextView)
                contentTextView.visibility = View.VISIBLE
            }
            // Runs after the media and text so that the group label's visibility is settled last
            // for this row.
            bindFeedGroupName(helper, feed)

            helper.addOnClickListener(R.id.tv_content)
            helper.addOnClickListener(R.id.avatar)
            helper.addOnClickListener(R.id.tv_name)
            helper.addOnClickListener(R.id.rl_video_player_immersive)
            helper.addOnClickListener(R.id.iv_delete)
            helper.addOnClickListener(R.id.layout_image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the feed's group name with a tap that opens its community page. This happens only when
     * the adapter flag is on, the group has a non-empty name and the row is not a transfer.
     */
    private fun bindFeedGroupName(helper: BaseViewHolder, feed: FeedBean) {
        // Hidden first so that each early return below leaves the label hidden on recycled rows.
        helper.setGone(R.id.ll_feed_group_name, false)
        if (!hasFeedGroupName) {
            return
        }
        if (feed.content.group == null
                || TextUtils.isEmpty(feed.content.group?.name)
                || helper.itemViewType == TYPE_TRANSFORM) {
            helper.setGone(R.id.ll_feed_group_name, false)
            return
        } else {
            helper.setGone(R.id.ll_feed_group_name, true)
            helper.setText(R.id.tv_feed_group_name, feed.content.group!!.name)
            helper.addOnClickListener(R.id.ll_feed_group_name)
            // A View keeps one OnClickListener, and this one is set after addOnClickListener. A
            // tap on the label therefore runs this listener with the group's id.
            helper.getView<View>(R.id.ll_feed_group_name).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CommunityDetailActivity.actionStart(mContext, feed.content.group!!.id)
                }
            })
        }
    }

    /**
     * Used both for article rows (content) and for user-article ads (content.addition), which have
     * separate layouts with the same view ids. A null user throws at the first line, and the catch
     * leaves the row unbound.
     */
    private fun bindArticleData(helper: BaseViewHolder, feedContent: FeedContentBean) {
        try {
            helper.setText(R.id.tv_name, feedContent.user!!.userName)

            val avatarView = helper.getView<UserAvatarView>(R.id.avatar)
            avatarView.bindData(feedContent.user)
            GlideApp.with(mContext)
                    .load(ImgUrlHelper.getAvatarUrl(feedContent.user!!.avatar))
                    .error(R.drawable.user_default)
                    .into(avatarView.getIvAvatar())

            helper.setText(R.id.tv_article_name, feedContent.title)
            helper.setText(R.id.tv_article_desc, feedContent.desc)
            // The header image URL is built with getDetailUrl, while the avatar uses getAvatarUrl.
            GlideApp.with(mContext)
                    .load(ImgUrlHelper.getDetailUrl(feedContent.headImg))
                    .into(helper.getView<ImageView>(R.id.iv_article))

            helper.addOnClickListener(R.id.avatar)
            helper.addOnClickListener(R.id.tv_name)
            helper.addOnClickListener(R.id.tv_like_num)
            helper.addOnClickListener(R.id.tv_reply_num)
            helper.addOnClickListener(R.id.lay_like)
            bindFooterData(helper, feedContent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun bindAdTopicData(helper: BaseViewHolder, feedContent: FeedContentBean) {
        // The topic name is wrapped in '#' on both sides, and the participant count is followed by
        // a fixed suffix.
        helper.setText(R.id.tv_topic_name, "#" + feedContent.name + "#")
        helper.setText(R.id.tv_topic_desc, feedContent.topFeed)
        helper.setText(R.id.tv_topic_num, feedContent.feedNum.toString() + "人参加 >")

        val container = helper.getView<LinearLayout>(R.id.layout_users)
        // Cleared first because a recycled row would otherwise keep the avatars of an earlier
        // topic and add more.
        container.removeAllViews()
        for (user in feedContent.users) {
            val view = UserAvatarView(mContext)
            view.getIvAvatar().scaleType = ImageView.ScaleType.CENTER_CROP
            // Each avatar is 16dp square with a 5dp end margin. For example, three users take 3 ×
            // (16 + 5) = 63dp of width.
            val size = ConvertUtils.dp2px(16f)
            val layoutParams = LinearLayout.LayoutParams(size, size)
            layoutParams.marginEnd = ConvertUtils.dp2px(5f)
            view.layoutParams = layoutParams
            view.bindData(user)
            container.addView(view)
        }
    }

    /**
     * A three-column vertical staggered grid of topic videos. A new VideoTopicQuickAdapter is
     * built on every bind from recommendTweets.
     */
    private fun bindAdVideoTopicData(helper: BaseViewHolder, feedContent: FeedContentBean) {
        helper.setText(R.id.tv_topic_name, feedContent.name)

        /**
         * 视频列表
         */
        helper.setNestView(R.id.rv_ad_topic_video_list)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_ad_topic_video_list)
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        val itemDecoration = GridDividerItemDecoration(ConvertUtils.dp2px(4f), ContextCompat.getColor(mContext, R.color.white))
        recyclerView.layoutManager = layoutManager
        // The divider is added only when none is present, so rebinding a recycled row does not
        // stack spacing.
        if (recyclerView.itemDecorationCount == 0)
            recyclerView.addItemDecoration(itemDecoration)
        val videoAdapter = VideoTopicQuickAdapter(R.layout.item_ad_topic_video_item_view, feedContent.recommendTweets)
        recyclerView.adapter = videoAdapter
    }

    private fun bindADFeaturedVideos(helper: BaseViewHolder, feedContent: FeedContentBean) {
        helper.setText(R.id.tv_topic_name, feedContent.name)

        /**
         * 视频列表
         */
        helper.setNestView(R.id.rv_ad_featured_videos)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_ad_featured_videos)
        // Same setup as the video-topic grid, but with two columns and FeaturedVideosQuickAdapter.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val itemDecoration = GridDividerItemDecoration(ConvertUtils.dp2px(4f), ContextCompat.getColor(mContext, R.color.white))
        recyclerView.layoutManager = layoutManager
        if (recyclerView.itemDecorationCount == 0)
            recyclerView.addItemDecoration(itemDecoration)
        val videoAdapter = FeaturedVideosQuickAdapter(R.layout.item_ad_featured_videos_item_view, feedContent.recommendTweets)
        recyclerView.adapter = videoAdapter
    }

    /**
     * Shows a horizontal list of topics when the addition has a non-empty topicList, and hides the
     * list view otherwise, including when the addition is null.
     */
    private fun bindADTopicList(helper: BaseViewHolder, feedContent: FeedContentBean?) {
        if (feedContent != null && feedContent.topicList != null && feedContent.topicList.size > 0) {
            val rvAdTopicList = helper.getView<RecyclerView>(R.id.rv_ad_topic_list)
            rvAdTopicList.visibility = View.VISIBLE

            val topicList = if (feedContent.topicList != null) feedContent.topicList else ArrayList()
            val topicAdapter = TopicListQuickAdapter(R.layout.item_ad_topic_list_item, topicList)
            val recyclerView = helper.getView<RecyclerView>(R.id.rv_ad_topic_list)
            // Nested scrolling is turned off on the inner list.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = topicAdapter
            // Ties the topic adapter to this RecyclerView instance.
            topicAdapter.bindToRecyclerView(recyclerView)
            if (recyclerView.itemDecorationCount == 0) {
                // The spacing value 4 is passed as is, while the other grids convert 4dp with
                // dp2px. The color is transparent.
                val itemDecoration = GridDividerItemDecoration(4, ContextCompat.getColor(mContext, R.color.transparent))
                recyclerView.addItemDecoration(itemDecoration)
            }
        } else {
            val rvAdTopicList = helper.getView<RecyclerView>(R.id.rv_ad_topic_list)
            rvAdTopicList.visibility = View.GONE
        }
    }

    /**
     * Writes the read count with a fixed suffix, leaves the other footer views to
     * FeedHelper.bindFooterViews, and registers the reply and share counts for child clicks.
     */
    private fun bindFooterData(helper: BaseViewHolder, feedContent: FeedContentBean) {
        helper.setText(R.id.tv_click_num, feedContent.clickNumString + " 阅读")
        FeedHelper.bindFooterViews(helper, feedContent)
        helper.addOnClickListener(R.id.tv_reply_count)
        helper.addOnClickListener(R.id.tv_share_count)
    }

    /**
     * Attached only to the nested recommend-follow lists, so the adapter passed in is the
     * RecommendAdapter and position indexes its data.
     */
    private val simpleClickListener = object : SimpleClickListener() {
        // A tap anywhere on a recommended user's cell opens that user's home page.
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            UserHomeActivity.actionStart(mContext, (adapter as RecommendAdapter).data[position].user.userId)
        }

        override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        }

        override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        }

        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            try {
                when (view.id) {
                    R.id.tv_reply_count -> FeedHelper.onItemClick(mContext, adapter.data[position] as FeedBean, true)
                    // Avatar and name taps open the recommended user's home page.
                    R.id.avatar, R.id.tv_name -> UserHomeActivity.actionStart(mContext, (adapter as RecommendAdapter).data[position].user.userId)
                    // Sends a follow or unfollow request for the user at this position with
                    // followingId as its only parameter. The choice depends on the user's current
                    // isFollowHim flag.
                    R.id.btn_follow -> {
                        val params = JSONObject()
                        val user = (adapter as RecommendAdapter).data[position].user
                        params["followingId"] = user.userId
                        // The request is asynchronous. The flag is flipped only after a successful
                        // response, and a failed call leaves the flag and the list as they were.
                        if (user.isFollowHim) {
                            OkHttpUtil.createService(UserService::class.java)
                                    .unfollow(params).enqueue(object : Callback<BaseModel> {
                                        override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                                            if (response.isSuccessful) {
                                                ToastUtils.showShort("取消关注成功")
                                                user.isFollowHim = false
                                                // Posting defers the full refresh until the list is
                                                // free to redraw, so the follow button reflects the
                                                // new flag.
                                                recyclerView.post { adapter.notifyDataSetChanged() }
                                            }
                                        }

                                        override fun onFailure(call: Call<BaseModel>, t: Throwable) {

                                        }
                                    })
                        } else {
                            OkHttpUtil.createService(UserService::class.java)
                                    .follow(params).enqueue(object : Callback<BaseModel> {
                                        override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                                            if (response.isSuccessful) {
                                                ToastUtils.showShort("关注成功")
                                                user.isFollowHim = true
                                                recyclerView.post { adapter.notifyDataSetChanged() }
                                                // Shown only after a successful follow, not after an
                                                // unfollow.
                                                ProfileCompleteNotice.show(mContext)
                                            }
                                        }

                                        override fun onFailure(call: Call<BaseModel>, t: Throwable) {

                                        }
                                    })
                        }
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 话题banner的item数据(视频)
     */
    inner class VideoTopicQuickAdapter : BaseQuickAdapter<FeedContentBean, BaseViewHolder> {
        constructor(layoutResId: Int, data: List<FeedContentBean?>?) : super(layoutResId, data)

        /**
         * Loads the poster of the item's first video with a 3dp rounded crop, so every item needs
         * at least one video. A tap logs a visit and opens the video detail screen with the item's
         * id and type.
         */
        override fun convert(helper: BaseViewHolder, feedContentBean: FeedContentBean) {
            val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(3f)))
            GlideApp.with(mContext)
                    .load(feedContentBean.videos[0].poster)
                    .apply(options)
                    .into(helper.getView<ImageView>(R.id.iv_ad_video_topic))
            helper.addOnClickListener(R.id.iv_ad_video_topic)
            // Set after addOnClickListener, so this listener is the one the cover image keeps.
            helper.getView<View>(R.id.iv_ad_video_topic).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    PNViewEventRecorder.onLog("访问", "票圈-视频详情", DiscoveryFragment::class.java)
                    NavigationHelper.startPGCVideoDetail(mContext, feedContentBean!!.id, feedContentBean.type)
                }
            })
        }
    }


    /**
     * 票圈广告banner视频列表的item数据
     */
    inner class FeaturedVideosQuickAdapter : BaseQuickAdapter<FeedContentBean, BaseViewHolder> {
        constructor(layoutResId: Int, data: List<FeedContentBean>?) : super(layoutResId, data)

        /**
         * Binds one featured-video cell: the first video's poster, the text as its title and the
         * click count formatted by NumUtils.countFormatByTenThousand.
         */
        override fun convert(helper: BaseViewHolder, feedContentBean: FeedContentBean) {
            val options = RequestOptions().transforms(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(3f)))
            GlideApp.with(mContext)
                    .load(feedContentBean.videos[0].poster)
                    .apply(options)
                    .into(helper.getView<ImageView>(R.id.iv_ad_featured_videos_cover))
            helper.setText(R.id.tv_ad_featured_videos_title, feedContentBean.content)
            helper.setText(R.id.txt_play_count, NumUtils.countFormatByTenThousand(feedContentBean.clickNum))
            helper.addOnClickListener(R.id.cl_ad_featured_videos_item)
            helper.addOnClickListener(R.id.iv_ad_featured_videos_cover)
            // This listener replaces any earlier click handler on the cover. The surrounding cell
            // stays registered through addOnClickListener.
            helper.getView<View>(R.id.iv_ad_featured_videos_cover).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Wraps the content in a new FeedBean typed as a tweet with the same id,
                    // because goToImmersiveVideo takes a FeedBean and not the content alone.
                    val feedBean = FeedBean()
                    feedBean.content = feedContentBean
                    feedBean.type = FeedType.TWEET.value
                    feedBean.id = feedContentBean.id
                    NavigationHelper.goToImmersiveVideo(mContext, feedBean)
                }
            })
        }
    }
}
