/*
 * Holds a single photo path and carries it between components in two forms: as a JSON object with
 * the key "photoPath" from toJsonObject, or through a Parcel. writeToParcel and the protected
 * Parcel constructor write and read that one string in the same order. CREATOR rebuilds instances
 * by calling that constructor.
 */
package com.miridor.lib.view;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相片
 */
public class PhotoBean implements Parcelable {

    /** 图片路径 */
    public String photoPath;

    public PhotoBean() {
    }

    public PhotoBean(String photoPath) {
        this.photoPath = photoPath;
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            // With a null photoPath, the org.json put removes the key, so the returned object is
            // then empty rather than holding a null value.
            object.put("photoPath", photoPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoPath);
    }

    protected PhotoBean(Parcel in) {
        this.photoPath = in.readString();
    }

    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
