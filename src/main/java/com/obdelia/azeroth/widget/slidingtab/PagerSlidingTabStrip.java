/*
 * Builds and drives a row of tabs for a ViewPager inside a horizontal scroller. setViewPager
 * attaches a page listener and an adapter observer, then notifyDataSetChanged rebuilds one tab per
 * page and runs again on each adapter change. The page listener keeps shared state in step:
 * currentPosition and currentPositionOffset drive the sliding indicator and scroll, while
 * selectedPosition drives tab styling, and each event then goes to the optional delegate.
 * setViewPager has to come first, since rebuilding, tab clicks and the listener all read pager.
 */
package com.obdelia.azeroth.widget.slidingtab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：每页一个标签（页标题，或适配器实现 {@link CustomTabProvider} 时由它提供的视图），
 * 点击标签翻到该页，当前页下方画指示条，随翻页滑动。
 */
@SuppressWarnings("deprecation")
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * 由适配器提供标签视图，并在选中、取消选中时更新它
     */
    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);

        void tabSelected(View tab);

        void tabUnselected(View tab);
    }

    /**
     * Text colors used only for the built-in TextView tabs; custom tabs are styled by their
     * provider.
     */
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;
    private static final int UNSELECTED_TEXT_COLOR = 0xFF999999;

    private final LinearLayout tabsContainer;
    /**
     * Kept as a single instance so setViewPager can remove it before adding it again.
     */
    private final PageListener pageListener = new PageListener();
    // pages added to the adapter after setViewPager (and notifyDataSetChanged on it) rebuild the tabs
    private PagerAdapter observedAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    private int tabCount;
    /**
     * Page the indicator starts from, and the fraction of the way to the next page, both fed by
     * onPageScrolled.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Page whose tab is styled as selected; it changes on onPageSelected, apart from the scroll
     * state.
     */
    private int selectedPosition;
    private int indicatorColor = 0xFFFF4A4A;
    private final int indicatorHeight;
    private final int tabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // fillViewport stretches the tab row to at least the scroller's width, so weighted tabs
        // spread across it. willNotDraw false is needed for onDraw, and so the indicator, to run.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(2);
        tabPadding = dp(12);
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast truncates: 2 dp at density 2.75 is 5.5,
        // giving 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first keeps a repeat call on the same pager from registering the listener
        // twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // The observer moves only when the adapter changes, and the old adapter is unregistered so
        // it no longer rebuilds these tabs.
        if (observedAdapter != pager.getAdapter()) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(adapterObserver);
            }
            observedAdapter = pager.getAdapter();
            observedAdapter.registerDataSetObserver(adapterObserver);
        }
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            View tab;
            CharSequence title = adapter.getPageTitle(i);
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(tabsContainer, i);
                // a custom tab shows the page title in its psts_tab_title, the view tabSelected styles
                View custom = tab.findViewById(com.obdelia.azeroth.R.id.psts_tab_title);
                if (custom instanceof TextView) {
                    ((TextView) custom).setText(title == null ? "" : title);
                }
            } else {
                TextView text = new TextView(getContext());
                text.setText(title == null ? "" : title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tab = text;
            }
            addTab(i, tab);
        }
        // After a rebuild the indicator rests on the current item with no offset, and the
        // selection matches it.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        selectedPosition = currentPosition;
        updateSelection();
        invalidate();
    }

    private void addTab(final int position, View tab) {
        // Detaching first lets a view that already has a parent be added without addView throwing.
        if (tab.getParent() instanceof ViewGroup) {
            ((ViewGroup) tab.getParent()).removeView(tab);
        }
        tab.setFocusable(true);
        // The click handler captures its position and pages only when that page isn't current.
        tab.setOnClickListener(v -> {
            if (pager.getCurrentItem() != position) {
                pager.setCurrentItem(position);
            }
        });
        if (!(pager.getAdapter() instanceof CustomTabProvider)) {
            tab.setPadding(tabPadding, 0, tabPadding, 0);
        }
        // Zero width with weight 1 splits the row evenly; for example, four tabs in a 1080 px row
        // get 270 px each.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        tabsContainer.addView(tab, position, lp);
    }

    private void updateSelection() {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Every tab gets its selected state. Custom tabs are then styled through the provider
            // callbacks, and plain TextViews by the two colors.
            boolean selected = i == selectedPosition;
            tab.setSelected(selected);
            if (adapter instanceof CustomTabProvider) {
                if (selected) {
                    ((CustomTabProvider) adapter).tabSelected(tab);
                } else {
                    ((CustomTabProvider) adapter).tabUnselected(tab);
                }
            } else if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(selected ? SELECTED_TEXT_COLOR : UNSELECTED_TEXT_COLOR);
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) return;
        View child = tabsContainer.getChildAt(position);
        // Centers the tab in the strip: left 600, width 200, strip 1000 and offset 0 give 600 -
        // 400 = 200. A negative result is clamped to 0.
        int newScrollX = child.getLeft() + offset - (getWidth() - child.getWidth()) / 2;
        scrollTo(Math.max(0, newScrollX), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor, when there are no tabs, or when currentPosition points
        // past the built tabs.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) return;
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Edges blend linearly toward the next tab. Offset 0.25, current tab 0 to 200 and next
            // tab 200 to 400 give 50 to 250, and the quarter inset makes the bar 100 to 200.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // 指示条宽度为标签宽度的一半，居中
        float inset = (lineRight - lineLeft) / 4f;
        indicatorPaint.setColor(indicatorColor == 0 ? Color.TRANSPARENT : indicatorColor);
        int height = getHeight();
        canvas.drawRect(lineLeft + inset, height - indicatorHeight, lineRight - inset, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The strip scrolls by the swiped fraction of the current tab's width, so offset
                // 0.5 on a 200 px tab adds 100 px.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateSelection();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, state is reset to the pager's current item with no
                // offset and that tab is centered, so the indicator rests exactly on it.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
