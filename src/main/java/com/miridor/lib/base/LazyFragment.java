package com.miridor.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page that loads its data the first time it is shown, not when it is created: a pager's
 * neighbouring pages wait until the user turns to them. With setForceLoad(true) it loads again
 * every time it is shown.
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean mViewCreated;
    private boolean mDataLoaded;
    private boolean mForceLoad;

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentVisible()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataLoaded = false;
    }

    public boolean isFragmentVisible() {
        return getUserVisibleHint() && !isHidden();
    }

    public void setForceLoad(boolean forceLoad) {
        mForceLoad = forceLoad;
    }

    /**
     * Called each time the page comes into view; loads the data the first time (or every time,
     * with force load).
     */
    protected void onVisible() {
        if (mViewCreated && (!mDataLoaded || mForceLoad)) {
            mDataLoaded = true;
            initData();
        }
    }
}
