/*
 * Hosts two result tabs: tab 0 shows SearchResultShowFrgment and tab 1 shows
 * SearchResultFeedFrgment. The keyword and source type come from the arguments and go to the child
 * fragments' factories. search() passes new keywords on to both children. Changing tabs records an
 * analytics click and tells the host SearchActivity whether suggestions should show, which happens
 * only on tab 0.
 */
package com.miridor.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;

public class SearchResultFrgment extends BaseFragment implements IViewInit {

    /**
     * Argument key for the source type. The constants below are its allowed values, and a missing
     * value reads as SOURCE_TYPE_CUSTOM.
     */
    public static final String SOURCE = "source";
    public static final int SOURCE_TYPE_CUSTOM = 0;      //通过输入内容搜索
    public static final int SOURCE_TYPE_HOT = 1;         //被用户点击热门搜索搜索
    public static final int SOURCE_TYPE_HISTORY = 2;     //被用户点击历史记录搜索
    public static final int SOURCE_SEARCH_BAR_RECOMMEND = 3; //被用户点击搜索框的热搜推荐

    private PagerSlidingTabStrip mViewPagerTab;
    protected ViewPager mViewPager;

    private View mContentView;

    private ViewPagerAdapter mPagerAdapter;

    private SearchResultShowFrgment mShowFrgment;
    private SearchResultFeedFrgment mFeedFrgment;

    private String mKeyword;
    private int mSourceType;

    /**
     * Set only when the host context is a SearchActivity; otherwise it stays null.
     */
    private SearchActivity mSearchActivity;

    @Override
    protected void onAttachToContext(Context context) {
        super.onAttachToContext(context);
        if (context instanceof SearchActivity){
            mSearchActivity = (SearchActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the keyword stays null and the source type stays 0.
        if (getArguments() == null){
            return;
        }
        // Falls back to "" for a missing keyword and 0 for a missing source.
        mKeyword = getArguments().getString("keyword", "");
        mSourceType = getArguments().getInt(SOURCE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.layout_search_result, container, false);
        findView();
        initView();
        setListener();
        return mContentView;
    }

    @Override
    public void findView() {
        mViewPagerTab = mContentView.findViewById(R.id.view_pager_tab);
        mViewPager = mContentView.findViewById(R.id.view_pager);
    }

    @Override
    public void initView() {
        // Both child fragments are created once here, or taken back from the child fragment
        // manager that restored them. The pager adapter returns these same instances to search().
        mShowFrgment = SearchResultShowFrgment.newInstance(mKeyword, mSourceType);
        mFeedFrgment = SearchResultFeedFrgment.newInstance(mKeyword);
        // Any child fragment restored by the child fragment manager replaces the new instance of
        // the same class, so search() talks to the fragment actually on screen.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultShowFrgment) {
                mShowFrgment = (SearchResultShowFrgment) f;
            } else if (f instanceof SearchResultFeedFrgment) {
                mFeedFrgment = (SearchResultFeedFrgment) f;
            }
        }
        mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPagerTab.setViewPager(mViewPager);

        // When the launching scheme's host is "discover_search", the pager opens on the feed tab
        // instead of tab 0.
        if("discover_search".equals(getHostFromScheme())){
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void setListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    PNViewEventRecorder.onClick("演出", SearchActivity.class);
                } else if (position == 1){
                    PNViewEventRecorder.onClick("发现", SearchActivity.class);
                }

                try{
                    // Suggestions are turned on only for tab 0. If no SearchActivity is attached,
                    // the assignment throws, and the exception is printed and ignored.
                    mSearchActivity.mShowSuggest = position == 0;
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getData() {

    }

    public void search(String keyword){
        // A keyword given without a source is treated as typed input.
        search(keyword, SOURCE_TYPE_CUSTOM);
    }

    /**
     * Requires initView() to have run so both child references are set. Only the show fragment
     * receives the source type; the feed fragment gets just the keyword.
     */
    public void search(String keyword, int sourceType){
        mShowFrgment.search(keyword, sourceType);
        mFeedFrgment.search(keyword);
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0){
                return mShowFrgment;
            } else if (i == 1){
                return mFeedFrgment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 get an empty title.
            String str = "";
            switch (position){
                case 0:
                    str = "演出";
                    break;
                case 1:
                    str = "发现";
                    break;
            }
            return str;
        }

    }

}
