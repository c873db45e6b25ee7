/*
 * Square GifImageView: onMeasure passes the width spec as the height spec too, so height is
 * measured under exactly the same constraint as width.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 正方形的 GifImageView：高度等于宽度。
 */
@SuppressWarnings("deprecation")
public class SquareGifImageView extends GifImageView {

    public SquareGifImageView(Context context) {
        super(context);
    }

    public SquareGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
