package com.miridor.lib.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;

import com.miridor.lib.base.BaseFragment;

/**
 * A page of tabs: the layout holds a FragmentTabHost (id android:id/tabhost) and a container for
 * the tab's fragment; addTabs adds one tab per child page.
 */
public abstract class TabFragment extends BaseFragment implements TabHost.OnTabChangeListener {
    protected FragmentTabHost mTabHost;
    /**
     * False while addTabs runs, when the host selects the first tab by itself.
     */
    protected boolean added;

    protected abstract int getLayoutId();

    /**
     * The view that holds the tab's fragment: android:id/tabcontent unless a page names another.
     */
    protected int getContainerId() {
        return android.R.id.tabcontent;
    }

    public abstract void addTabs();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mTabHost = view.findViewById(android.R.id.tabhost);
        mTabHost.setup(getContext(), getChildFragmentManager(), getContainerId());
        mTabHost.setOnTabChangedListener(this);
        added = false;
        addTabs();
        added = true;
        return view;
    }

    /**
     * A tab whose indicator is the layout given, with the title in its android:id/title and the
     * icon in its android:id/icon.
     */
    public void addTab(String title, int iconRes, int indicatorLayout, Class<?> clss, Bundle args) {
        View indicator = LayoutInflater.from(getContext()).inflate(indicatorLayout, mTabHost.getTabWidget(), false);
        TextView titleView = indicator.findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
        ImageView iconView = indicator.findViewById(android.R.id.icon);
        if (iconView != null && iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        mTabHost.addTab(mTabHost.newTabSpec(title).setIndicator(indicator), clss, args);
    }

    public void addTab(String title, int indicatorLayout, Class<?> clss, Bundle args) {
        addTab(title, 0, indicatorLayout, clss, args);
    }

    public void setCurrentTab(int index) {
        mTabHost.setCurrentTab(index);
    }
}
