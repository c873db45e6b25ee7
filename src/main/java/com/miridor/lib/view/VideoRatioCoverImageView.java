/*
 * When it has a drawable of known size and a bounded width, it takes that width and the height the
 * drawable's ratio gives; otherwise it measures like a normal ImageView. A 1280 by 720 picture at
 * 360 px width gives 202 px, since integer division rounds down.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A video cover that takes the height its picture's ratio gives at the width it has.
 */
public class VideoRatioCoverImageView extends AppCompatImageView {

    public VideoRatioCoverImageView(Context context) {
        super(context);
    }

    public VideoRatioCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, fall through to
        // the normal measure.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
