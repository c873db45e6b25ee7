/*
 * Wraps a picker video tile with an editable title field. It hands the cover, the stored video and
 * the removal callback to the inner tile. setVideo fills the field from the video's title, and
 * setVideoItem blanks it. getVideo writes the field's current text onto the stored video before
 * returning it.
 */
package com.miridor.discovery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.miridor.android.R
import com.miridor.discovery.UploadMediaItem
import com.miridor.videoplayer.playerbase.bean.VideoBean

class DiscoverPickerVideoItemWithTitle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle : Int = 0
): ConstraintLayout(context, attrs, defStyle), IDiscoverPickerVideoItem {
    var videoItem: DiscoverPickerVideoItem? = null
    var editText: EditText? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.item_picker_video_with_title, this, true)
        videoItem = findViewById(R.id.video_item)
        editText = findViewById(R.id.edit_text)
    }

    override fun setVideo(video: VideoBean) {
        videoItem?.setVideo(video)
        editText?.setText(video.title)
    }

    override fun getVideo() : VideoBean? {
        val video = videoItem?.getVideo()
        // This changes the inner tile's VideoBean in place; when no video is stored, the text is
        // dropped and null is returned.
        video?.title = editText?.text.toString()
        return video
    }

    override fun setVideoItem(videoItem: UploadMediaItem) {
        this.videoItem?.setVideoItem(videoItem)
        editText?.setText("")
    }

    override fun setListener(listener: DiscoverPickerVideoItemListener) {
        videoItem?.setListener(listener)
    }
}
