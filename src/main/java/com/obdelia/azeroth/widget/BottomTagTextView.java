/*
 * Centered grey TextView that, once showTag(true) is called, darkens its text and draws a 2 dp
 * colored bar along its bottom edge. The bar is centered and uses either the tag_width attribute
 * or the width of the current text.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.obdelia.azeroth.R;
import com.obdelia.azeroth.utils.ConvertUtils;

public class BottomTagTextView extends TextView {

    /**
     * Bar width in pixels from tag_width, where 0 or less means use the text's width.
     */
    private int tagWidth;
    private boolean showTag;

    public BottomTagTextView(Context context) {
        this(context, null);
    }

    public BottomTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BottomTagTextView, 0, 0);
        tagWidth = ta.getDimensionPixelSize(R.styleable.BottomTagTextView_tag_width, 0);
        ta.recycle();

        //默认居中显示
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    public void showTag(boolean showTag){
        this.showTag = showTag;
        // postInvalidate schedules the redraw, and unlike invalidate it can be called off the UI
        // thread.
        setTextColor(Color.parseColor(showTag ? "#262626" : "#999999"));
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The bar is drawn after the normal drawing, so it sits on top of the text and background.
        super.draw(canvas);
        if(showTag) {
            int w = tagWidth;
            if (tagWidth <= 0) {
                //如果没设置宽度，则默认text的宽度
                Rect bounds = new Rect();
                String text = getText().toString();

                getPaint().getTextBounds(text, 0, text.length(), bounds);
                w = bounds.width();
            }

            // With view width 300 and bar width 80, sx is 110, and the bar spans 110 to 190.
            int sx = (getWidth() - w) / 2;
            int sy = getHeight() - ConvertUtils.dp2px(2.0F, getContext());
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#ff2661"));
            canvas.drawRect(sx, sy, sx + w, getHeight(), paint);
        }
    }

}
