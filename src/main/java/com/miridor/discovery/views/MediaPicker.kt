/*
 * Contract for a media picker. It reports whether images or videos are picked and exposes their
 * URLs or JSON. It uploads everything through an UploadHandler and takes picker results as events.
 */
package com.miridor.discovery.views

import com.alibaba.fastjson.JSONArray
import com.miridor.lib.model.ImageInfo
import com.miridor.lib.model.VideoItemBean
import com.miridor.picker.Event.MediaPickerEvent

interface MediaPicker {

    fun hasVideo(): Boolean

    fun hasImg(): Boolean

    fun imageURLs(): List<String>

    /**
     * Nullable, unlike imageURLs, so callers must handle a missing result.
     */
    fun videos(): JSONArray?

    /**
     * 上传全部图片
     */

    fun uploadAll(handler: UploadHandler)

    /**
     * 是否已上传所有图片
     */
    fun allUploaded(): Boolean

    fun start()

    fun setMedias(images: List<ImageInfo>, videos: List<VideoItemBean>)

    fun title(): String

    fun onReceiveMediaList(mediaPickerEvent: MediaPickerEvent)
}
