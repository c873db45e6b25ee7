/*
 * Keeps a single float offset and places every item from it at i * interval - offset around the
 * horizontal centre. Each scroll, layout or position change moves the offset first and then
 * rebuilds all children from scratch in layoutItems. layoutItems also records each view's virtual
 * index and reports a change of the centred position. Subclasses provide the interval and the
 * per-item look. CenterSnapHelper and ScrollHelper read the distance helpers to feed
 * smoothScrollBy. moveSpeed converts between RecyclerView pixels and offset in both directions.
 */
package com.obdelia.azeroth.widget.viewpagerLayoutManager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 横向、一页一项的 LayoutManager：当前项居中，其他项按与中心的距离排开（间隔 {@link #getInterval()}），
 * 子类决定每项随距离的变化（{@link #setItemViewProperty}）。可无限循环（setInfinite），
 * 滑动距离乘以 moveSpeed。当前页改变时通知 {@link OnPageChangeListener}。
 */
@SuppressWarnings("deprecation")
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Decorated size of item 0; every item is laid out in a box of this size, and subclasses build
     * getInterval from the width.
     */
    protected int mDecoratedWidth;
    protected int mDecoratedHeight;
    /** 已滑过的距离（像素），第 i 项位于 i * interval - offset */
    protected float mOffset;
    /**
     * When set, virtual indices run past both ends and wrap onto adapter positions, and the offset
     * is never clamped.
     */
    private boolean mInfinite;
    private float mMoveSpeed = 1f;
    /**
     * NO_POSITION until the first layout, which stores the position without notifying the
     * listener.
     */
    private int mCurrentPosition = RecyclerView.NO_POSITION;
    private OnPageChangeListener mOnPageChangeListener;
    /**
     * Maps each view of the latest layout pass to its virtual index, which can be negative or at
     * least the item count when infinite; it is rebuilt on every pass.
     */
    private final Map<View, Integer> mVirtualIndex = new HashMap<>();

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public void setInfinite(boolean infinite) {
        mInfinite = infinite;
        requestLayout();
    }

    public void setMoveSpeed(float moveSpeed) {
        mMoveSpeed = moveSpeed;
    }

    public float getMoveSpeed() {
        return mMoveSpeed;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** 相邻两项中心之间的距离 */
    protected abstract float getInterval();

    /** 按与中心的距离（像素，负为左）设置该项的缩放等属性 */
    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        // All items are assumed to share item 0's size. It is measured only when no size is known
        // or no child is attached.
        if (mDecoratedWidth == 0 || getChildCount() == 0) {
            View scrap = recycler.getViewForPosition(0);
            measureChildWithMargins(scrap, 0, 0);
            mDecoratedWidth = getDecoratedMeasuredWidth(scrap);
            mDecoratedHeight = getDecoratedMeasuredHeight(scrap);
            removeAndRecycleView(scrap, recycler);
        }
        if (!mInfinite) {
            // In finite mode the offset is clamped to the range from the first item to the last
            // one, which also corrects a stale offset after the item count shrinks.
            mOffset = Math.max(0, Math.min(mOffset, getMaxOffset()));
        }
        layoutItems(recycler);
    }

    private float getMaxOffset() {
        return (getItemCount() - 1) * getInterval();
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        mVirtualIndex.clear();
        int count = getItemCount();
        float interval = getInterval();
        // A non-positive interval would break the index range below, so the pass lays out nothing.
        if (count == 0 || interval <= 0) return;
        int centerX = getWidth() / 2;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mDecoratedHeight) / 2;
        // Takes virtual indices whose box may reach the screen, padded by one item width on each
        // side; for example, offset 400, centerX 540, width 200 and interval 200 give first =
        // floor(-340/200) = -2 and last = ceil(1140/200) = 6.
        int first = (int) Math.floor((mOffset - centerX - mDecoratedWidth) / interval);
        int last = (int) Math.ceil((mOffset + centerX + mDecoratedWidth) / interval);
        for (int i = first; i <= last; i++) {
            if (!mInfinite && (i < 0 || i >= count)) continue;
            // Wraps any index into 0..count-1, negatives included: with i = -1 and count 5, ((-1 %
            // 5) + 5) % 5 = 4.
            int position = ((i % count) + count) % count;
            float targetOffset = i * interval - mOffset;
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // The item's centre sits targetOffset pixels from the screen centre.
            int left = (int) (centerX - mDecoratedWidth / 2f + targetOffset);
            layoutDecoratedWithMargins(view, left, top, left + mDecoratedWidth, top + mDecoratedHeight);
            setItemViewProperty(view, targetOffset);
            mVirtualIndex.put(view, i);
        }
        // Scrapped views that were not reused are recycled. The list is copied because recycling
        // takes each holder out of the scrap list.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
        dispatchPageSelected();
    }

    private void dispatchPageSelected() {
        int position = getCurrentPosition();
        if (position != mCurrentPosition) {
            boolean first = mCurrentPosition == RecyclerView.NO_POSITION;
            mCurrentPosition = position;
            if (!first && mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
        }
    }

    /** 当前居中项的适配器位置 */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) return RecyclerView.NO_POSITION;
        // Rounds to the nearest virtual index, then wraps it; for example, offset 290 with
        // interval 200 rounds 1.45 to 1.
        int index = Math.round(mOffset / getInterval());
        return ((index % count) + count) % count;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing scrolls before a layout pass has added children.
        if (getChildCount() == 0 || dx == 0) return 0;
        float delta = dx * mMoveSpeed;
        float target = mOffset + delta;
        if (!mInfinite) {
            target = Math.max(0, Math.min(target, getMaxOffset()));
        }
        // Reports the consumed amount in RecyclerView pixels, so a clamped edge returns less than
        // dx; for example, 20 px before the end with dx 100 and moveSpeed 0.5, the offset moves 20
        // and 40 is returned.
        int consumed = mMoveSpeed == 0 ? 0 : Math.round((target - mOffset) / mMoveSpeed);
        mOffset = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Finite mode clamps an out-of-range result in onLayoutChildren.
        mOffset = position * getInterval();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        float delta = position * getInterval() - mOffset;
        // Divides by moveSpeed because scrollHorizontallyBy multiplies each dx by it.
        recyclerView.smoothScrollBy(Math.round(delta / mMoveSpeed), 0);
    }

    /** 让 view 居中还需滑动的距离（传给 RecyclerView 的像素，已按 moveSpeed 换算） */
    int getDistanceToCenter(View view) {
        Integer index = mVirtualIndex.get(view);
        if (index == null) return 0;
        // Uses the virtual index, so in infinite mode the scroll heads for the copy on screen
        // rather than wrapping round.
        return Math.round((index * getInterval() - mOffset) / mMoveSpeed);
    }

    /** 离当前位置最近的一页居中还需滑动的距离 */
    int getDistanceToNearestPage() {
        float interval = getInterval();
        if (interval <= 0) return 0;
        // For example, offset 290 and interval 200 give nearest 200, and the method returns -90 at
        // moveSpeed 1.
        float nearest = Math.round(mOffset / interval) * interval;
        return Math.round((nearest - mOffset) / mMoveSpeed);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            // The listener receives RecyclerView's scroll state values unchanged.
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
