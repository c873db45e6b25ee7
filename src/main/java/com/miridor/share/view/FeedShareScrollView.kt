/*
 * Fills a scrollable share card with one feed post: the author's avatar, name and level, the post
 * text in quotes, one cover picture or video poster over a blurred copy of itself, an optional
 * linked activity and a QR code. bindData drives everything and hands the media and activity parts
 * to the private show methods. setQcodeImageBitmap and hideQcode later fill or toggle the same QR
 * view. No fields are kept, so each call looks its child views up by id and writes into them
 * directly.
 */
package com.miridor.share.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.obdelia.azeroth.ImgUrlHelper
import com.obdelia.azeroth.SpannyHelper
import com.obdelia.azeroth.utils.DisplayUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.toPx
import com.obdelia.azeroth.widget.EllipsizeTextView
import com.miridor.android.R
import com.miridor.feed.FeedHelper
import com.miridor.lib.PnBlurTransformation
import com.miridor.lib.PnCropTransformation
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.FeedBean
import com.miridor.lib.span.PnCustomSpan
import com.miridor.lib.view.UserAvatarView
import com.miridor.lib.view.VideoRatioCoverImageView
import com.miridor.main.GlideApp
import com.miridor.share.common.CommonShareQCodeView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FeedShareScrollView : ScrollView {
    /**
     * The one-argument constructor passes null attributes, so the view then takes its setup only
     * from code.
     */
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // The share card is rendered as a static image, so touches never reach the children.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true

    /**
     * User fields are bound even when the feed or its content is null, and then come out empty.
     * Text and media need content, so they are bound only after the early return below. When
     * QcodeUrl is empty the QR view is hidden with GONE, which frees its space; otherwise it is
     * bound with the URL and 80.
     */
    fun bindData(feedBean: FeedBean?, headImageUrl: String, QcodeUrl: String) {
        findViewById<CommonShareQCodeView>(R.id.view_qcode).apply {
            if (TextUtils.isEmpty(QcodeUrl)) {
                visibility = View.GONE
            } else {
                bindData(QcodeUrl, 80)
            }
        }

        findViewById<UserAvatarView>(R.id.iv_avatar).bindData(feedBean?.content?.user)
        if (feedBean?.content?.user != null) {
            findViewById<UserAvatarView>(R.id.iv_avatar).setBorder(2, true)
        }
        findViewById<UserAvatarView>(R.id.iv_avatar).setScalePercent(0.375f, 0.375f)
        // The name is set to null when there is no user, which clears any text shown before.
        findViewById<TextView>(R.id.tv_user_name).text = if (feedBean?.content?.user != null) feedBean.content?.user?.userName else null

        if ((if (feedBean?.content?.user != null) feedBean.content?.user?.level else null) ?: 0 >= 99) {
            findViewById<TextView>(R.id.tv_user_level).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tv_user_level).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_user_level).text = if (feedBean?.content?.user != null) feedBean.content?.user?.levelDesc else null
        // The level background is only set when the feed has a user. Without a feed or its content
        // nothing more is bound, so the code below drops the safe calls.
        feedBean?.content?.user?.levelBackground?.let {
            findViewById<TextView>(R.id.tv_user_level).setBackgroundResource(it)
        }
        // From here on content is known to be non-null.
        if (feedBean == null || feedBean.content == null) return

        // The text is trimmed and its inner blanks are reformatted before it is wrapped in curly
        // quotes. The emptiness check reads the raw content, not this cleaned copy.
        var s = feedBean.content!!.content?.trim() ?: ""
        s = FeedHelper.formatReplaceBlanksWithinContent(s)
        if (!TextUtils.isEmpty(feedBean.content?.content)) {
            findViewById<ExpandableTextView>(R.id.tv_content).setContent("“${s}”")
        } else {
            findViewById<ExpandableTextView>(R.id.tv_content).setContent("")
        }
        // Only the first media item is shown. A video wins over images, and with no media the
        // cover frame keeps its visibility from the layout.
        if (feedBean.content!!.mediaCount() > 0) {
            if (feedBean.content!!.hasVideo()) {
                showVideoCover(feedBean)
            } else {
                showSinglePic(feedBean)
            }
        }
        // The feed's own activity takes priority. Otherwise the first related activity is used,
        // and only when that list is non-empty.
        if (feedBean.content?.activity != null) {
            showActivity(feedBean.content?.activity!!)
        } else if (feedBean.content?.relativeActivities != null && feedBean.content?.relativeActivities?.isNotEmpty() == true) {
            showActivity(feedBean.content?.relativeActivities?.get(0)!!)
        }
    }

    private fun showVideoCover(feed: FeedBean) {
        findViewById<FrameLayout>(R.id.fl_video_cover).visibility = View.VISIBLE
        // Only the first video is used, and the code assumes the list has one.
        val url = feed.content.videos[0].poster

        // The cover is cropped from the top to the screen width minus 30dp at a 16:9 ratio, then
        // given 12dp rounded corners. For example, on a 1080px screen at density 3 this is 1080 −
        // 90 = 990 wide and 990 × 9 / 16 = 556 high, using integer division.
        GlideApp.with(context).load(url)
                .transform(
                        PnCropTransformation(
                                DisplayUtils.getScreenWidth() - 30.toPx(),
                                (DisplayUtils.getScreenWidth() - 30.toPx()) * 9 / 16,
                                PnCropTransformation.CropType.TOP),
                        RoundedCornersTransformation(12.toPx(), 0)).into(findViewById<VideoRatioCoverImageView>(R.id.iv_video_cover))

        // The same poster URL is loaded a second time through the blur transformation to fill the
        // background behind the card.
        GlideApp.with(context).load(url).apply(
                RequestOptions.bitmapTransform(
                        PnBlurTransformation(25, 6))).into(findViewById<ImageView>(R.id.iv_feed_blur_background))


        findViewById<ImageView>(R.id.iv_video_hint).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_video_duration).visibility = View.VISIBLE
        val totalDuration = feed.content.videos[0].duration
        // The duration string is parsed as a float and floored before formatting, so "65.7"
        // becomes 65. A value that can't be parsed is caught and logged, and the label keeps its
        // previous text.
        try {
            if (totalDuration != null && totalDuration.isNotEmpty()) {
                val timeFormatStr = TimeUtils.getDurationTime(Math.floor(totalDuration.toFloat().toDouble()).toLong())
                findViewById<TextView>(R.id.tv_video_duration).text = timeFormatStr
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSinglePic(feed: FeedBean) {
        findViewById<FrameLayout>(R.id.fl_video_cover).visibility = View.VISIBLE
        val url = feed.content.images[0].url

        GlideApp.with(context).load(url)
                .transform(
                        PnCropTransformation(
                                DisplayUtils.getScreenWidth() - 30.toPx(),
                                (DisplayUtils.getScreenWidth() - 30.toPx()) * 9 / 16,
                                PnCropTransformation.CropType.TOP),
                        RoundedCornersTransformation(12.toPx(), 0)).into(findViewById<VideoRatioCoverImageView>(R.id.iv_video_cover))

        GlideApp.with(context).load(url).apply(
                RequestOptions.bitmapTransform(
                        PnBlurTransformation(25, 6))).into(findViewById<ImageView>(R.id.iv_feed_blur_background))


        // The play hint and duration are made INVISIBLE rather than GONE, so they still reserve
        // their layout space on a picture card.
        findViewById<ImageView>(R.id.iv_video_hint).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.tv_video_duration).visibility = View.INVISIBLE
    }


    private fun showActivity(activity: ActivityBean) {
        // The safe call skips this line if the activity block is absent from the layout, but the
        // lookups below would still expect their views.
        findViewById<ConstraintLayout>(R.id.layout_activity)?.visibility = View.VISIBLE

        findViewById<EllipsizeTextView>(R.id.tv_activity_name).text = SpannyHelper()
                .append(activity.name, PnCustomSpan())
        findViewById<TextView>(R.id.tv_activity_desc).text = activity.timeRange

        // The poster URL goes through ImgUrlHelper.getListUrl before loading, unlike the feed
        // media URLs above.
        Glide.with(context).load(ImgUrlHelper.getListUrl(activity.poster)).into(findViewById<ImageView>(R.id.iv_activity_poster))
    }

    /**
     * The bitmap is set directly on the QR view's inner image and is skipped if that image is
     * null.
     */
    fun setQcodeImageBitmap(bitmap: Bitmap) {
        findViewById<CommonShareQCodeView>(R.id.view_qcode).ivQrcode?.setImageBitmap(bitmap)
    }


    /**
     * This can show the QR view again even after bindData hid it for an empty URL.
     */
    fun hideQcode(isHide: Boolean) {
        if (isHide) {
            findViewById<CommonShareQCodeView>(R.id.view_qcode).visibility = View.GONE
        } else {
            findViewById<CommonShareQCodeView>(R.id.view_qcode).visibility = View.VISIBLE
        }
    }


}
