// Stand-in for RealtimeBlurView (com.github.mmin18.widget.RealtimeBlurView), which is not served: before each
// frame it draws the window's content behind it into a small bitmap, blurs it (served glide-transformations
// FastBlur) and shows it under an overlay colour. Layout attributes realtimeBlurRadius,
// realtimeDownsampleFactor and realtimeOverlayColor are read by name where the app declares them.
package com.github.mmin18.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class RealtimeBlurView extends View {

    private float blurRadius;
    private float downsampleFactor = 4;
    private int overlayColor = 0xAAFFFFFF;

    private Bitmap blurredBitmap;
    private boolean isRendering;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (isShown() && getWidth() > 0 && getHeight() > 0) {
            capture();
        }
        return true;
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = attr(context, attrs, "realtimeBlurRadius");
            if (a != null) {
                blurRadius = a.getDimension(0, blurRadius);
                a.recycle();
            }
            a = attr(context, attrs, "realtimeDownsampleFactor");
            if (a != null) {
                downsampleFactor = Math.max(1, a.getFloat(0, downsampleFactor));
                a.recycle();
            }
            a = attr(context, attrs, "realtimeOverlayColor");
            if (a != null) {
                overlayColor = a.getColor(0, overlayColor);
                a.recycle();
            }
        }
    }

    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    public void setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getRootView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getRootView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    /** Draws the root view, shifted to this view's place and scaled down, then blurs it. */
    private void capture() {
        View root = getRootView();
        if (root == this || isRendering) {
            return;
        }
        int width = Math.max(1, (int) (getWidth() / downsampleFactor));
        int height = Math.max(1, (int) (getHeight() / downsampleFactor));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationOnScreen(rootLocation);
        getLocationOnScreen(location);
        canvas.scale(1f / downsampleFactor, 1f / downsampleFactor);
        canvas.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
        isRendering = true;
        try {
            root.draw(canvas);
        } catch (RuntimeException e) {
            // a view that can't draw into an offscreen canvas leaves the last frame in place
            isRendering = false;
            return;
        }
        isRendering = false;
        int radius = Math.max(1, Math.min(25, (int) (blurRadius / downsampleFactor)));
        Bitmap blurred = FastBlur.blur(bitmap, radius, true);
        // redraw only when what lies behind has changed: an unchanged frame would schedule the next one forever
        if (blurredBitmap == null || !blurred.sameAs(blurredBitmap)) {
            blurredBitmap = blurred;
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // while capturing, this view draws nothing into its own source
        if (!isRendering) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dst.set(0, 0, getWidth(), getHeight());
        if (blurredBitmap != null) {
            src.set(0, 0, blurredBitmap.getWidth(), blurredBitmap.getHeight());
            canvas.drawBitmap(blurredBitmap, src, dst, paint);
        }
        canvas.drawColor(overlayColor);
    }
}
