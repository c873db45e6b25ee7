/*
 * Draws a vertical dashed divider in the divider color down the horizontal center of the view.
 * init builds the paint once. onMeasure resets the stroke width to the width the parent offers.
 * onDraw draws a single line with that paint.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.miridor.lib.R;

public class VerticalDashLineView extends View {
    private Paint mPaint;

    public VerticalDashLineView(Context context) {
        super(context);
        init();
    }

    public VerticalDashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalDashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VerticalDashLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The stroke is centered on the line at getWidth() / 2, so a stroke as wide as the view
        // covers it edge to edge; a 2px-wide spec gives 2px-wide dashes.
        mPaint.setStrokeWidth(width);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.divider));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mPaint);

        // Dash pattern: 10px drawn, 10px gap, starting 1px into the pattern.
        DashPathEffect effect = new DashPathEffect(new float[]{10, 10}, 1);
        mPaint.setAntiAlias(true);
        mPaint.setPathEffect(effect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), mPaint);
    }
}
