/*
 * Builds up one shared MediaItem from a MediaStore cursor row through chained calls on a
 * singleton. The item sits in the companion object, so each call acts on whatever setMediaItem
 * last stored. initMedia must run before filterDuration, checkIsGif and addDirPath, because it
 * sets the picker type those steps test. Once filterDuration drops the item, every later step does
 * nothing through the safe calls, and getMediaItem returns null.
 */
package com.miridor.picker.helper

import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import com.obdelia.azeroth.utils.ImageUtils
import com.miridor.picker.config.MediaPickerType
import com.miridor.picker.mediaPickerBean.ImageItem
import com.miridor.picker.mediaPickerBean.MediaItem
import com.miridor.picker.mediaPickerBean.VideoItem
import java.io.File

class MediaItemChecker private constructor() {

    companion object {

        /**
         * 单例
         */
        val instance: MediaItemChecker by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MediaItemChecker() }

        const val GIF_HEAD = "GIF"

        private var mMediaItem: MediaItem? = null

    }

    /**
     * 媒体
     */
    fun getMediaItem(): MediaItem? {
        return mMediaItem
    }


    /**
     * 设置媒体
     */
    fun setMediaItem(mediaItem: MediaItem): MediaItemChecker {
        mMediaItem = mediaItem
        return this
    }


    /**
     * 时长
     */
    fun filterDuration(): MediaItemChecker {
        // Only video items are checked. A duration string of "800" sets the item to null, while
        // "1500" keeps it.
        if (mMediaItem != null && mMediaItem?.getMediaPickerType() == MediaPickerType.TYPE_VIDEO) {
            val duration = mMediaItem?.getVideoItem()?.getDuration()
            if (duration != null && !TextUtils.isEmpty(duration) && duration.toLong() <= 1000) {
                mMediaItem = null
                return this
            }
        }
        return this
    }

    /**
     * 初始化媒体
     */
    fun initMedia(cursor: Cursor, fileType: Int, mediaPath: String): MediaItemChecker {
        // The cursor must already sit on a row, and getColumnIndexOrThrow throws if a column is
        // absent. Any file type other than image or video leaves the item as it was.
        if (fileType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            val id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
            mMediaItem?.setImageItem(ImageItem(id, mediaPath))
            mMediaItem?.setMediaPickerType(MediaPickerType.TYPE_IMAGE)

        }
        if (fileType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            val duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))
            val dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            mMediaItem?.setVideoItem(VideoItem(mediaPath, duration, dataPath))
            mMediaItem?.setMediaPickerType(MediaPickerType.TYPE_VIDEO)
        }
        return this
    }

    /**
     * 检查是否为GIF
     */
    fun checkIsGif(): MediaItemChecker {
        val imageType = ImageUtils.getImageType(mMediaItem?.getImageItem()?.getImagePath())
        // Only an exact match with GIF changes the suffix type, to 1; other results keep the
        // existing value.
        if (GIF_HEAD == imageType) {
            mMediaItem?.getImageItem()?.setSuffixType(1)
        }
        return this
    }

    /**
     * 新增路径
     */
    fun addDirPath(): MediaItemChecker {
        // The directory recorded is the absolute path of the parent of the image or video path,
        // chosen by the item's type.
        if (mMediaItem?.getMediaPickerType() == MediaPickerType.TYPE_IMAGE) {
            mMediaItem?.getImageItem()?.let {
                val file = File(it.getImagePath())
                mMediaItem?.setMediaFullDir(file.parentFile.absolutePath)
            }
        }

        if (mMediaItem?.getMediaPickerType() == MediaPickerType.TYPE_VIDEO) {
            mMediaItem?.getVideoItem()?.let {
                val file = File(it.getVideoPath())
                mMediaItem?.setMediaFullDir(file.parentFile.absolutePath)
            }

        }
        return this
    }

}
