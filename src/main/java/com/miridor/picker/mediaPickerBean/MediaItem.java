/*
 * Describes one pickable media entry, image or video, together with its selection state and
 * directory, and makes it Parcelable. writeToParcel and the Parcel constructor must handle fields
 * in the same order: id, type ordinal, image, video, canSelected, Numberselected, selected,
 * directory. Any new field has to be added at the same position in both.
 */
package com.miridor.picker.mediaPickerBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.miridor.picker.config.MediaPickerType;

/**
 * 媒体选择的一项数据
 */
public class MediaItem implements Parcelable {
    //媒体的id,可根据id判断媒体是否被选择了
    int id = -1;
    //媒体的内容
    ImageItem imageItem;
    VideoItem videoItem;
    //媒体的类型,判断是视频还是图片
    MediaPickerType mediaPickerType;
    //这个媒体是否可被选择
    boolean canSelected = true;
    //选择返回的第几个，0表示没被选择
    int Numberselected = 0;
    //这个媒体是否被选择了
    boolean selected = false;
    //媒体所在的完整目录
    String mediaFullDir = "";

    public MediaItem() {
    }

    protected MediaItem(Parcel in) {
        id = in.readInt();
        int tmpMediaPickerType = in.readInt();
        // A null type was written as -1; any other value indexes values(), so writer and reader
        // must share the same enum constant order.
        mediaPickerType = tmpMediaPickerType == -1 ? null : MediaPickerType.values()[tmpMediaPickerType];
        // readParcelable yields null where a null item was written, so either item may be null
        // after unparcelling.
        imageItem = in.readParcelable(ImageItem.class.getClassLoader());
        videoItem = in.readParcelable(VideoItem.class.getClassLoader());
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        canSelected = in.readByte() != 0;
        Numberselected = in.readInt();
        selected = in.readByte() != 0;
        mediaFullDir = in.readString();
    }

    /**
     * Android uses this Creator to rebuild single instances and arrays from a Parcel; it delegates
     * to the protected constructor.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    public MediaPickerType getMediaPickerType() {
        return mediaPickerType;
    }

    public void setMediaPickerType(MediaPickerType mediaPickerType) {
        this.mediaPickerType = mediaPickerType;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public int getNumberselected() {
        return Numberselected;
    }

    public void setNumberselected(int numberSelected) {
        this.Numberselected = numberSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMediaFullDir() {
        return mediaFullDir;
    }

    public void setMediaFullDir(String mediaFullDir) {
        this.mediaFullDir = mediaFullDir;
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the written fields, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Writes -1 for a missing type so the reader can restore null; values of 0 and up are enum
        // ordinals.
        dest.writeInt(mediaPickerType == null ? -1 : mediaPickerType.ordinal());
        dest.writeParcelable(imageItem, flags);
        dest.writeParcelable(videoItem, flags);
        dest.writeByte((byte) (canSelected ? 1 : 0));
        dest.writeInt(Numberselected);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(mediaFullDir);
    }
}
