package com.miridor.util.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of the view it is given: the view is drawn at an eighth of its size and scaled
 * back up with filtering.
 */
public class BlurringView extends View {
    private static final int SCALE = 8;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private View blurredView;

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView == null || blurredView.getWidth() < SCALE || blurredView.getHeight() < SCALE) {
            return;
        }
        Bitmap small = Bitmap.createBitmap(blurredView.getWidth() / SCALE, blurredView.getHeight() / SCALE,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(small);
        c.scale(1f / SCALE, 1f / SCALE);
        blurredView.draw(c);
        canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        small.recycle();
    }
}
