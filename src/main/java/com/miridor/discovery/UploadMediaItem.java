/*
 * Holds one picked media entry: its image source, an optional in-memory bitmap, video details and
 * format. loadIntoImageView picks its preview source in order: the bitmap first, then an http path
 * through Glide, then a local file that exists. If none apply, the view is left unchanged.
 */
package com.miridor.discovery;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.miridor.main.GlideApp;

import java.io.File;

public class UploadMediaItem {

    public String url;
    public String imagePath;
    public Bitmap image;

    public String videoPath;
    public String videoPoster;
    public String title;
    public String duration;
    public String format;

    public String persistentId;

    /**
     * Compares the format ignoring case, so "GIF" counts; null or empty gives false.
     */
    public boolean isGif(){
        if (!TextUtils.isEmpty(format)) {
            return "gif".equalsIgnoreCase(format);
        }
        return false;
    }

    public UploadMediaItem() {
    }

    public UploadMediaItem(String url, String imagePath) {
        this.url = url;
        this.imagePath = imagePath;
    }

    /**
     * imagePath must be non-null whenever image is null; "https" paths also match the http test.
     */
    public void loadIntoImageView(Context context, ImageView view) {
        if (image != null) {
            view.setImageBitmap(image);
        } else if (imagePath.startsWith("http")) {
            GlideApp.with(context).load(imagePath).apply(new RequestOptions().centerCrop()).into(view);
        } else {
            File file = new File(imagePath);
            if (file.exists()) {
                GlideApp.with(context).load(file).apply(new RequestOptions().centerCrop()).into(view);
            }
        }
    }
}
