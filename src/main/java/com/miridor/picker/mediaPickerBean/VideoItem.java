/*
 * A video from the media picker that can be passed as a Parcelable. The parcel constructor and
 * writeToParcel handle path, duration and thumbnail path in the same order. All three fields are
 * strings, set only through the constructors.
 */
package com.miridor.picker.mediaPickerBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频: file path, duration in ms (as the media store gives it) and the path its thumbnail is
 * loaded from.
 */
public class VideoItem implements Parcelable {
    private String videoPath;
    /**
     * Kept as the text the media store gave, so callers parse it to a number before doing
     * arithmetic.
     */
    private String duration;
    private String thumbPath;

    public VideoItem(String videoPath, String duration, String thumbPath) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.thumbPath = thumbPath;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (path, duration, thumbnail); keep
     * the two in step.
     */
    protected VideoItem(Parcel in) {
        videoPath = in.readString();
        duration = in.readString();
        thumbPath = in.readString();
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    public String getVideoPath() {
        return videoPath;
    }

    public String getDuration() {
        return duration;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeString(duration);
        dest.writeString(thumbPath);
    }
}
