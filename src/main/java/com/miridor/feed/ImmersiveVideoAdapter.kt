/*
 * Binds each ImmersiveVideoBean into an immersive video feed row. convert registers the child
 * views that report clicks through the adapter. It then fills the first video cover, the author
 * avatar and name, the formatted text, the like, comment and share counters, the mention badge and
 * the gray masks, and finally attaches click listeners directly to views. Counters that read zero
 * show a text label instead, and the like tap relies on that when it parses the label back into a
 * number. Row and content taps notify the optional listener before opening video detail.
 */
package com.miridor.feed

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.network.HttpURL
import com.miridor.lib.view.CenterVideoAutoSizeCoverLayout
import com.miridor.lib.view.UserAvatarView

class ImmersiveVideoAdapter(layoutResId: Int, data: MutableList<ImmersiveVideoBean>?) : AbstractPnLoadingQuickAdapter<ImmersiveVideoBean, BaseViewHolder>(layoutResId, data) {
    interface ImmersiveVideoAdapterListener {
        fun onNavigation()
    }

    /**
     * The listener is stored in the public nullable field below, so it can also be assigned or
     * cleared directly.
     */
    fun setListener(listener: ImmersiveVideoAdapterListener) {
        immersiveVideoAdapterListener = listener
    }

    var immersiveVideoAdapterListener: ImmersiveVideoAdapterListener? = null
    /**
     * Runs on every bind of a recycled holder, so each step sets every view state it owns rather
     * than assuming a fresh layout.
     */
    override fun convert(helper: BaseViewHolder, item: ImmersiveVideoBean) {
        addOnItemClick(helper)
        bindMainData(helper, item)
        bindFooterData(helper, item)
        bindMaskData(helper, item)
        bindClickEvent(helper, item)
    }

    /**
     * These ids report taps through the adapter's child-click callback; the views bound in
     * bindClickEvent use their own listeners instead.
     */
    private fun addOnItemClick(helper: BaseViewHolder) {
        helper.addOnClickListener(R.id.view_gray_mask)
        helper.addOnClickListener(R.id.view_content_gray_mask)
        helper.addOnClickListener(R.id.rl_feed_comment)
        helper.addOnClickListener(R.id.view_video_ratio_cover)
        helper.addOnClickListener(R.id.cl_video_mention)
        helper.addOnClickListener(R.id.rl_feed_forward)
    }

    private fun bindMainData(helper: BaseViewHolder, item: ImmersiveVideoBean) {
        run {
            // Only the first video is shown. A feed with an empty list leaves the cover view
            // unbound from this item.
            if (item.feedBean.content.videos.size > 0) {
                val videoItemBean = item.feedBean.content.videos[0]
                val centerVideoAutoSizeCoverLayout = helper.getView<CenterVideoAutoSizeCoverLayout>(R.id.view_video_ratio_cover)
                centerVideoAutoSizeCoverLayout.bindData(videoItemBean)
            }
        }

        // 用户信息
        helper.getView<UserAvatarView>(R.id.iv_browse).bindData(item.feedBean.content.user)
        helper.getView<UserAvatarView>(R.id.iv_browse)
                .setBorder(0.5f, true, ContextCompat.getColor(mContext, com.miridor.lib.R.color.whitesmoke))
        helper.setText(R.id.tv_name, item.feedBean.content.user.userName)
        val contentTextView = helper.getView<TextView>(com.miridor.map.R.id.tv_content)
        // FeedHelper decides how the raw text is rendered; the TextView is handed over so the
        // formatting can use it.
        val contentString = FeedHelper.formatFeedContent(item.feedBean.content.content, contentTextView)
        contentTextView.text = contentString
    }

    private fun bindFooterData(helper: BaseViewHolder, item: ImmersiveVideoBean) {
        helper.getView<ImageView>(R.id.btn_like).isSelected = item.feedBean.content.isLiked
        val likeTextView = helper.getView<TextView>(R.id.tv_like_count)
        likeTextView.text = Utils.valueOf(item.feedBean.content.likes)
        // A zero count is replaced by the label, which the like click later fails to parse and
        // treats as 0; nonzero counts force the view visible.
        if ("0" == likeTextView.text) {
            likeTextView.text = "点赞"
        } else {
            likeTextView.visibility = View.VISIBLE
        }
        val commentTv = helper.getView<TextView>(R.id.tv_btn_comment)
        commentTv.text = Utils.valueOf(item.feedBean.content.replyCount)
        if ("0" == commentTv.text) {
            commentTv.text = "评论"
        } else {
            commentTv.visibility = View.VISIBLE
        }
        val shareTv = helper.getView<TextView>(R.id.tv_btn_forward)
        shareTv.text = Utils.valueOf(item.feedBean.content.shares)
        // Unlike the like and comment counters, the share counter never has its visibility changed
        // here.
        if ("0" == shareTv.text) {
            shareTv.text = "分享"
        }
        // 视频提及
        val mentionView = helper.getView<ConstraintLayout>(R.id.cl_video_mention)
        val mentionCountTv = helper.getView<TextView>(R.id.tv_video_mention)
        // The badge is hidden unless the count is positive, for example a count of 2 shows the
        // text with 2 appended.
        if (item.feedBean.content.relativeActivityCount > 0) {
            mentionView.visibility = View.VISIBLE
            mentionCountTv.text = "提到 " + item.feedBean.content.relativeActivityCount
        } else {
            mentionView.visibility = View.GONE
        }
    }

    /**
     * 灰色遮罩
     */
    private fun bindMaskData(helper: BaseViewHolder, item: ImmersiveVideoBean) {
        val grayMaskView = helper.getView<View>(R.id.view_gray_mask)
        // isCustomIsShow takes precedence: when true only the full mask shows, and when false the
        // content mask follows isCustomStateShow, so the two masks are never visible together.
        grayMaskView.visibility = if (item.isCustomIsShow) View.VISIBLE else View.GONE
        val contentGrayMaskView = helper.getView<View>(R.id.view_content_gray_mask)
        if (!item.isCustomIsShow) {
            contentGrayMaskView.visibility = if (item.isCustomStateShow) View.VISIBLE else View.GONE
        } else {
            contentGrayMaskView.visibility = View.GONE
        }
    }

    private fun bindClickEvent(helper: BaseViewHolder, item: ImmersiveVideoBean) {
        // 跳转到用户页面
        helper.getView<LinearLayout>(R.id.ll_user_info).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Builds a deep link carrying the author's userId as a query parameter and opens
                // it with ACTION_VIEW.
                val url = HttpURL("soltebex://user_home")
                url.addQueryParam("userId", item.feedBean.content.userId.toString())
                mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
            }
        })
        // 点击点赞
        val likeLayout = helper.getView<RelativeLayout>(R.id.rl_feed_like)
        likeLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Update button
                val likeBtn = helper.getView<ImageView>(R.id.btn_like)
                // The current state is read from the button, not the bean, so repeated taps keep
                // toggling from what is on screen.
                val isLiked = likeBtn.isSelected
                likeBtn.isSelected = !isLiked // Update button UI
                // Update like count label
                val likeTextView = helper.getView<TextView>(R.id.tv_like_count)
                val likeCount: String = likeTextView.text.toString()
                // Counts come from the label text: the zero label fails to parse and becomes 0, so
                // liking from it gives 1; unliking at "1" gives 0, which restores the label.
                val likeCountStr = if (TextUtils.isEmpty(likeCount)) "0" else likeCount
                var intLikeCount: Int
                try {
                    intLikeCount = Integer.parseInt(likeCountStr)
                } catch (e: Exception) {
                    intLikeCount = 0
                }
                if (isLiked) {
                    intLikeCount -= 1
                } else {
                    intLikeCount += 1
                }
                // Update UI
                helper.getView<TextView>(R.id.tv_like_count).text = if (intLikeCount > 0) intLikeCount.toString() else "点赞"
                // The visible state is updated first, then FeedHelper.toggleLike is called with
                // the bean and the tapped layout.
                FeedHelper.toggleLike(item.feedBean, likeLayout)
            }
        })
        helper.getView<LinearLayout>(R.id.ll_item_immersive_video).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener, if set, is notified before the detail screen is started.
                if (immersiveVideoAdapterListener != null) {
                    immersiveVideoAdapterListener!!.onNavigation()
                }
                NavigationHelper.startPGCVideoDetail(mContext, item.feedBean.content.id, item.feedBean.type)
            }
        })
        // The content text gets the same handler as the whole row, so tapping the text also opens
        // the video detail.
        helper.getView<TextView>(com.miridor.map.R.id.tv_content).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (immersiveVideoAdapterListener != null) {
                    immersiveVideoAdapterListener!!.onNavigation()
                }
                NavigationHelper.startPGCVideoDetail(mContext, item.feedBean.content.id, item.feedBean.type)
            }
        })
    }

}
