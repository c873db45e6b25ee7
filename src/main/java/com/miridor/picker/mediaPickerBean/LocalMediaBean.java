/*
 * Carries one local media entry: its suffix, picker type, image path or video path with cover
 * path, duration text and an optional decoded cover bitmap. Only isGif derives anything, and it
 * uses the suffix alone; the rest are plain accessors.
 */
package com.miridor.picker.mediaPickerBean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miridor.picker.config.MediaPickerType;

/**
 * 本地一条媒体信息
 */
public class LocalMediaBean {
    String format;//图片或视频的后缀
    MediaPickerType mediaPickerType;
    String imagePath;
    String videoPath;
    String videoCover;//视频封面
    String videoDuration;//视频时长

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    //判断是否是gif图
    public boolean isGif() {
        // Null or empty format gives false; otherwise the lowercased suffix must equal gif
        // exactly, so GIF and Gif match but .gif with a dot does not.
        if (!TextUtils.isEmpty(format)) {
            String lowerFormat = format.toLowerCase();
            return "gif".equals(lowerFormat);
        }
        return false;
    }

    public MediaPickerType getMediaPickerType() {
        return mediaPickerType;
    }

    public void setMediaPickerType(MediaPickerType mediaPickerType) {
        this.mediaPickerType = mediaPickerType;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Kept as the reference the setter received; this class never decodes or releases it.
     */
    Bitmap videoCoverBitmap;

    public Bitmap getVideoCoverBitmap() {
        return videoCoverBitmap;
    }

    public void setVideoCoverBitmap(Bitmap videoCoverBitmap) {
        this.videoCoverBitmap = videoCoverBitmap;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
