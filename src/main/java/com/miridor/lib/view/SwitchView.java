/*
 * A self-drawn switch, 48 by 28 dp unless the layout says otherwise. It draws a rounded track,
 * colored by state, and a white knob at the left end when off and at the right end when on. Its
 * own click listener flips mOpened through setOpened, which redraws, and then calls the listener
 * method for the new state.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap flips it, then tells the listener which way it went; setOpened sets
 * it without telling.
 */
public class SwitchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOpened;
    private OnStateChangedListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Setting another click listener on this view would replace this one and drop both the
        // flip and the callbacks.
        setOnClickListener(v -> {
            setOpened(!mOpened);
            if (mListener != null) {
                if (mOpened) {
                    mListener.toggleToOn(SwitchView.this);
                } else {
                    mListener.toggleToOff(SwitchView.this);
                }
            }
        });
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the wanted size unless the spec forbids it: an exact size wins, and an
        // at-most size caps it.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mOpened ? Color.parseColor("#FF4C6A") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        float inset = h * 0.08f;
        // The knob's center sits one radius in from the chosen end. With h at 84 px the radius is
        // 42 and the inset 6.72, leaving a knob radius of about 35.3.
        float cx = mOpened ? w - r : r;
        canvas.drawCircle(cx, r, r - inset, mPaint);
    }
}
