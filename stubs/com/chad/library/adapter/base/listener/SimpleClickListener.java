// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener.SimpleClickListener),
// which is not served: a touch listener added to a RecyclerView that turns taps and long presses on rows
// (and on the child views a row registered with addOnClickListener) into item / child callbacks.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            this.recyclerView = rv;
            this.baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
            mGestureDetector = new GestureDetector(recyclerView.getContext(), new ItemTouchHelperGestureListener());
        } else if (recyclerView != rv) {
            this.recyclerView = rv;
            this.baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
        } else if (rv.getAdapter() != baseQuickAdapter) {
            this.baseQuickAdapter = (BaseQuickAdapter) rv.getAdapter();
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemTouchHelperGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        /**
         * Empty in this stub. The library's listener uses this callback to mark the touched row or
         * child as pressed, and clears that state when the gesture ends, so no pressed state shows
         * here.
         */
        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            BaseViewHolder vh = holderAt(e);
            if (vh == null) {
                return false;
            }
            int position = vh.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
            View hit = hitChild(vh, vh.getChildClickViewIds(), e);
            if (hit != null) {
                onItemChildClick(baseQuickAdapter, hit, position);
            } else if (!hitNest(vh, e)) {
                onItemClick(baseQuickAdapter, vh.itemView, position);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        /**
         * The library's listener also calls performHapticFeedback with LONG_PRESS on the pressed
         * view here. This stub gives no haptic feedback.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            BaseViewHolder vh = holderAt(e);
            if (vh == null) {
                return;
            }
            int position = vh.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
            View hit = hitChild(vh, vh.getItemChildLongClickViewIds(), e);
            if (hit != null) {
                onItemChildLongClick(baseQuickAdapter, hit, position);
            } else if (!hitNest(vh, e)) {
                onItemLongClick(baseQuickAdapter, vh.itemView, position);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    private BaseViewHolder holderAt(MotionEvent e) {
        if (recyclerView == null || baseQuickAdapter == null) {
            return null;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return null;
        }
        return (BaseViewHolder) holder;
    }

    private View hitChild(BaseViewHolder vh, Set<Integer> ids, MotionEvent e) {
        for (Integer id : ids) {
            View child = vh.itemView.findViewById(id);
            if (child != null && child.isEnabled() && inRange(child, e)) {
                return child;
            }
        }
        return null;
    }

    private boolean hitNest(BaseViewHolder vh, MotionEvent e) {
        for (Integer id : vh.getNestViews()) {
            View child = vh.itemView.findViewById(id);
            if (child != null && inRange(child, e)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inRange(View view, MotionEvent e) {
        if (!view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
