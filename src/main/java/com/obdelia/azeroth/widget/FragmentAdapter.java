/*
 * Keeps a reference to the Fragment that the ViewPager last made the primary page, leaving page
 * creation and counting to subclasses.
 */
package com.obdelia.azeroth.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter（getItemPosition 为 POSITION_NONE 时丢弃旧页，由 getItem 重建），记录当前显示的 Fragment（getCurFragment）。
 */
@SuppressWarnings("deprecation")
public abstract class FragmentAdapter extends FragmentStatePagerAdapter {

    private Fragment mCurFragment;

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof Fragment) {
            // ViewPager calls setPrimaryItem for the page being shown, so this field follows page
            // changes; it is null until the first call.
            mCurFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurFragment() {
        return mCurFragment;
    }
}
