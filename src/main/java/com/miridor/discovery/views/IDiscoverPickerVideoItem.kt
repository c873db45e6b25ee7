/*
 * Contract for a picker view holding one video. It takes a listener, an upload item and a video,
 * and getVideo may return null.
 */
package com.miridor.discovery.views

import com.miridor.discovery.UploadMediaItem
import com.miridor.videoplayer.playerbase.bean.VideoBean

interface IDiscoverPickerVideoItem {
    fun setListener(listener: DiscoverPickerVideoItemListener);

    fun setVideoItem(videoItem: UploadMediaItem)

    fun setVideo(video: VideoBean)

    fun getVideo(): VideoBean?
}
