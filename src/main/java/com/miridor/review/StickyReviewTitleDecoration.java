/*
 * Draws a fixed title bar above the first item the listener flags and keeps it pinned to the top
 * of the list once that item scrolls up. getItemOffsets asks the listener about each measured
 * position, records a flagged one and reserves the bar's height above it. onDrawOver then paints
 * the background and text over the first visible child at or after that position. Nothing is drawn
 * until an offset pass has seen a flagged item, because the position stays null until then.
 */
package com.miridor.review;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.map.R;

public class StickyReviewTitleDecoration extends RecyclerView.ItemDecoration {

    private final Paint mBackgoundPaint;
    private final TextPaint mTextPaint;
    /**
     * Serves as both the gap reserved above the flagged item and the height of the drawn bar.
     */
    private final int mStickyItemHeight = ConvertUtils.dp2px(36);
    private StickyListener stickyListener;
    /**
     * Null until getItemOffsets meets a flagged item; if several are flagged, the last one
     * measured is kept.
     */
    private Integer mStickyPostion;
    private int mSideMargin = ConvertUtils.dp2px(14);

    public StickyReviewTitleDecoration(StickyListener stickyListener) {
        this.stickyListener = stickyListener;

        mBackgoundPaint = new Paint();
        mBackgoundPaint.setColor(ContextCompat.getColor(Utils.getContext(), R.color.bg_gray));

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(ConvertUtils.sp2px(14));
        mTextPaint.setColor(ContextCompat.getColor(Utils.getContext(), com.miridor.lib.R.color.text_2));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }


    @Override
    public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int adapterPostion = parent.getChildAdapterPosition(view);
            // Children before the flagged position are skipped, and the loop breaks at the first
            // match, so at most one bar is drawn per frame.
            if (mStickyPostion == null || adapterPostion < mStickyPostion) {
                continue;
            }
            // The title bar sits above the first sticky item, but never scrolls above the top edge
            int topDecorationHeight = Math.max(mStickyItemHeight, view.getTop() + parent.getPaddingTop());
            c.drawRect(0, topDecorationHeight - mStickyItemHeight, parent.getWidth(), topDecorationHeight, mBackgoundPaint);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Centres the text vertically. Half the spare height goes under the text, then
            // fontMetrics.bottom is subtracted. For example, a 100 px bar with top -20 and bottom
            // 5 gives a text height of 25, a spare half of 37.5, and a baseline 42.5 px above the
            // bar's bottom.
            float baseline = topDecorationHeight - (mStickyItemHeight - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.bottom;
            c.drawText("相关评论", mSideMargin, baseline, mTextPaint);
            break;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        if (showStickyReviewTitle(itemPosition)) {
            mStickyPostion = itemPosition;
            outRect.top = mStickyItemHeight;
        }
    }

    private boolean showStickyReviewTitle(int postion) {
        // Without a listener no position is flagged, so no bar is reserved or drawn.
        if (stickyListener != null) {
            return stickyListener.showStickyReviewTitle(postion);
        }
        return false;
    }

    interface StickyListener {
        boolean showStickyReviewTitle(int postion);
    }
}
