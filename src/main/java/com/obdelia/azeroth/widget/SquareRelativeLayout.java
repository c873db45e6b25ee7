/*
 * Square RelativeLayout: onMeasure hands the width spec to both axes, so an exact width of 400 px
 * also gives an exact height of 400 px, and the children lay out inside that square.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形的 RelativeLayout：高度等于宽度。
 */
@SuppressWarnings("deprecation")
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
