/*
 * An image from the media picker that can be passed between components as a Parcelable. The parcel
 * constructor and writeToParcel handle id, path and suffix type in the same order. getFormat
 * derives a lower-case suffix from the suffix type or, failing that, from the path.
 */
package com.miridor.picker.mediaPickerBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片: its media-store id, file path and suffix type (ImageSuffixType).
 */
public class ImageItem implements Parcelable {
    private String id;
    private String imagePath;
    @ImageSuffixType.SuffixType
    private int suffixType = ImageSuffixType.NORMAL;

    public ImageItem(String id, String imagePath) {
        this.id = id;
        this.imagePath = imagePath;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one order needs
     * the same change to the other.
     */
    protected ImageItem(Parcel in) {
        id = in.readString();
        imagePath = in.readString();
        suffixType = in.readInt();
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getSuffixType() {
        return suffixType;
    }

    public void setSuffixType(int suffixType) {
        this.suffixType = suffixType;
    }

    /**
     * The bare suffix (no dot, lower case) of the file: "gif" for a GIF, else the path's extension.
     */
    public String getFormat() {
        // The GIF type is checked first, so it wins over whatever extension the path has.
        if (suffixType == ImageSuffixType.GIF) {
            return "gif";
        }
        // A null path, or a path with no dot, gives an empty string; "IMG_1.PNG" gives "png".
        int dot = imagePath == null ? -1 : imagePath.lastIndexOf('.');
        return dot < 0 ? "" : imagePath.substring(dot + 1).toLowerCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imagePath);
        dest.writeInt(suffixType);
    }
}
