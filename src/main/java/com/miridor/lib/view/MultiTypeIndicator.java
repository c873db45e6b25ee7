/*
 * Tab strip that pairs each child view, which must implement IMultiTypeView, with the ViewPager
 * page of the same index. setViewPager must be called once the children are in place: it checks
 * the counts and types, records the tabs and attaches one click listener per child. A tap asks the
 * optional OnIndicatorClickListener whether to switch. setCurrentIndex then marks that tab
 * clicked, clears the others and moves the pager without animation. No page-change listener is
 * registered, so swiping the pager does not update the tabs, though the selected index is kept
 * across save and restore.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeIndicator extends LinearLayout {

    public MultiTypeIndicator(Context context) {
        this(context, null);
    }

    public MultiTypeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTypeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final String STATE_INSTANCE = "instance_state";
    private static final String STATE_ITEM = "state_item";
    private ViewPager mViewPager;
    /**
     * Stays zero until setViewPager runs, so the index-based setters below do nothing before then.
     */
    private int childCount;
    private OnIndicatorClickListener onIndicatorClickListener;

    private List<IMultiTypeView> multiTypeTabViews = new ArrayList<>();

    /**
     * Index of the selected tab: 0 by default, restored from saved state, and updated by
     * setCurrentIndex.
     */
    private int currentItem = 0;

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        init();
    }

    private void init() {
        if (mViewPager == null) {
            throw new IllegalArgumentException("参数不能为空");
        }
        childCount = getChildCount();

        // Requires an adapter on the pager; for example, three pages need exactly three children.
        if (mViewPager.getAdapter().getCount() != childCount)
            throw new IllegalArgumentException("LinearLayout的子View数量必须和ViewPager条目数量一致");

        for (int i = 0; i < childCount; i++) {
            if(!(getChildAt(i) instanceof IMultiTypeView)){
                throw new IllegalArgumentException("MultiTypeIndicator的子View必须是IMultiTypeView");
            }
            IMultiTypeView multiTypeView = (IMultiTypeView) getChildAt(i);
            multiTypeTabViews.add(multiTypeView);
            ((View) multiTypeView).setOnClickListener(new MyOnClickListener(i));
        }

        // Marks the initial tab, which is 0 unless currentItem was changed earlier.
        multiTypeTabViews.get(currentItem).setClicked(true);
    }

    public void setCurrentIndex(int index) {
        // Passing the target index keeps that tab from being unset before it is marked. An index
        // outside the tab list throws from List.get.
        resetState(index);
        multiTypeTabViews.get(index).setClicked(true);
        mViewPager.setCurrentItem(index, false);
        currentItem = index;
    }

    private void resetState() {
        // -1 matches no tab index, so every tab is unmarked.
        resetState(-1);
    }

    private void resetState(int index) {
        for (int i = 0; i < childCount; i++) {
            if (index != i) {
                multiTypeTabViews.get(i).setClicked(false);
            }
        }
    }

    private class MyOnClickListener implements OnClickListener {
        private int currentIndex;

        public MyOnClickListener(int i) {
            currentIndex = i;
        }

        @Override
        public void onClick(View v) {
            // currentItem is the outer field, read at tap time. For a tap on tab 2 while tab 0 is
            // shown, the listener gets (0, 2), and returning false cancels the switch. Without a
            // listener, every tap switches.
            if(onIndicatorClickListener != null && !onIndicatorClickListener.onClick(currentItem, currentIndex))
                return;

            setCurrentIndex(currentIndex);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        // Wraps the superclass state in a Bundle next to the selected index.
        bundle.putInt(STATE_ITEM, currentItem);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle)
        {
            Bundle bundle = (Bundle) state;
            currentItem = bundle.getInt(STATE_ITEM);
            // Restoring needs the tab list filled, so setViewPager must already have been called.
            // Only the tabs are updated here; the pager's page is left to its own saved state.
            resetState();
            multiTypeTabViews.get(currentItem).setClicked(true);
            super.onRestoreInstanceState(bundle
                    .getParcelable(STATE_INSTANCE));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    public void setDotNum(int index, int num){
        if(childCount>index){
            // Reads the child directly, which is the same object init stored in the tab list.
            IMultiTypeView multiTypeTabView = (IMultiTypeView) getChildAt(index);
            multiTypeTabView.setDotNum(num);
        }
    }

    public void setDot(int index, boolean isShow){
        if(childCount>index){
            IMultiTypeView multiTypeTabView = (IMultiTypeView) getChildAt(index);
            multiTypeTabView.setDotPoint(isShow);
        }
    }

    public void setFullImg(boolean settingNull, int index, Bitmap bitmap){
        if(childCount>index){
            IMultiTypeView multiTypeTabView = (IMultiTypeView) getChildAt(index);
            multiTypeTabView.setState(settingNull, TabState.STATE_FULL_IMG, bitmap);
        }
    }

    public void setName(int index, String name){
        if(childCount>index){
            IMultiTypeView multiTypeTabView = (IMultiTypeView) getChildAt(index);
            multiTypeTabView.setName(name);
        }
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener onIndicatorClickListener) {
        this.onIndicatorClickListener = onIndicatorClickListener;
    }

    public List<IMultiTypeView> getMultiTypeTabViews() {
        return multiTypeTabViews;
    }

    public interface OnIndicatorClickListener{
        /**
         * 切换tab前会调用该通知
         * @param current 当前的页
         * @param target 将要切换到的页
         * @return true 切换 false不切换
         */
        boolean onClick(int current, int target);
    }
}
