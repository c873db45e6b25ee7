/*
 * Clips the image to the area above a downward quadratic curve, so the view's bottom edge bows out
 * in the middle. The constructor reads the curve depth, onDraw draws the image into an offscreen
 * layer, and onDraw then masks that layer with the paths built by the two helpers.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obdelia.azeroth.R;
import com.obdelia.azeroth.utils.ConvertUtils;

public class ArcHeaderImageView extends AppCompatImageView {

    private static final String TAG = "ArcImageView";

    Paint paint = new Paint();
    /**
     * DST_IN keeps the already drawn image only where the drawn path covers it, so it acts as the
     * clip mask.
     */
    PorterDuffXfermode mainXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    PorterDuffXfermode transparentXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * Vertical depth of the curve in pixels: the side edges end this far above the bottom.
     */
    private int mArcHeight = 0;

    public ArcHeaderImageView(Context context) {
        this(context, null);
    }

    public ArcHeaderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcHeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcHeaderImageView);
        mArcHeight = ta.getInt(R.styleable.ArcHeaderImageView_arc_height, 0);
        // The attribute is read as a plain integer and treated as dp here, so 20 becomes 20 dp in
        // pixels.
        mArcHeight = ConvertUtils.dp2px(mArcHeight);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            paint.setAntiAlias(true);
            paint.setColor(0xFFFFFFFF);
            // The separate layer makes the xfermodes combine only with this view's pixels, not
            // with what lies behind it.
            int saveCount = canvas.saveLayer(0, 0,
                    getWidth(), getHeight(), null);
            super.onDraw(canvas);
            paint.setXfermode(mainXfermode);
            canvas.drawPath(getMainPath(), paint);

            // On API 28 and up, the strip below the curve is also painted transparent over
            // whatever the image left there.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                paint.setXfermode(transparentXfermode);
                paint.setColor(Color.TRANSPARENT);
                canvas.drawPath(getInversePath(), paint);
            }

            canvas.restoreToCount(saveCount);
            // The paint is reused across draws, so its mode is reset for the next frame.
            paint.setXfermode(null);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * Takes pixels with no dp conversion, and takes effect only on the next redraw.
     */
    public void setmArcHeight(int mArcHeight) {
        this.mArcHeight = mArcHeight;
    }

    private Path getMainPath() {
        final Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, getHeight() - mArcHeight);
        // With width 1080, height 600 and depth 60, the sides end at y 540, the control point is
        // (540, 600), and the curve's lowest point is y 570 at mid-width.
        path.quadTo(getWidth() >> 1, getHeight(), getWidth(), (getHeight() - mArcHeight));
        path.lineTo(getWidth(), 0);
        path.close();
        return path;
    }

    /**
     * Outlines the area between the curve and the bottom edge, which is the part the main path
     * leaves out.
     */
    private Path getInversePath() {
        final Path inversePath = new Path();
        inversePath.moveTo(0, getHeight() - mArcHeight);
        inversePath.quadTo(getWidth() >> 1, getHeight(), getWidth(), (getHeight() - mArcHeight));
        inversePath.lineTo(getWidth(), getHeight());
        inversePath.lineTo(0, getHeight());
        inversePath.close();
        return inversePath;
    }
}
