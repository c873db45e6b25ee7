/*
 * Glide transformation that scales the source evenly until it covers a fixed target size, then
 * crops the overflow. Horizontally it always keeps the center; vertically it keeps the top, center
 * or bottom band. The requested outWidth and outHeight are not used. A zero width or height falls
 * back to the source's own size. equals, hashCode and the disk cache key all combine width, height
 * and crop type, so Glide treats two instances with the same settings as one.
 */
package com.miridor.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;

/**
 * Scales the picture to cover width x height and keeps the top, middle or bottom part.
 */
public class PnCropTransformation extends BitmapTransformation {

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }

    private final int width;
    private final int height;
    private final CropType cropType;

    public PnCropTransformation(int width, int height, CropType cropType) {
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = width == 0 ? toTransform.getWidth() : width;
        int h = height == 0 ? toTransform.getHeight() : height;
        // Takes a pooled bitmap of the target size, in ARGB_8888 when the source's config is null.
        Bitmap bitmap = pool.get(w, h, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        // The larger ratio makes the image cover both sides. Example: a 100x200 source into
        // 200x200 gives scale max(2, 1) = 2 and is drawn at 200x400.
        float scale = Math.max((float) w / toTransform.getWidth(), (float) h / toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float left = (w - scaledWidth) / 2;
        float top;
        if (cropType == CropType.TOP) {
            top = 0;
        } else if (cropType == CropType.BOTTOM) {
            // In that example, BOTTOM gives top = 200 - 400 = -200 and shows the lower half;
            // CENTER gives -100.
            top = h - scaledHeight;
        } else {
            top = (h - scaledHeight) / 2;
        }
        new Canvas(bitmap).drawBitmap(toTransform, null, new RectF(left, top, left + scaledWidth, top + scaledHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("PnCropTransformation" + width + height + cropType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PnCropTransformation && ((PnCropTransformation) o).width == width
                && ((PnCropTransformation) o).height == height && ((PnCropTransformation) o).cropType == cropType;
    }

    @Override
    public int hashCode() {
        return ("PnCropTransformation" + width + height + cropType).hashCode();
    }
}
