/*
 * Draws section headers for a vertical RecyclerView, plus a sticky header pinned at its top. The
 * map passed in keys adapter positions to header text. Each keyed item gets a gap of mTitleHeight
 * above it, and onDraw paints the header into that gap. onDrawOver then paints the current group's
 * header over the top of the list, pushing it up as the next group's first item reaches it. The
 * layout manager must be a LinearLayoutManager.
 */
package com.miridor.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.lib.R;

import java.util.Map;

public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {
    private final String TAG = FloatingBarItemDecoration.class.getSimpleName();

    private int mTitleHeight;
    private int mTextBaselineOffset;
    private int mTextStartMargin;
    private int mTextHeight;
    private Paint mBackgroundPaint;
    private Paint mTextPaint;

    /**
     * Keys are adapter positions that start a group; values are the header text. The caller's map
     * is kept by reference, not copied.
     */
    private Map<Integer, String> mList;
    private Context mContext;

    public FloatingBarItemDecoration(Context context, Map<Integer, String> mList) {
        this.mContext = context;
        context.getResources();
        this.mList = mList;
        mTitleHeight = ConvertUtils.dp2px(25);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.parseColor("#f2f2f2"));
        mTextPaint = new Paint();
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.text_3));
        mTextPaint.setTextSize(ConvertUtils.sp2px(14));
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Full font height from top to bottom, used to centre the text vertically in the bar.
        mTextHeight = (int) (metrics.bottom - metrics.top);
        // Descent below the baseline; subtracting it from the text's bottom edge gives the
        // baseline y.
        mTextBaselineOffset = (int) metrics.bottom;
        mTextStartMargin = ConvertUtils.dp2px(14);

    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Sets only a top inset, leaving room for a header above a group's first item; other items
        // get no offset.
        outRect.set(0, mList.containsKey(pos) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int pos = layoutParams.getViewAdapterPosition();
            if (mList.containsKey(pos)) {
                drawTitleArea(c, left, right, view, layoutParams, pos);
            }
        }
    }

    private void drawTitleArea(Canvas c, int left, int right, View view, RecyclerView.LayoutParams layoutParams, int pos) {
        // The bar fills the gap made by getItemOffsets, just above the item's top margin.
        c.drawRect(left, view.getTop() - layoutParams.topMargin - mTitleHeight, right, view.getTop() - layoutParams.topMargin, mBackgroundPaint);
        // Baseline is the bar bottom minus half the spare height minus the descent. For example,
        // with a 25 px bar, 19 px text and a 5 px descent, y = top - 3 - 5 = top - 8.
        c.drawText(mList.get(pos), view.getPaddingLeft() + mTextStartMargin, view.getTop() - layoutParams.topMargin - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset, mTextPaint);
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChildView;
        int topChildPosition;

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        topChildPosition = layoutManager.findFirstVisibleItemPosition();

        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        topChildView = parent.findViewHolderForAdapterPosition(topChildPosition).itemView;

        // Header of the first visible item's group, found by scanning back to the nearest keyed
        // position.
        String tag = getTag(topChildPosition);

        if (tag == null) {
            return;
        }
        boolean flag = false;

        // 下一组标题到达顶部时，把当前悬浮标题向上推出
        if (getTag(topChildPosition + 1) != null
                && !tag.equals(getTag(topChildPosition + 1))) {
            // When the next item starts a new group and the top item's bottom edge is above the
            // bar's bottom, the bar shifts up by the overlap. For example, a 25 px bar with the
            // item bottom at 10 shifts by -15.
            if ((topChildView.getHeight() + topChildView.getTop()) < mTitleHeight) {
                // Saved so that restore below undoes the translation before later drawing.
                c.save();
                flag = true;
                c.translate(0, topChildView.getHeight() + topChildView.getTop() - mTitleHeight);
            }
        }
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight()
                - parent.getPaddingRight(), parent.getPaddingTop() + mTitleHeight, mBackgroundPaint);
        c.drawText(tag, topChildView.getPaddingLeft() + mTextStartMargin, parent.getPaddingTop() + mTitleHeight - (mTitleHeight - mTextHeight) / 2 - mTextBaselineOffset, mTextPaint);
        if (flag) {
            c.restore();
        }
    }

    private String getTag(int position) {
        // Walks back from position to 0 and returns null when no earlier key exists, which stops
        // the sticky header from drawing. The cost grows with the distance back to the group
        // start.
        for (int index = position; index >= 0; index--) {
            if (mList.containsKey(index)) {
                return mList.get(index);
            }
        }
        return null;
    }
}
