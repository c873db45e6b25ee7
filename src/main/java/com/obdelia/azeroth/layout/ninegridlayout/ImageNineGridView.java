/*
 * Nine-grid of image cells loaded with Glide. fill creates nine center-cropped ImageViews whose
 * click handlers report the cell index. render shows one cell per URL and loads each one, and the
 * two-list render prefers video posters over images. The listener is read at click time, so it can
 * be set before or after render.
 */
package com.obdelia.azeroth.layout.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：有视频时显示各视频的封面（poster），否则显示图片；点击某格时回调其序号。
 */
@SuppressWarnings("deprecation")
public class ImageNineGridView extends AbstractNineGridLayout<String> {

    public interface ImageNineGridViewClickListener {
        void onImageViewClick(int position);
    }

    private ImageView[] mImageViews;
    private ImageNineGridViewClickListener mClickListener;

    public ImageNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void fill() {
        mImageViews = new ImageView[MAX_COUNT];
        for (int i = 0; i < MAX_COUNT; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            // Each lambda captures its own final copy of the index, so a click reports that cell's
            // position.
            imageView.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onImageViewClick(position);
                }
            });
            mImageViews[i] = imageView;
            addView(imageView);
        }
    }

    @Override
    public void render(List<String> list) {
        // A null list counts as empty and hides every cell.
        int count = list == null ? 0 : list.size();
        setDisplayCount(count);
        // Loading stops at nine, matching the cells setDisplayCount has shown.
        for (int i = 0; i < count && i < MAX_COUNT; i++) {
            // Each request shows placeHolder until its image arrives, and replaces any earlier
            // request on the same ImageView.
            Glide.with(getContext())
                    .load(list.get(i))
                    .apply(RequestOptions.placeholderOf(placeHolder))
                    .into(mImageViews[i]);
        }
    }

    public void render(List<String> images, List<JSONObject> videos) {
        // A non-empty video list wins even when images is also non-empty; a null or empty video
        // list falls back to images.
        if (videos != null && !videos.isEmpty()) {
            List<String> posters = new ArrayList<>();
            for (JSONObject video : videos) {
                // A video without "poster" adds null, which still takes a cell and is handed to
                // Glide as the model.
                posters.add(video.getString("poster"));
            }
            render(posters);
        } else {
            render(images);
        }
    }

    public void setImageNineGridViewClickListener(ImageNineGridViewClickListener listener) {
        mClickListener = listener;
    }
}
