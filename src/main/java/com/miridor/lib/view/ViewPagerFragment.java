/*
 * Hosts a ViewPager of child fragments under a sliding tab strip. Subclasses declare their pages
 * in addTabs and react to selection in onTabChanged. Each TabInfo in mTabs holds a tag, a fragment
 * class and arguments. The inner adapter creates each fragment lazily into TabInfo.fragment, or
 * records one the pager restored. The order of mTabs is the page order that page selection, back
 * handling and getItemPosition all index into.
 */
package com.miridor.lib.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.lib.R;
import com.miridor.lib.base.BaseFragment;

import java.util.ArrayList;

public abstract class ViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    protected ViewPager mViewPager;
    protected PagerSlidingTabStrip mSlidingTab;

    protected ArrayList<TabInfo> mTabs = new ArrayList<>();

    protected FragmentPagerAdapter mFragmentAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId lets subclasses swap the layout, which has to contain R.id.tabs and
        // R.id.view_pager because both are used below without a null check.
        View view = inflater.inflate(getLayoutId(), container, false);
        mSlidingTab = view.findViewById(R.id.tabs);
        mViewPager = view.findViewById(R.id.view_pager);

        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(this);
        mSlidingTab.setViewPager(mViewPager);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mTabs is a field that outlives view re-creation, so addTabs runs only while it is empty;
        // the notify then makes the adapter's count match mTabs.
        if (mTabs.isEmpty()) {
            addTabs();
        }
        mFragmentAdapter.notifyDataSetChanged();
    }

    public abstract void addTabs();

    /**
     * Appends a page at the end. If a child fragment already carries this tag, it is attached to
     * the TabInfo and, when visible, hidden in a commit that allows state loss.
     */
    public void addTab(String tag, Class<? extends Fragment> clss, Bundle args) {
        TabInfo tab = new TabInfo(tag, clss, args);
        mTabs.add(tab);

        tab.fragment = getChildFragmentManager().findFragmentByTag(tab.tag);
        if (tab.fragment != null && !tab.fragment.isHidden()) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.hide(tab.fragment);
            ft.commitAllowingStateLoss();
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        TabInfo info = mTabs.get(position);
        onTabChanged(info.tag, info.fragment);
    }

    public abstract void onTabChanged(String tag, Fragment fragment);

    public int getItemIndex(Fragment fragment) {
        return mFragmentAdapter.getItemPosition(fragment);
    }

    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * A fragment not tracked in mTabs yields -1, which never equals the pager's current index.
     */
    public boolean isCurrentTab(Fragment fragment) {
        return getItemIndex(fragment) == getCurrentIndex();
    }

    /**
     * fragment stays null until FragmentAdapter.getItem creates it or the pager restores it.
     */
    public static final class TabInfo {
        /**
         * The tag doubles as the page title, the BaseFragment page name, and the lookup key in
         * addTab.
         */
        public final String tag;
        public final Class<?> clss;
        public final Bundle args;
        public Fragment fragment;

        TabInfo(String _tag, Class<?> _clss, Bundle _args) {
            tag = _tag;
            clss = _clss;
            args = _args;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Expects at least one tab. The back press goes to the current page only when it is a
        // resumed BaseFragment; otherwise the default handling runs.
        TabInfo info = mTabs.get(getCurrentIndex());
        if (info.fragment instanceof BaseFragment && info.fragment.isResumed()) {
            return ((BaseFragment) info.fragment).onBackPressed();
        }
        return super.onBackPressed();
    }

    private class FragmentAdapter extends FragmentPagerAdapter {
        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Matches by identity against mTabs and returns the index, or -1 when not found; -1 equals
         * PagerAdapter.POSITION_UNCHANGED.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (object instanceof Fragment) {
                for (int i = 0; i < mTabs.size(); i++) {
                    if (mTabs.get(i).fragment == object) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo info = mTabs.get(position);
            if (null != info) {
                // Created once per tab and cached, so later calls return the same instance. A
                // BaseFragment also gets its page name and this fragment as parent.
                if (null == info.fragment) {
                    info.fragment = Fragment.instantiate(getActivity(), info.clss.getName(), info.args);
                    if (info.fragment instanceof BaseFragment) {
                        ((BaseFragment) info.fragment).setPageName(info.tag);
                        ((BaseFragment) info.fragment).setParentFragment(ViewPagerFragment.this);
                    }
                }

                return info.fragment;
            }

            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the manager already holds, for example after
            // state restore, without calling getItem, so the result is written back into the
            // TabInfo.
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment) {
                mTabs.get(position).fragment = (Fragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).tag;
        }
    }

}
