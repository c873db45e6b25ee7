/*
 * Draws a ticket-style edge: a large circle centred on the left edge and one on the right, with a
 * row of small dots between them, all centred one large radius down from the top. Sizes are fixed
 * in dp when the fields are created, onSizeChanged works out how many dots fit and the leftover
 * width, and onDraw places the dots with that leftover split evenly on both sides.
 */
package com.miridor.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.map.R;

public class TicketBorderView extends LinearLayout {
    private Paint mPaint;
    private float gap = ConvertUtils.dp2px(2);//小圆圈的间距
    private float radiusBig = ConvertUtils.dp2px(9);//大圆圈半径
    /**
     * Width left over after the last whole dot and gap; half of it offsets the row so the dots sit
     * centred.
     */
    private float remain;//剩余宽度
    private float radiusMini = ConvertUtils.dp2px(1.5f);//小圆半径
    private int circleNum;//宽度能容纳的小圆个数

    public TicketBorderView(Context context) {
        super(context);
        initPaint();
    }

    public TicketBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor creates the paint.
        initPaint();
    }

    public TicketBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.divider));
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // remain is recomputed whenever the width changes, while circleNum is
        // recomputed on every size change.
        if (w != oldw) {//宽度变化时计算
            //总宽度 减 左边大圆个右边大圆直径，再减中间一个小圆间距
            remain = (w - gap - radiusBig * 2) % (gap + radiusMini * 2);//剩余的宽度，减去小圆之间的间距
        }

        // At one pixel per dp (gap 2, large radius 9, small radius 1.5) with w = 103: 103 - 2 - 18
        // = 83, and 83 / 5 gives 16 dots with remain 83 % 5 = 3.
        circleNum = (int) ((w - gap - radiusBig * 2) / (radiusMini * 2 + gap));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画第一个大圆
        canvas.drawCircle(0, radiusBig, radiusBig,
                mPaint);
        //画小圆，这里只考虑小圆直径大于间距的情况
        for (int i = 0; i < circleNum; i++) {
            //小圆的圆心x坐标：大圆半径+一个间距+小圆半径
            float x = radiusBig + gap + radiusMini + remain / 2 + (gap + radiusMini * 2) * i;
            // Continuing that example, the first dot is at 9 + 2 + 1.5 + 3/2 = 14, and each next
            // dot is 5 further along.
            canvas.drawCircle(x, radiusBig, radiusMini, mPaint);
        }
        //画最后一个大圆
        canvas.drawCircle(getWidth(), radiusBig, radiusBig,
                mPaint);
    }
}
