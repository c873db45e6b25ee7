/*
 * Hosts child fragments in a ViewPager and keeps the pager in step with a TabWidget strip.
 * onCreateView builds the pager, adapter and strip. onViewCreated then calls the subclass's
 * addTabs, which registers pages through addTab; each call appends a TabInfo and a tab indicator
 * view. The adapter creates each page lazily from its TabInfo through the child fragment manager.
 * A swipe reports the tag and fragment to onTabChanged and moves the strip, while a tab tap moves
 * the pager without animation.
 */
package com.miridor.util.widget;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.util.base.BaseFragment;

import java.util.ArrayList;

public abstract class ViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabWidget.OnTabSelectionChanged
{
    /**
     * One page's record: the title doubles as page name and fragment lookup tag. The fragment
     * starts null and is filled by addTab, getItem or instantiateItem.
     */
    static final class TabInfo
    {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;
        TabInfo(String _tag, Class<?> _class, Bundle _args)
        {
            tag = _tag;
            clss = _class;
            args = _args;
        }
    }

    private class FragmentAdapter extends FragmentPagerAdapter
    {
        public FragmentAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Matches by reference against the cached fragments and returns the first position found,
         * or -1 for an unknown object or a non-fragment; getItemIndex passes this value straight
         * through.
         */
        @Override
        public int getItemPosition(Object object)
        {
            if (object instanceof Fragment)
            {
                for (int i = 0; i < mTabs.size(); ++i)
                {
                    TabInfo tabInfo = mTabs.get(i);
                    if (tabInfo.fragment == object)
                    {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * Builds each page once and caches it in its TabInfo, so later calls reuse the same
         * instance. A BaseFragment page also gets its tag as page name and this fragment as its
         * parent.
         */
        @Override
        public Fragment getItem(int position)
        {
            TabInfo newTab = mTabs.get(position);
            Fragment fragment = null;
            if (newTab != null)
            {
                if (newTab.fragment == null)
                {
                    newTab.fragment = Fragment.instantiate(getActivity(), newTab.clss.getName(), newTab.args);
                    if (newTab.fragment instanceof BaseFragment)
                    {
                        ((BaseFragment) newTab.fragment).setPageName(newTab.tag);
                        ((BaseFragment) newTab.fragment).setParentFragment(ViewPagerFragment.this);
                    }
                }
                fragment = newTab.fragment;
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass may hand back a fragment that the manager already holds instead of
            // calling getItem, so the cache is overwritten to keep mTabs pointing at the page
            // actually shown.
            Object item = super.instantiateItem(container, position);
            if (item instanceof Fragment)
            {
                mTabs.get(position).fragment = (Fragment) item;
            }
            return item;
        }

        @Override
        public int getCount()
        {
            return mTabs.size();
        }
    }

    /**
     * List order is both the pager position and the tab index; for example, the third addTab call
     * becomes position 2 in each.
     */
    private ArrayList<TabInfo> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private FragmentPagerAdapter mFragmentAdapter;
    protected TabWidget mTabWidget;

    public abstract void onTabChanged(String tag, Fragment fragment);
    public abstract void addTabs();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout from getLayoutId must contain a TabWidget with android.R.id.tabs and a
        // ViewPager with R.id.view_pager, or the lookups below fail.
        View v = inflater.inflate(getLayoutId(), container, false);
        mTabWidget = (TabWidget) v.findViewById(android.R.id.tabs);
        mViewPager = ((ViewPager) v.findViewById(R.id.view_pager));
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);

        // The two listeners link the views both ways: page changes drive the strip, and tab
        // selection drives the pager.
        mViewPager.addOnPageChangeListener(this);
        mTabWidget.setTabSelectionListener(this);

        return v;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mViewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Tabs must be added before the adapter is notified, or the pager would still report zero
        // pages. A recreated view starts a new tab strip, so the old tabs are dropped first.
        mTabs.clear();
        addTabs();
        mFragmentAdapter.notifyDataSetChanged();
        mTabWidget.setCurrentTab(0);
    }

    /**
     * Any android.R.id.title TextView in the given view gets the title. A fragment already tagged
     * with the title in the parent's fragment manager is hidden and cached until the adapter
     * supplies its own page.
     */
    public void addTab(String title, View v, Class<? extends Fragment> clss, Bundle args)
    {
        TextView tv = (TextView) v.findViewById(android.R.id.title);
        if (tv != null)
        {
            tv.setText(title);
        }

        TabInfo info = new TabInfo(title, clss, args);
        mTabs.add(info);

        info.fragment = getFragmentManager().findFragmentByTag(info.tag);

        if (info.fragment != null && !info.fragment.isHidden())
        {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(info.fragment);
            ft.commitAllowingStateLoss();
        }

        mTabWidget.addView(v);
    }

    public void addTab(String title, int indicatorId, Class<? extends Fragment> clss, Bundle args)
    {
        // Inflates against mTabWidget for its layout parameters without attaching. The indicator
        // layout must hold an android.R.id.title TextView, because it is used without a null
        // check.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tabIndicator = inflater.inflate(indicatorId, mTabWidget, false);
        TextView tv = (TextView) tabIndicator.findViewById(android.R.id.title);
        tv.setText(title);
        addTab(title, tabIndicator, clss, args);
    }

    public void addTab(String title, Class<? extends Fragment> clss, Bundle args)
    {
        addTab(title, R.layout.tab_indicator, clss, args);
    }

    public void addTab(String title, int iconId, int indicatorId, Class<? extends Fragment> clss, Bundle args)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tabIndicator = inflater.inflate(indicatorId, mTabWidget, false);
        TextView tv = (TextView) tabIndicator.findViewById(android.R.id.title);
        tv.setText(title);

        // Only a positive iconId shows the icon, so 0 leaves the icon view as the layout defines
        // it. A positive id requires an android.R.id.icon ImageView in the indicator layout.
        if (iconId > 0)
        {
            ImageView iv = (ImageView) tabIndicator.findViewById(android.R.id.icon);
            iv.setImageResource(iconId);
            iv.setVisibility(View.VISIBLE);
        }

        addTab(title, tabIndicator, clss, args);
    }

    /**
     * Subclasses may return another layout that keeps the same two view ids.
     */
    protected int getLayoutId()
    {
        return R.layout.fragment_view_pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // The subclass callback runs before the strip is updated; the position indexes mTabs
        // directly.
        TabInfo tabInfo = mTabs.get(position);
        onTabChanged(tabInfo.tag, tabInfo.fragment);
        mTabWidget.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onTabSelectionChanged(int tabIndex, boolean clicked)
    {
        // Passing false jumps straight to the page with no smooth scroll.
        mViewPager.setCurrentItem(tabIndex, false);
    }

    public int getItemIndex(Fragment fragment)
    {
        return mFragmentAdapter.getItemPosition(fragment);
    }

    public int getCurrentIndex()
    {
        return mTabWidget.getCurrentTab();
    }

    public boolean isCurrentTab(Fragment fragment)
    {
        // A fragment not in mTabs yields -1, which matches no tab index of 0 or more.
        return getItemIndex(fragment) == getCurrentIndex();
    }
}
