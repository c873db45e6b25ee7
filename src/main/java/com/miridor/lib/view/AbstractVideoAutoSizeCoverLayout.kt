/*
 * Base FrameLayout for a video cover that inflates view_video_ratio_cover into itself, finds the
 * cover image, duration text and player container once inflation ends, and implements
 * IVideoContainer. bindData picks portrait or landscape from the bean's size and lets the subclass
 * resize through resizeContainer. It then loads the poster with Glide and formats the duration.
 * addVideo moves a player view into the container.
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

abstract class AbstractVideoAutoSizeCoverLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IVideoContainer {

    /**
     * These four are looked up in onFinishInflate, which runs only when this view is inflated from
     * XML; if it is built in code they stay null and the null-safe calls below do nothing.
     */
    protected var coverImage: ImageView? = null
    protected var durationText: TextView? = null
    protected var videoContainer: FrameLayout? = null
    protected var clRootLayout: ConstraintLayout? = null

    /**
     * bindData calls this before the poster loads, so the subclass sets the cover's aspect ratio
     * first.
     */
    abstract fun resizeContainer(videoOrientation: VideoOrientation)

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_video_ratio_cover,
            this, true
        )
    }

    override fun setClickListener(listener: OnClickListener?) {
        this.setOnClickListener(listener)
    }

    override fun setVisible(visibleInt: Int) {
        this.visibility = visibleInt
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        clRootLayout = findViewById(R.id.cover_root)
        videoContainer = findViewById(R.id.layout_video_container)
        coverImage = findViewById(R.id.view_video_ratio_cover_image)
        durationText = findViewById(R.id.view_video_ratio_cover_duration)
    }

    override fun bindData(videoItemBean: VideoItemBean?) {
        // A null bean or null sizes count as 0. Width 1080 with height 1920 gives portrait; equal
        // sizes or no bean give landscape.
        val videoOrientation =
            if (videoItemBean?.height ?: 0 > videoItemBean?.width ?: 0)
                VideoOrientation.portraitDisplay
            else VideoOrientation.landscapeDisplay

        resizeContainer(videoOrientation)

        bindData(
            poster = videoItemBean?.poster,
            duration = videoItemBean?.duration,
            videoOrientation = videoOrientation
        )
    }

    private fun bindData(
        poster: String?,
        duration: String?,
        videoOrientation: VideoOrientation
    ) {
        // Glide rejects an Activity that is destroyed, so this returns early and skips the
        // duration as well.
        if (!isValidContextForGlide(context)) return

        if (videoOrientation is VideoOrientation.landscapeDisplay) {
            coverImage?.let {
                Glide.with(context).load(poster)
                    .placeholder(R.color.img_placeholder).centerCrop()
                    .apply(RequestOptions().error(R.color.img_placeholder))
                    .into(it)
            }
        } else if (videoOrientation is VideoOrientation.portraitDisplay) {
            coverImage?.let {
                Glide.with(context).load(poster)
                    .placeholder(R.color.img_placeholder)
                    .centerCrop()
                    .apply(RequestOptions().error(R.color.img_placeholder))
                    .into(it)
            }
        }

        try {
            // The duration is a numeric string: "125.7" floors to 125 before TimeUtils formats it.
            // A non-numeric string throws, and the text is cleared.
            if (!TextUtils.isEmpty(duration)) {
                durationText?.text = TimeUtils.getDurationTime(
                    Math.floor((duration?.toFloat() ?: 0f).toDouble()).toLong()
                )
            }
        } catch (e: Exception) {
            durationText?.text = ""
            e.printStackTrace()
        }
    }

    override fun addVideo(view: View?) {
        if (view == null) return
        // A view with no parent is added. A view held by another ViewGroup is detached first,
        // because a view can have only one parent. A view already in the container is left alone.
        if (view.parent == null){
            videoContainer?.addView(view)
        }else if (view.parent != videoContainer){
            (view.parent as ViewGroup).removeView(view)
            videoContainer?.addView(view)
        }

    }

    /**
     * A null context fails and any non-Activity context passes.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            return !(context.isDestroyed || context.isFinishing)
        }
        return true
    }
}
