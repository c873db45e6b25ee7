/*
 * Center-crops its picture. When the parent fixes its width but not its height, the view makes
 * itself 4/3 as tall as it is wide; otherwise it measures like a normal ImageView.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A show poster: as tall as 4/3 of its width, filled by the picture.
 */
public class PosterImageView extends AppCompatImageView {

    public PosterImageView(Context context) {
        this(context, null);
    }

    public PosterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math rounds down: a 300 px width gives 400 px, and 301 gives 401.
            setMeasuredDimension(width, width * 4 / 3);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
