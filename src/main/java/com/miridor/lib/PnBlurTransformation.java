/*
 * A Glide bitmap transformation that shrinks the source by the sampling factor and then blurs it.
 * The source is drawn through a canvas scaled by 1/sampling onto a new ARGB_8888 bitmap of the
 * reduced size, and the library's fast blur runs over that bitmap with the stored radius. outWidth
 * and outHeight are not read, so the output size depends only on the source and the sampling.
 */
package com.miridor.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;

public class PnBlurTransformation extends BlurTransformation {
    /**
     * These are the defaults that the shorter constructors pass on.
     */
    private static int MAX_RADIUS = 25;
    private static int DEFAULT_DOWN_SAMPLING = 1;
    private int radius;
    private int sampling;
    public PnBlurTransformation() {
        this(MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }
    public PnBlurTransformation(int radius) {
        this(radius, DEFAULT_DOWN_SAMPLING);
    }

    public PnBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }
    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division truncates, so a 101x50 source with sampling 2 gives 50x25; a sampling
        // of 0 throws ArithmeticException here.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        Bitmap bitmap = null;
        try {
            DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
            bitmap = Bitmap.createBitmap(metrics, scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            // fall back to a pooled bitmap if creation fails
            bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets drawBitmap write the full-size source into the smaller bitmap,
        // and FILTER_BITMAP_FLAG smooths the reduction.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // Passing true lets the blur work on the scaled bitmap in place instead of copying it
        // first.
        return FastBlur.blur(bitmap, radius, true);
    }

}
