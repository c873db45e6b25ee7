/*
 * Shows the detail screen for one feed item, opened through a scheme URI whose host chooses
 * between a review and a general feed item. On creation the activity turns the host and query
 * values into a feed type and a subject id, inflates the layout and places three fragments: a
 * detail fragment for that type, a reply list and a reply input box. The fragments call back
 * through the listener interfaces the activity implements, and the activity passes like counts,
 * reply targets and follow state between them. The companion functions build the matching URIs, so
 * they must use the same host names and query keys that init reads.
 */
package com.miridor.feed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.obdelia.chat.ui.ChatActivity
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.config.ConfigHelper
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.domain.UserBean
import com.miridor.lib.enums.FeedType
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.Reply
import com.miridor.lib.model.TransformFeedBean
import com.miridor.lib.network.HttpURL
import com.miridor.lib.view.ActionSheetDialog
import com.miridor.lib.view.DialogSelectorListener
import com.miridor.main.PNSlideActivity
import com.miridor.user.UserHelper

import java.util.ArrayList

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager

class FeedDetailActivity : PNSlideActivity(), IViewInit, ReplyListFragment.ReplyListListener, ReplySendListener, FeedDetailListener, View.OnClickListener {

    /**
     * Set in every branch of init, so it is non-null by the time initFragments runs; UNKNOW marks
     * a host or type this screen cannot show.
     */
    private var feedType: FeedType? = null
    /**
     * Holds the reviewId or subjectId query value. It stays 0 when that value is missing or not
     * numeric, which init treats as a bad argument.
     */
    private var subjectId: Int = 0
    /**
     * The two URI hosts init accepts; actionStart builds URIs with these same hosts, so the
     * strings must stay in step.
     */
    private val HOST_REVIEW = "review_detail"
    private val HOST_FEED = "feed_detail"
    /**
     * The detail fragment now in layout_fragment. It receives error retries, edit, delete, share
     * and follow-state updates, and stays null when the type matches no case.
     */
    var mCurrentDetailFragment: BaseFeedDetailFragment? = null

    private var mScrollView: NestedScrollView? = null
    private var mLayoutReplyList: FrameLayout? = null

    private var mReplyListFragment: ReplyListFragment? = null
    private var mReplySendFragment: ReplySendFragment? = null
    /**
     * Only one of the two reply boxes is created, chosen by feed type, so the other stays null and
     * calls forwarded with ?. reach only the live one.
     */
    private var mOldReplySendFragment: OldReplySendFragment? = null

    /**
     * Only the field matching feedType is assigned; mTransferFragment is also read by
     * getTransformFeedBean.
     */
    private var mReviewFragment: FeedDetailReviewFragment? = null
    private var mTweetFragment: FeedDetailTweetFragment? = null
    private var mFavoriteFragment: FeedDetailFavoriteFragment? = null
    private var mTransferFragment: FeedDetailTransferFragment? = null
    private var mArticleFragment: FeedDetailArticleFragment? = null

    private var mFragmentManager: FragmentManager? = null
    /**
     * The author of the feed item, null until a detail fragment calls setUser; the owner check and
     * the follow and chat actions depend on it.
     */
    private var user: UserBean? = null


    override fun scheme(): String {
        // Falls back to an empty string when getCurrentFragment returns null; share, follow and
        // unfollow log this value.
        return getCurrentFragment(false)?.scheme() ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the activity was started without an intent.
        val intent = intent!!
        init(intent)

        initView();
    }

    /**
     * 初始化intent
     */
    private fun init(intent: Intent?) {
        val host = getHostFromScheme(intent)
        if (host == HOST_REVIEW) {
            var reviewId = 0
            try {
                // A non-numeric value such as "abc" throws NumberFormatException, so reviewId
                // stays 0 and the subjectId <= 0 check below shows the bad-argument toast.
                reviewId = getValueFromScheme("reviewId").toInt()
            } catch (e: NumberFormatException) {

            }
            subjectId = reviewId
            feedType = FeedType.REVIEW
        } else if (host == HOST_FEED) {
            var id = 0
            try {
                id = getValueFromScheme("subjectId").toInt()
            } catch (e: NumberFormatException) {

            }
            subjectId = id

            // Any exception, whether from parsing "type" or from the enum lookup, falls back to
            // UNKNOW instead of crashing.
            feedType = try {
                FeedType.fromValue(getValueFromScheme("type").toInt())
            } catch (e: Exception) {
                FeedType.UNKNOW
            }
        } else {
            feedType = FeedType.UNKNOW
        }

        if (feedType === FeedType.UNKNOW) {
            showToast("当前版本不支持显示这条圈圈,请升级版本")
            finishAfterTransition()
        }


        // Checked separately from the type, so a known type with id 0 also ends the screen with a
        // toast.
        if (subjectId <= 0) {
            showToast("参数错误")
            finishAfterTransition()
        }

        // Layout, views and fragments are set up only after the URI is parsed, because
        // initFragments needs feedType and subjectId.
        setContentView(R.layout.layout_feed_detail)
        findView()
        initView()
        setListener()
        initFragments()
    }

    override fun findView() {
        mScrollView = findViewById(com.obdelia.chat.R.id.scroll_view)
        mLayoutReplyList = findViewById(R.id.layout_reply_list)

        // Puts the scroll view under a network status layout so loading and error states can cover
        // the content; onErrorChildClick retries through the detail fragment.
        val manager = StatusLayoutManagerHelper.getNetworkStatusLayoutManager(mScrollView, this)
        initStatusLayoutManager(manager)
    }

    override fun setListener() {

    }

    override fun initView() {
        // Turns off nested scrolling on the outer scroll view.
        mScrollView!!.isNestedScrollingEnabled = false
    }

    override fun getData() {

    }

    override fun onErrorChildClick(view: View) {
        // Retrying from the error state asks the current detail fragment to load its data again.
        mCurrentDetailFragment?.getData()
    }

    override fun getStatusLayoutManager(): StatusLayoutManager = mStatusLayoutManager

    override fun isIgnoreTrack() = true

    /**
     * 初始化fragment
     */
    private fun initFragments() {
        mFragmentManager = supportFragmentManager

        when (feedType) {
            FeedType.REVIEW -> {
                title = "评论详情"
                mReviewFragment = FeedDetailReviewFragment.newInstance(subjectId)
                mReviewFragment?.let {
                    // commitAllowingStateLoss does not throw when state is already saved, but the
                    // transaction may be lost if the activity is restored.
                    mFragmentManager!!.beginTransaction().replace(R.id.layout_fragment, it).commitAllowingStateLoss()
                    mCurrentDetailFragment = it
                }
            }
            FeedType.TWEET -> {
                title = "圈圈详情"
                mTweetFragment = FeedDetailTweetFragment.newInstance(subjectId)
                mTweetFragment?.let {
                    mFragmentManager!!.beginTransaction().replace(R.id.layout_fragment, it).commitAllowingStateLoss()
                    mCurrentDetailFragment = it
                }

            }
            FeedType.FAVORITE -> {
                title = "想看详情"
                mFavoriteFragment = FeedDetailFavoriteFragment.newInstance(subjectId)
                mFavoriteFragment?.let {
                    mFragmentManager!!.beginTransaction().replace(R.id.layout_fragment, it).commitAllowingStateLoss()
                    mCurrentDetailFragment = it
                }
            }
            FeedType.TRANSFORM -> {
                title = "转票详情"
                mTransferFragment = FeedDetailTransferFragment.newInstance(subjectId)
                mTransferFragment?.let {
                    mFragmentManager!!.beginTransaction().replace(R.id.layout_fragment, it).commitAllowingStateLoss()
                    mCurrentDetailFragment = it
                }
            }
            FeedType.ARTICLE -> {
                title = "文章详情"
                mArticleFragment = FeedDetailArticleFragment.newInstance(subjectId)
                mArticleFragment?.let {
                    mFragmentManager!!.beginTransaction().replace(R.id.layout_fragment, it).commitAllowingStateLoss()
                    mCurrentDetailFragment = it
                }
            }
            else -> {
            }
        }

        // 评论列表
        mReplyListFragment = ReplyListFragment.newInstance(feedType!!.value, subjectId)
        // feedType!! cannot fail here because init assigns it on every path; the reply list is
        // keyed by the type's int value and the subject id.
        if (null != mReplyListFragment)
            mFragmentManager!!.beginTransaction().replace(R.id.layout_reply_list, mReplyListFragment!!).commitAllowingStateLoss()

        // 文章和转票两个类型采用老版回复框
        val fr: Fragment? = if (feedType != FeedType.ARTICLE && feedType != FeedType.TRANSFORM) {
            mReplySendFragment = ReplySendFragment.newInstance(feedType!!.value, subjectId)
            mReplySendFragment
        } else {
            mOldReplySendFragment = OldReplySendFragment.newInstance(feedType!!.value, subjectId)
            mOldReplySendFragment
        }
        // fr is the one reply box chosen above; it goes into layout_reply_create either way.
        if (fr != null)
            mFragmentManager!!.beginTransaction().replace(R.id.layout_reply_create, fr).commitAllowingStateLoss()
    }

    /**
     * 添加右上角点按钮
     */
    internal fun setRRButton() {
        // Added only from setUser, so the top-right menu appears once the author is known.
        titlebar.setRRButton("", R.drawable.ellipsis, false, View.OnClickListener {
            showBottomMenuDialog()
        })
    }

    override fun updateLikes(likes: Int) {
        // Like changes reach both the reply list and the old-style reply box, which also shows
        // likes; the new ReplySendFragment is not told.
        mReplyListFragment?.updateLikes(likes)
        mOldReplySendFragment?.updateLikes(likes)
    }

    override fun addLike() {
        mReplyListFragment?.addLike()
        mOldReplySendFragment?.addLike()
    }


    override fun removeLike() {
        mReplyListFragment?.removeLike()
        mOldReplySendFragment?.removeLike()
    }

    /**
     * 主评论赞的状态改变之后
     */
    override fun setIsLike(isLike: Boolean) {
        mOldReplySendFragment?.setIsLike(isLike)
    }

    /**
     * 点击评论的回复按钮
     *
     *
     * reply 为空表示回复主贴
     */
    override fun replyToReply(reply: Reply?) {
        // Only one of the two reply boxes exists, so exactly one of these calls has an effect; a
        // null reply targets the main post.
        mOldReplySendFragment?.setReplyTo(reply)
        mReplySendFragment?.setReplyTo(reply)
    }

    override fun getFeedUser(): UserBean? {
        return user
    }

    override fun setUser(user: UserBean) {
        this.user = user
        setRRButton()
    }

    override fun getTransformFeedBean(): TransformFeedBean? {
        return mTransferFragment?.getFeedBean()
    }

    override fun showBottomMenuDialog() {
        val dialog = ActionSheetDialog(this)
        val title = ArrayList<String>()
        title.add("分享")

        val account = AccountService.getInstance()
        val uid = account.userId()
        val user = getFeedUser()
        // Compares the signed-in account id with the author id. For your own review or article the
        // menu is Share, Edit, Delete; for other types you own it is Share, Delete; for someone
        // else's post it is Share, Report.
        if (null != user && uid == user!!.userId) { // 登录用户自己的帖子
            if (feedType === FeedType.REVIEW || feedType === FeedType.ARTICLE)
                title.addAll(arrayOf("编辑", "删除"))
            else
                title.add("删除")
        } else {
            title.add("举报")
        }

        dialog.bindData(title.toTypedArray())
        dialog.setSelectedListener(object : DialogSelectorListener<Int> {
            override fun onDialogSelected(index: Int?) {

                // Choices are matched by their label text, so these strings must equal the ones
                // added above; index is the position in title.
                when (title[index!!]) {
                    "分享" -> share()
                    "举报" -> NavigationHelper.goReportWeb(context, feedType?.value ?: 0, subjectId)
                    "编辑" -> mCurrentDetailFragment?.edit()
                    "删除" -> mCurrentDetailFragment?.delete()
                }
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * 显示更多菜单
     */
    private fun showOthersMenuDialog() {
        val dialog = ActionSheetDialog(mContext)

        // With followed equal to 1 the menu holds only chat, so any index opens chat; otherwise
        // index 0 follows and index 1 chats.
        if (user != null && user?.followed == 1) {
            dialog.bindData(arrayOf("私信"))
            dialog.setSelectedListener { index ->
                chat()
            }
        } else {
            dialog.bindData(arrayOf("关注", "私信"))
            dialog.setSelectedListener { index ->
                when (index) {
                    0 -> follow()
                    1 -> chat()
                }
            }
        }

        dialog.show()
    }

    /**
     * 私信
     */
    private fun chat() {
        if (getFeedUser() != null) {
            // The conversation opens only when enabledYXChat is false, yet the click event below
            // is recorded in both cases.
            if (!ConfigHelper.enabledYXChat) {
                ChatActivity.actionStartUserConversation(mContext, "" + getFeedUser()?.userId)
            }
            PNViewEventRecorder.onClick("Feed-私信", (mCurrentDetailFragment as Any).javaClass)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_fragment -> replyToReply(null)
            R.id.tv_reply_count -> replyToReply(null)
        }
    }

    /**
     * 回复成功之后的动作
     */
    override fun ReplySendSuccess() {
        mReplyListFragment?.refreshReplies()
    }

    override fun share() {
        // Sharing is left to the detail fragment, and the click is logged with the current scheme.
        mCurrentDetailFragment!!.share()
        PnEventLog.onClickLog("分享", scheme())
    }

    override fun unfollow() {
        if (user != null) {
            // The detail fragment's follow state changes only in the success callback, while the
            // log entry below is written at once, whatever the outcome.
            UserHelper.unfollow(mContext, user!!, object : UserHelper.OnSuccess {
                override fun success() {
                    mCurrentDetailFragment?.setFollowed(false)
                }
            })
            PnEventLog.onClickLog("Feed-取消关注", scheme())
        }
    }

    override fun follow() {
        if (user != null) {
            UserHelper.follow(mContext, user!!, object : UserHelper.OnSuccess {
                override fun success() {
                    mCurrentDetailFragment?.setFollowed(true)
                }
            })
            PnEventLog.onClickLog("Feed-关注", scheme())
        }
    }

    override fun scrollToReplyView() {
        try {
            // post defers the scroll until after pending layout so the reply list's top is
            // measured; any exception is printed and ignored.
            mScrollView!!.post {
                mScrollView!!.scrollTo(0, mLayoutReplyList!!.top)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun needSaveUri(): Boolean = true


    companion object {

        @JvmOverloads
        fun actionStart(context: Context, type: Int, subjectId: Int, isComingInWriteReply: Boolean = false) {
            actionStart(context, type, subjectId, 0, isComingInWriteReply, false)
        }

        fun actionStart(context: Context, type: Int, subjectId: Int, isComingInWriteReply: Boolean, isFromCreate: Boolean) {
            actionStart(context, type, subjectId, 0, isComingInWriteReply, isFromCreate)
        }


        @JvmOverloads
        fun actionStart(context: Context, type: Int, subjectId: Int, replyCount: Int, isComingInWriteReply: Boolean, isFromCreate: Boolean = false) {
            val url = HttpURL("soltebex://feed_detail")
            url.addQueryParam("type", "" + type)
            url.addQueryParam("subjectId", "" + subjectId)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
            intent.putExtra("isComingInWriteReply", isComingInWriteReply)
            intent.putExtra("replyCount", replyCount)
            intent.putExtra("isFromCreate", isFromCreate)
            context.startActivity(intent)
        }


        fun actionStart(context: Context, reviewId: Int, isComingInWriteReply: Boolean) {
            // The review variant uses the review_detail host and a reviewId key, and init maps
            // these to FeedType.REVIEW.
            val url = HttpURL("soltebex://review_detail")
            url.addQueryParam("reviewId", "" + reviewId)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
            intent.putExtra("isComingInWriteReply", isComingInWriteReply)
            context.startActivity(intent)
        }
    }
}
