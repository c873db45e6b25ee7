/*
 * Shows the like, reply and share counts for one feed item, and turns taps into like or unlike
 * requests, listener callbacks and analytics events. The constructor inflates the layout and wires
 * the click handlers. A like tap does nothing until bindData has supplied both the content and its
 * type. When a request completes, the new flag and count are written back into the bound content
 * object and redrawn. The listener, set separately, is told after that.
 */
package com.miridor.discovery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.miridor.android.R
import com.miridor.feed.FeedHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.IFeedContent

class FeedDetailToolbar : LinearLayout {

    private var mInflater: LayoutInflater? = null
    private var mLike: LinearLayout? = null
    private var mLikeText: TextView? = null
    private var mLikeImage: ImageView? = null
    private var mReply: TextView? = null
    private var mShare: TextView? = null
    /**
     * Set together with the like icon's selected state in setLiked.
     */
    private var liked = false
    private var mListener: FeedDetailToolbarListener? = null
    /**
     * Both stay null until bindData runs, and the like handler returns early while either is null.
     */
    private var feedContent: IFeedContent? = null
    private var feedType: Int? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)
    {
        mInflater = LayoutInflater.from(context)
        mInflater?.inflate(R.layout.layout_feed_detail_toolbar, this, true)

        mLike = findViewById(R.id.lay_like)
        mLikeText = findViewById(R.id.tv_like_count)
        mLikeImage = findViewById(R.id.btn_like)
        mReply = findViewById(R.id.tv_reply_count)
        mShare = findViewById(R.id.tv_share_count)

        mLike?.setOnClickListener {
            // These locals shadow the fields. If bindData has not run, the tap is ignored and no
            // request is sent.
            val feedType = this.feedType ?: return@setOnClickListener
            val content = this.feedContent ?: return@setOnClickListener
            // The bound content's current flag picks the request: liked content sends an unlike,
            // anything else sends a like.
            if (content.isLiked) {
                FeedHelper.unlike(feedType, content.id, object : FeedHelper.LikeComplete {
                    override fun complte() {
                        // The count and flag change only in the completion callback, so the UI
                        // waits for the request to finish. A second completion after a quick
                        // double tap finds the flag already changed and changes nothing.
                        if (!feedContent!!.isLiked) return
                        feedContent!!.likes = feedContent!!.likes - 1
                        feedContent!!.isLiked = false
                        this@FeedDetailToolbar.setLikeCount(feedContent!!.likes)
                        setLiked(false)
                        mListener?.onLikeCanceled()
                    }
                })
            } else {
                FeedHelper.like(feedType, content.id, object : FeedHelper.LikeComplete {
                    override fun complte() {
                        // This mirrors the guard in the unlike callback, so a repeated completion
                        // cannot count one like twice.
                        if (feedContent!!.isLiked) return
                        // For example, a count of 4 becomes 5 and shows "5", while 0 becomes 1 and
                        // replaces the like label with "1".
                        feedContent!!.likes = feedContent!!.likes + 1
                        this@FeedDetailToolbar.setLikeCount(feedContent!!.likes)
                        feedContent!!.isLiked = true
                        setLiked(true)
                        mListener?.onLikeAdded()
                        // Analytics are logged only when a like completes, never when an unlike
                        // completes.
                        PnEventLog.onClickLog("Feed-点赞", context)
                        PNSensorsDataAPI.track("InteractiveClick", JsonGenerator("interactive_type", "点赞").get())
                    }
                })
            }
        }

        // Reply and share taps only notify the listener and log. Their counts are not changed
        // here.
        mReply?.setOnClickListener {
            mListener?.onReplyBtnTapped()
            PnEventLog.onClickLog("Feed-回复", context)
            PNSensorsDataAPI.track("InteractiveClick", JsonGenerator("interactive_type", "回复").get())
        }

        mShare?.setOnClickListener {
            mListener?.onShareBtnTapped()
            PnEventLog.onClickLog("Feed-分享", context)
            PNSensorsDataAPI.track("InteractiveClick", JsonGenerator("interactive_type", "分享").get())
        }
    }

    /**
     * Stores the content and type for later like taps, then redraws all four views from the
     * content. Call it again to show another item.
     */
    fun bindData(_feedContent: IFeedContent, type: Int) {
        feedContent = _feedContent
        feedType = type
        setLikeCount(_feedContent.likes)
        setLiked(_feedContent.isLiked)
        setReplyCount(_feedContent.replyCount)
        setShareCount(_feedContent.shares)
    }

    /**
     * Takes the content and type from the FeedBean and delegates to the main overload.
     */
    fun bindData(_feed: FeedBean) {
        bindData(_feedContent = _feed.content, type = _feed.type)
    }

    /**
     * Only the icon's selected state shows the liked flag. The number is drawn separately by
     * setLikeCount.
     */
    private fun setLiked(liked: Boolean) {
        this.liked = liked
        mLikeImage?.isSelected = liked
    }

    /**
     * Any count above zero shows the number. Zero or a negative count shows the R.string.like
     * label, so 3 shows "3" and 0 shows the label.
     */
    private fun setLikeCount(likes: Int) {
        if (likes > 0) {
            mLikeText?.text = likes.toString()
        } else {
            mLikeText?.setText(R.string.like)
        }
    }

    /**
     * Follows the same rule as setLikeCount: a positive count shows the number, otherwise the
     * R.string.reply label.
     */
    private fun setReplyCount(replyCount: Int) {
        if (replyCount > 0) {
            mReply?.text = replyCount.toString()
        } else {
            mReply?.text = this.context.resources.getString(R.string.reply)
        }
    }

    /**
     * A positive count shows the number, otherwise the R.string.share label.
     */
    private fun setShareCount(shareCount: Int) {
        if (shareCount > 0) {
            mShare?.text = shareCount.toString()
        } else {
            mShare?.text = this.context.resources.getString(R.string.share)
        }
    }

    /**
     * Holds one listener, and a later call replaces it. With no listener set, taps still send
     * requests and log.
     */
    fun setListener(listener: FeedDetailToolbarListener) {
        this.mListener = listener
    }

}
