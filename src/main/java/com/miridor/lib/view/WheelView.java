/*
 * Draws the adapter's items as centered text rows, mItemHeight apart, with mCurrentItem on the
 * middle line between two dividers and mScrollOffset shifting every row while a finger drags. On
 * release the offset becomes a whole number of items, and setCurrentItem clamps the new index,
 * resets the offset and tells every listener. setAdapter and refresh go through the same path.
 * With no adapter or no items, only the dividers are drawn and no listener is called.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items of an adapter in a column, the current one in the middle. Dragging
 * moves through them and settles on the nearest; every settle, refresh or setCurrentItem tells
 * the change listeners which item is current.
 */
public class WheelView extends View {
    /**
     * Used only for the wanted height: five rows, or 200 dp at 40 dp a row.
     */
    private static final int VISIBLE_ITEMS = 5;

    public interface WheelAdapter {
        int getItemsCount();

        String getItem(int index);

        int getMaximumLength();
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private float mItemHeight;
    /**
     * How many pixels the rows are dragged from their resting place; a positive value moves them
     * down, toward earlier items.
     */
    private float mScrollOffset;
    /**
     * The finger's y at the previous touch event, so each move adds only the change since then.
     */
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(Math.max(1, density / 2));
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public void setCurrentItem(int index) {
        int count = count();
        int old = mCurrentItem;
        // Clamps into 0..count-1: index 9 with 5 items becomes 4, and -2 becomes 0.
        mCurrentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        mScrollOffset = 0;
        invalidate();
        // Listeners are told even when the index did not change, as after refresh, with old equal
        // to new.
        if (count > 0) {
            // Iterating a copy lets a listener add another listener inside onChanged without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onChanged(this, old, mCurrentItem);
            }
        }
    }

    /**
     * Redraws after the adapter's data changed, keeping the current index where it still exists.
     */
    public void refresh() {
        setCurrentItem(mCurrentItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mLinePaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mLinePaint);
        int count = count();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The offset from a row's center to the text baseline, which puts the glyphs vertically
        // centered on the row.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < count; i++) {
            // Row i sits (i - current) rows from the middle. With 40 px rows and current 3, item 5
            // is drawn 80 px below the center, plus the drag offset.
            float y = centerY + (i - mCurrentItem) * mItemHeight + mScrollOffset;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            // Whichever row is within half a row of the center is drawn dark, so during a drag the
            // highlight follows the row crossing the middle.
            boolean current = Math.abs(y - centerY) < half;
            mPaint.setColor(current ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            String text = mAdapter.getItem(i);
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Not past the first or the last item.
                float max = mCurrentItem * mItemHeight;
                float min = -(count - 1 - mCurrentItem) * mItemHeight;
                // With current 2 of 5 items and 40 px rows, max is 80 and min is -80.
                // Math.min(min, 0) keeps the range sound when there are no items: there min would
                // be +40, and the offset is held at 0.
                mScrollOffset = Math.max(Math.min(mScrollOffset, max), Math.min(min, 0));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the drag to whole items: dragging up 50 px with 40 px rows gives
                // round(1.25) = 1, the next item.
                int moved = Math.round(-mScrollOffset / mItemHeight);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && moved == 0 && Math.abs(mScrollOffset) < mItemHeight / 4) {
                    // A tap above or below the middle moves one item that way.
                    float dy = event.getY() - getHeight() / 2f;
                    // The tap's distance from the middle in rows, rounded half away from zero: 100
                    // px below with 40 px rows gives (int)(2.5 + 0.5) = 3 items down, and 15 px
                    // gives 0.
                    moved = (int) (dy / mItemHeight + Math.signum(dy) * 0.5f);
                }
                int target = mCurrentItem + moved;
                // With no items or no move, the rows snap back without telling listeners; a target
                // out of range is clamped by setCurrentItem.
                if (count > 0 && target != mCurrentItem) {
                    setCurrentItem(target);
                } else {
                    mScrollOffset = 0;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
