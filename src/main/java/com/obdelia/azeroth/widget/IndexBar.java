/*
 * Draws a list of labels evenly spaced down the view and turns touches into listener calls for the
 * label under the finger. setNavigators replaces the labels and redraws. onDraw and onTouchEvent
 * both split the padded height into equal rows through itemHeight, so drawn rows and touch rows
 * line up. A gesture reports start and change on down, a change on each move into a new row, and
 * end on up or cancel.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排的索引条（如 A~Z）：按下、滑动到某个索引时通知监听器，松开时结束。
 */
@SuppressWarnings("deprecation")
public class IndexBar extends View {

    public interface OnTouchingLetterChangeListener {
        void onTouchingLetterChanged(String s);

        void onTouchingStart(String s);

        void onTouchingEnd(String s);
    }

    private final List<String> mNavigators = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangeListener mListener;
    /**
     * Row of the current gesture, or -1 when none is active; used to report a move only when the
     * row changes.
     */
    private int mChoose = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setNavigators(List<String> navigators) {
        mNavigators.clear();
        if (navigators != null) {
            mNavigators.addAll(navigators);
        }
        mChoose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // Example: height 520 with 10 px top and bottom padding and 26 labels gives rows of 500 /
        // 26 ≈ 19.2 px; no labels gives 0.
        return mNavigators.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mNavigators.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mNavigators.size(); i++) {
            float centerY = getPaddingTop() + h * i + h / 2;
            // ascent is negative, so subtracting (ascent + descent) / 2 moves the baseline down to
            // centre the glyphs on centerY.
            canvas.drawText(mNavigators.get(i), getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no labels the touch is not consumed, so no listener calls happen.
        if (mNavigators.isEmpty()) return false;
        float h = itemHeight();
        // Example: y = 100 with top padding 10 and 19.2 px rows gives 90 / 19.2 ≈ 4.7, truncated
        // to 4; touches above or below the bar clamp to the first or last row, and a zero row
        // height maps to row 0.
        int index = h <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / h);
        index = Math.max(0, Math.min(mNavigators.size() - 1, index));
        String letter = mNavigators.get(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mChoose = index;
                if (mListener != null) {
                    mListener.onTouchingStart(letter);
                    mListener.onTouchingLetterChanged(letter);
                }
                // Returning true on down is what keeps the later move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) mListener.onTouchingLetterChanged(letter);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                // The end call gets the label under the final touch point, clamped to the bar.
                if (mListener != null) mListener.onTouchingEnd(letter);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
