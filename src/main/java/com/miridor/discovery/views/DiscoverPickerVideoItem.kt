/*
 * A constraint-layout tile that shows a picked video's cover and lets the user clear it. setVideo
 * stores the video and loads its poster through Glide. setVideoItem only draws an upload item's
 * thumbnail and leaves the stored video as it was. The delete button clears the stored video and
 * the image, then notifies the registered listener.
 */
package com.miridor.discovery.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.R
import com.miridor.discovery.UploadMediaItem
import com.miridor.lib.view.VideoRatioCoverView
import com.miridor.main.GlideApp
import com.miridor.main.GlideRequest
import com.miridor.videoplayer.playerbase.bean.VideoBean

class DiscoverPickerVideoItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle : Int = 0
): ConstraintLayout(context, attrs, defStyle), IDiscoverPickerVideoItem {
    var mVideo: VideoBean? = null
    var mListener: DiscoverPickerVideoItemListener? = null
    var videoRatioCoverView: VideoRatioCoverView? = null
    var coverImage: ImageView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_picker_video, this, true)
        coverImage = findViewById(R.id.img_cover)
        findViewById<ImageView>(R.id.img_delete).setOnClickListener{
            mVideo = null
            // Resource id 0 clears the drawable, so the tile shows no cover after removal.
            coverImage?.setImageResource(0)
            mListener?.onRemove()
        }
    }

    override fun setVideo(video: VideoBean) {
        mVideo = video
        val thumbnail: GlideRequest<Drawable> = GlideApp.with(context)
            .load(video.poster)
        // The not-null assertion relies on init having found img_cover in the inflated layout.
        thumbnail.into(coverImage!!)
    }

    override fun getVideo() : VideoBean? {
        return mVideo
    }

    override fun setVideoItem(videoItem: UploadMediaItem) {
        videoItem.loadIntoImageView(context, coverImage!!)
    }

    override fun setListener(listener: DiscoverPickerVideoItemListener) {
        mListener = listener
    }
}
