/*
 * Grid of up to nine square cells. The constructor calls fill so subclasses create all cells up
 * front; render then calls setDisplayCount, which hides cells past the count and requests layout.
 * onMeasure and onLayout share cellSize and columns, both driven by mDisplayCount: one item spans
 * two columns plus a gap, four items form two columns, and other counts use three, with 3dp
 * spacing.
 */
package com.obdelia.azeroth.layout.ninegridlayout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Array;
import java.util.List;

/**
 * 九宫格：最多 9 格，子类在 fill() 里建好 9 个格子（fill(layoutId) 每格填一份布局），
 * render 绑定数据并用 setDisplayCount 决定显示几格。1 格时占两列宽，4 格时排成 2×2，其余每行 3 格。
 */
@SuppressWarnings("deprecation")
public abstract class AbstractNineGridLayout<T> extends ViewGroup {

    protected static final int MAX_COUNT = 9;

    /**
     * Shared with subclasses as the image shown while a cell's content loads.
     */
    protected Drawable placeHolder = new ColorDrawable(0xFFEEEEEE);
    private final int mSpacing;
    private int mDisplayCount;

    public AbstractNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels, rounded; e.g. density 2.75 gives 8.25 + 0.5, cast to 8.
        mSpacing = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        // fill runs inside this constructor, before subclass field initializers, so a subclass
        // field assigned in fill must not have an initializer that would overwrite it.
        fill();
    }

    /** 建好 9 个格子 */
    protected abstract void fill();

    public abstract void render(List<T> list);

    /** 每格填一份 layoutId 布局 */
    protected void fill(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < MAX_COUNT; i++) {
            // With attachToRoot false, inflate returns the cell itself carrying this layout's
            // params, so addView adds exactly one child per pass.
            addView(inflater.inflate(layoutId, this, false));
        }
    }

    /** 每格中 id 对应的视图，按格子顺序 */
    @SuppressWarnings("unchecked")
    protected <V extends View> V[] findInChildren(int id, Class<V> clazz) {
        // The array is created through reflection with clazz as its element type, since a generic
        // array cannot be created directly.
        V[] views = (V[]) Array.newInstance(clazz, getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cell root itself counts as a match when it carries the id.
            View view = child.getId() == id ? child : child.findViewById(id);
            // A cell without the id, or with a view of another type, yields null at that index, so
            // indices stay aligned with cell positions.
            views[i] = clazz.isInstance(view) ? clazz.cast(view) : null;
        }
        return views;
    }

    public void setDisplayCount(int count) {
        // The count is clamped to 0..9; e.g. 12 shows nine cells and -1 shows none.
        mDisplayCount = Math.max(0, Math.min(MAX_COUNT, count));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i < mDisplayCount ? VISIBLE : GONE);
        }
        requestLayout();
    }

    public int getDisplayCount() {
        return mDisplayCount;
    }

    private int columns() {
        // Four items form a 2×2 block; every other count fills rows of three.
        return mDisplayCount == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Cell size is always a third of the inner width minus two gaps, even with two columns;
        // e.g. width 330, no padding and spacing 9 give 104.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * mSpacing) / 3;
        // A single item spans two cells and the gap between them, e.g. 104 * 2 + 9 = 217.
        return mDisplayCount == 1 ? cell * 2 + mSpacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rows round up: five items over three columns give 2 rows, and four items over two
        // columns give 2 rows.
        int rows = mDisplayCount == 0 ? 0 : (mDisplayCount + columns() - 1) / columns();
        // Math.max keeps the spec non-negative when padding and spacing exceed the width.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cell), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(cellSpec, cellSpec);
            }
        }
        // Gaps are counted only between rows; e.g. 2 rows of 104 with spacing 9 give 217, plus
        // vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int columns = columns();
        // Only the first mDisplayCount children are placed; setDisplayCount has made the rest
        // GONE.
        for (int i = 0; i < getChildCount() && i < mDisplayCount; i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + mSpacing);
            int top = getPaddingTop() + row * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
