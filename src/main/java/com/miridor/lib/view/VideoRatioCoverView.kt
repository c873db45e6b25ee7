/*
 * Shows a video cover made of a poster image, a duration label and a container into which a
 * playing video view can be moved. The constructor inflates either the default layout or the one
 * given by layout_id, then looks up the four child views by fixed IDs. bindData fills in the
 * poster and duration, and addVideo moves the video view into the container. Click and visibility
 * calls from IVideoContainer pass straight to this view.
 */
package com.miridor.lib.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obdelia.azeroth.utils.TimeUtils
import com.miridor.lib.R
import com.miridor.lib.model.VideoItemBean

/**
 * 视频比例封面
 */
class VideoRatioCoverView : FrameLayout, IVideoContainer {

    private var coverImage: ImageView? = null
    private var clRootLayout: ConstraintLayout? = null
    private var videoContainer: FrameLayout?=null
    private var durationText: TextView? = null


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.VideoRatioCoverView)
        val layoutId = attributes.getResourceId(R.styleable.VideoRatioCoverView_layout_id, 0)
        attributes.recycle()

        // 0 means layout_id was not set. A custom layout should reuse the same IDs, or the lookups
        // below return null and the calls that use them do nothing. They run here, so a view
        // built in code has them as well as one inflated from XML.
        if (layoutId == 0) {
            LayoutInflater.from(context).inflate(R.layout.view_video_ratio_cover, this, true)
        } else {
            LayoutInflater.from(context).inflate(layoutId, this, true)
        }
        clRootLayout = findViewById(R.id.cover_root)
        videoContainer = findViewById(R.id.layout_video_container)
        coverImage = findViewById(R.id.view_video_ratio_cover_image)
        durationText = findViewById(R.id.view_video_ratio_cover_duration)
    }

    override fun setClickListener(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    override fun setVisible(visible: Int) {
        visibility = visible
    }

    override fun bindData(data: VideoItemBean?) {
        // Nothing is loaded once the hosting Activity is destroyed or finishing, so the views keep
        // their previous content.
        if (isValidContextForGlide(context)) {
            coverImage?.let {
                // A poster that fails to load shows the gray color resource instead.
                Glide.with(this.context)
                    .load(data?.poster)
                    .apply(RequestOptions().error(R.color.gray))
                    .into(it)
            }
            try {
                // The duration string is parsed as a float and floored to whole units, e.g. "95.8"
                // becomes 95 before formatting; a null or empty value leaves the label unchanged.
                if (!TextUtils.isEmpty(data?.duration)) {
                    durationText?.text = TimeUtils.getDurationTime(Math.floor(
                            data?.duration?.toFloat()!!.toDouble())
                            .toLong())
                }
            } catch (e: Exception) {
                // A non-numeric duration throws during parsing and is only logged, leaving the old
                // text.
                e.printStackTrace()
            }
        }
    }

    override fun addVideo(video: View?) {
        if (video == null) {
            return
        }
        // A view can have only one parent, so a video attached elsewhere is removed from that
        // parent first; one already in videoContainer is left alone.
        if (video.parent == null) {
            videoContainer?.addView(video)
        } else {
            if(video.parent != videoContainer){
                val old=video.parent
                old as ViewGroup
                old.removeView(video)
                videoContainer?.addView(video)
            }
        }
    }

    /**
     * 判断Context是否合法
     * @param context 使用Glide的Context上下文
     * @return
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            val activity = context
            if (activity.isDestroyed || activity.isFinishing) {
                return false
            }
        }
        return true
    }
}
