/*
 * Builds a topic share card inside a scroll view. bindData reads the topic, and an optional feed
 * post, from TopicShareModel and writes them into child views found by id, loading images through
 * Glide. Depending on what the post holds, it then calls showVideoCover or showNinePic, and
 * showActivity, to reveal and fill each matching section. The QR code area is set up in bindData
 * and can later be hidden, shown or given a bitmap by the other public methods. Every lookup uses
 * findViewById, so these calls need the child views to be attached first.
 */
package com.miridor.share.view

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.azeroth.CustomImageSpan
import com.obdelia.azeroth.ImgUrlHelper
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.android.R
import com.miridor.feed.FeedHelper
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.VideoItemBean
import com.miridor.lib.view.VideoRatioCoverImageView
import com.miridor.main.GlideApp
import com.miridor.share.common.CommonShareQCodeView
import com.miridor.share.model.TopicShareModel
import com.miridor.ui.views.ImageNineGridView
import com.makeramen.roundedimageview.RoundedImageView

import de.hdodenhof.circleimageview.CircleImageView

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 主题分享页面
 */
class TopicShareScrollView : ScrollView {

    /**
     * GONE, unlike INVISIBLE, also gives up the QR view's space in the layout.
     */
    fun hideQcode(isHide: Boolean) {
        if (isHide) {
            findViewById<CommonShareQCodeView>(R.id.view_qcode).visibility = View.GONE
        } else {
            findViewById<CommonShareQCodeView>(R.id.view_qcode).visibility = View.VISIBLE
        }
    }

    fun bindData(topicShareModel: TopicShareModel, qcodeUrl: String) {

        // A non-null but empty URL ("") also hides the QR view, so bindData never runs for it.
        if (TextUtils.isEmpty(qcodeUrl)) {
            findViewById<CommonShareQCodeView>(R.id.view_qcode).visibility = View.GONE
        } else {
            // The QR view gets 80 as its second argument here, against 100 on the user card.
            findViewById<CommonShareQCodeView>(R.id.view_qcode).bindData(qcodeUrl, 80, "")
        }

        // The name is wrapped as a hashtag, so "cats" shows as "#cats#".
        findViewById<TextView>(R.id.tv_topic_name).text = "#" + topicShareModel.topicBean?.name + "#"
        findViewById<TextView>(R.id.tv_topic_num_join_num).text = topicShareModel.topicBean?.feedNum.toString()

        // With a topic image, that image fills the rounded header, a fixed drawable fills the blur
        // slot, and a blurred copy of the image becomes the page background.
        if (topicShareModel.topicBean?.backgroundImg != null) {
            GlideApp.with(context).load(topicShareModel.topicBean?.backgroundImg)
                .into(findViewById<RoundedImageView>(R.id.iv_topic_head))
            GlideApp.with(context).load(R.drawable.topic_share_head_background)
                .into(findViewById<ImageView>(R.id.iv_topic_head_blur))
            GlideApp.with(context)
                .load(topicShareModel.topicBean?.backgroundImg)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 6)))
                .into(findViewById<ImageView>(R.id.iv_background))
        } else {
            // With no topic image, a default background is used and the dark mask over it is
            // hidden.
            GlideApp.with(context)
                .load(R.drawable.topic_share_default_background)
                .into(findViewById<ImageView>(R.id.iv_background))
            findViewById<ImageView>(R.id.iv_background_mask).visibility = View.GONE
        }

        // Without a post, both the author header and the quoted text are hidden, and the media and
        // activity sections are left untouched.
        if (topicShareModel.feedBean == null) {
            findViewById<ConstraintLayout>(R.id.cl_person_head).visibility = View.GONE
            findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_person_head).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            topicShareModel.feedBean?.let { feedBean ->
                GlideApp.with(context).load(feedBean.content?.user?.avatar)
                    .into(findViewById<CircleImageView>(R.id.iv_user_avatar))
                findViewById<TextView>(R.id.tv_user_name).text = feedBean.content?.user?.userName
                findViewById<TextView>(R.id.tv_user_level).text = feedBean.content?.user?.levelDesc
                // A missing add time falls back to 0L before it is formatted relative to now.
                findViewById<TextView>(R.id.tv_feed_time).text = TimeUtils.getFriendlyTimeSpanByNow(
                    feedBean.content?.addTime ?: 0L
                )
                // The !! asserts throw when content or user is null; the catch swallows that and
                // only prints the trace, leaving the label's background unchanged.
                try {
                    findViewById<TextView>(R.id.tv_user_level)
                        .setBackgroundResource(feedBean.content!!.user!!.levelBackground)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The text is wrapped in single quotes so that its first and last characters can
                // be replaced by the quote-mark images below.
                val contentText = feedBean.content?.content ?: ""
                val spannable: SpannableString =
                    FeedHelper.formatFeedContent("'$contentText'", findViewById<TextView>(R.id.tv_content))
                if (!TextUtils.isEmpty(contentText)) {
                    // The left quote image covers index 0. For "hi", the wrapped string "'hi'" has
                    // length 4, so the left span is [0,1) and the right span below is [3,4), which
                    // is length+1 to length+2.
                    spannable.setSpan(
                        CustomImageSpan(
                            context,
                            com.miridor.share.R.drawable.icon_double_quote_left, 2
                        ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        CustomImageSpan(
                            context,
                            com.miridor.share.R.drawable.icon_double_quote_right, 2
                        ), contentText.length + 1, contentText.length + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    findViewById<TextView>(R.id.tv_content).text = spannable
                } else {
                    // An empty post body shows no text at all, not a pair of empty quote marks.
                    findViewById<TextView>(R.id.tv_content).text = ""
                }

                // Media are shown only when the count is above zero. Video takes priority over
                // images, so only one of the two sections is revealed.
                if (feedBean.content?.mediaCount() != null &&
                    feedBean.content.mediaCount() > 0
                ) {
                    if (feedBean.content != null && feedBean.content.hasVideo()) {
                        showVideoCover(feedBean)
                    } else {
                        showNinePic(feedBean)
                    }
                }
                // The activity section is independent of media and can appear alongside either
                // one.
                if (feedBean?.content?.activity != null) {
                    showActivity(feedBean)
                }
            }
        }
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    fun setQcodeImageBitmap(bitmap: Bitmap) {
        findViewById<CommonShareQCodeView>(R.id.view_qcode).ivQrcode?.setImageBitmap(bitmap)
    }

    /**
     * Returning true claims every touch for the scroll view itself, so child views never receive
     * touch events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    private fun showVideoCover(feedBean: FeedBean) {
        findViewById<FrameLayout>(R.id.fl_video_cover).visibility = View.VISIBLE
        // Only the first video is used for the cover. The element is cast to VideoItemBean, and
        // the cast throws if it is any other type.
        val poster = (feedBean.content.videos[0] as VideoItemBean).poster
        Glide.with(context).load(poster).into(findViewById<VideoRatioCoverImageView>(R.id.iv_video_cover))
        val duration = (feedBean.content.videos[0] as VideoItemBean).duration

        try {
            if (!TextUtils.isEmpty(duration)) {
                // The duration string is parsed as a float and floored, so "12.7" is passed as 12.
                // A string that cannot be parsed is caught, and the duration text is left as it
                // was.
                val time = TimeUtils.getDurationTime(
                    duration.toFloat()
                        .toDouble().let { kotlin.math.floor(it) }.toLong())
                findViewById<TextView>(R.id.tv_video_duration).text = time
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showNinePic(feedBean: FeedBean) {
        findViewById<ImageNineGridView>(R.id.layout_photo).visibility = View.VISIBLE
        // The images go to the grid through renderWithGif, and the grid is made visible first.
        findViewById<ImageNineGridView>(R.id.layout_photo).renderWithGif(feedBean.content.images)
    }

    private fun showActivity(feedBean: FeedBean) {
        findViewById<RelativeLayout>(R.id.layout_activity).visibility = View.VISIBLE
        // The activity's timeRange is shown in the description slot, and the poster URL passes
        // through ImgUrlHelper.getListUrl before loading.
        val bean: ActivityBean = feedBean.content.activity
        findViewById<TextView>(R.id.tv_activity_name).text = bean.name
        findViewById<TextView>(R.id.tv_activity_desc).text = bean.timeRange
        Glide.with(context).load(ImgUrlHelper.getListUrl(bean.poster))
            .into(findViewById<RoundedImageView>(R.id.iv_activity_poster))
    }
}
