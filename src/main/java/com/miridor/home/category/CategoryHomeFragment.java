/*
 * Presents listings grouped by category as swipeable tabs: each tab is a CategoryShowFragment page
 * built from one entry of mCategories, with the tab strip bound to the pager. mCategories comes
 * either from a coupon's category ids or from the configured category list, headed by a '全部分类'
 * entry with id "0". onCreateView runs setup in a fixed order. initExtra reads the scheme values
 * and the coupon that initCategory and initView depend on, and getData attaches the adapter and
 * preselects a category only after mCategories is filled. Filter choices stored in mSearchObject
 * and category refetches after a city switch both reach the pages by rebuilding every page through
 * the adapter.
 */
package com.miridor.home.category;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.home.category.view.CategoryHomeSearchBarView;
import com.miridor.home.category.view.ShowFilterBarView;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.model.PnConfig;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.ActivityService;
import com.miridor.main.MainActivity;
import com.miridor.main.PNBaseFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CategoryHomeFragment extends PNBaseFragment
        implements IViewInit, CitySwitchListener, View.OnClickListener {
    /**
     * UI
     */
    private CategoryHomeSearchBarView mViewHomeSearchBar;
    private PagerSlidingTabStrip mViewPagerSlidingTab;
    private ViewPager mViewPager;
    private List<PnConfig.CategoriesBean> mCategories = new ArrayList<>();
    private MyPagerAdapter mMyPagerAdapter;
    private View mContentView;
    private TextView mTvCoupon;
    /**
     * Stays -1 until a numeric categoryId scheme value is read; getData preselects only for values
     * above 0.
     */
    private int mCategoryId = -1;

    public ShowFilterBarView mFilterView;
    /**
     * Sort label sent with the Categorylist analytics event in show() and copied to the search bar
     * on each filter change.
     */
    public String logSortMode = "默认排序";
    /**
     * The filter bar's last choice (key / value, startTime / endTime), as the older category list reads it.
     */
    public org.json.JSONObject mSearchObject;

    /**
     * Read from the host activity's intent. When present, the tabs are limited to the coupon's
     * categories and search is disabled.
     */
    private Coupon mCoupon;

    public static CategoryHomeFragment newInstance() {

        Bundle args = new Bundle();

        CategoryHomeFragment fragment = new CategoryHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.layout_category_home, container, false);
        // One try covers every step, so an exception stops the remaining steps and the view is
        // still returned, only partly set up.
        try{
            initExtra();
            findView();
            initCategory();
            initFilters();
            initView();
            setListener();
            getData();
        }catch (Exception e){
            e.printStackTrace();
        }

        return mContentView;
    }

    private void initExtra(){
        try {
            // A non-numeric value is caught and leaves mCategoryId at -1.
            if (getValueFromScheme("categoryId") != null) {
                mCategoryId = Integer.parseInt(getValueFromScheme("categoryId"));
            }
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try{
            // A missing extra gives null, which selects the normal layout without a coupon.
            mCoupon = (Coupon) getActivity().getIntent().getSerializableExtra("coupon");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onCitySwitched(int ncid) {
        mViewHomeSearchBar.updateCurrentCityName();

        // Categories are fetched on an IO thread and handled on the main thread, where the pager
        // and tab strip may be touched.
        OkHttpUtil.createService(ActivityService.class)
                .fetchCategories()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PnConfig.CategoriesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<PnConfig.CategoriesBean> value) {
                        // The shared ConfigHelper list is refreshed on every result, but the tabs
                        // are rebuilt only without a coupon, so coupon mode keeps its
                        // coupon-limited tabs.
                        ConfigHelper.categoriesList.clear();
                        ConfigHelper.categoriesList.addAll(value);
                        if (mCoupon == null) {
                            mCategories.clear();
                            mCategories.add(new PnConfig.CategoriesBean("0", "全部分类"));
                            mCategories.addAll(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(getClass().getSimpleName(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Because notifying happens only on completion, an error leaves the
                        // current tabs as they were.
                        mMyPagerAdapter.notifyDataSetChanged();
                        mViewPagerSlidingTab.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void findView() {
        mViewHomeSearchBar = mContentView.findViewById(R.id.view_home_search_bar);
        mViewPagerSlidingTab = mContentView.findViewById(R.id.view_pager_sliding_tab);
        mViewPager = mContentView.findViewById(com.miridor.map.R.id.view_pager);
        mFilterView = mContentView.findViewById(R.id.view_filter);
        mTvCoupon = mContentView.findViewById(R.id.tv_coupon);
    }

    @Override
    public void initView() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        mContentView.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // Keeps up to nine pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(9);

        // The back button is enabled only when hosted by CategoryHomeActivity, not inside other
        // hosts such as MainActivity.
        if(getActivity() instanceof CategoryHomeActivity) {
            mViewHomeSearchBar.setBackEnable(true);
        }else{
            mViewHomeSearchBar.setBackEnable(false);
        }

        if(mCoupon!=null){
            // With at most one coupon category there is only one page, so the tab strip is hidden.
            if(mCoupon!=null && mCoupon.getExtraCondition()!=null &&
                    mCoupon.getExtraCondition().getActivityCategoryIds().size()<=1){
                mViewPagerSlidingTab.setVisibility(View.GONE);
            }else{
                mViewPagerSlidingTab.setVisibility(View.VISIBLE);
            }

            mViewHomeSearchBar.setSearchEnable(false);
            String couponTitle = String.format("以下演出可使用“%1$s”优惠券", mCoupon.getTitle());
            SpannableString ssb = new SpannableString(couponTitle);
            // The 7-character prefix is followed by the opening quote at index 7, so index 8
            // starts the title, and the closing quote plus the 3-character suffix are the last 4
            // characters. For a title 'ABC' the text has 15 characters and red covers indices 8 to
            // 11, exactly 'ABC'.
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), com.miridor.lib.R.color.text_red)),
                    8, couponTitle.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvCoupon.setText(ssb);

            mTvCoupon.setVisibility(View.VISIBLE);
        }else{
            mViewPagerSlidingTab.setVisibility(View.VISIBLE);

            mViewHomeSearchBar.setSearchEnable(true);
            mTvCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        mViewHomeSearchBar.setBackListener(new CategoryHomeSearchBarView.BackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        mFilterView.setmFilterListener(new ShowFilterBarView.FilterListener() {
            @Override
            public void onFilter(JSONObject extra) {
                // fastjson's JSONObject is a Map, so its entries are copied into an org.json
                // object that the pages read.
                mSearchObject = new org.json.JSONObject(extra);
                // Rebuilding all pages, because the adapter returns POSITION_NONE, is what makes
                // them pick up the new filter.
                mMyPagerAdapter.notifyDataSetChanged();

                try {
                    mViewHomeSearchBar.logSortMode = logSortMode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mViewPagerSlidingTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The position indexes mCategories directly, so the tabs and the list must
                    // stay in the same order. An out-of-range index is caught and nothing is
                    // tracked.
                    PNViewEventRecorder.onClick("类目-" + mCategories.get(position).getName(), CategoryHomeFragment.class);

                    PNSensorsDataAPI.Companion.track("CategoryClick", "category_id", mCategories.get(position).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getData() {
        // The adapter is attached only here, after initView created it and initCategory filled
        // mCategories. The tab strip is bound after the pager has its adapter.
        mViewPager.setAdapter(mMyPagerAdapter);
        mViewPagerSlidingTab.setViewPager(mViewPager);
        // For example, categoryId=5 in the scheme selects the tab whose id is 5, while the default
        // -1 or 0 leaves the first tab showing.
        if (mCategoryId > 0) {
            onCategorySelected(mCategoryId);
        }
    }

    private void initCategory() {
        this.mCategories.clear();
        // Coupon mode applies only when the coupon has an extra condition with at least one
        // category id; otherwise the default list below is built.
        if(mCoupon!=null && mCoupon.getExtraCondition()!=null) {
            if(mCoupon.getExtraCondition().getActivityCategoryIds().size()>0){
                if(mCoupon.getExtraCondition().getActivityCategoryIds().size() >1){
                    String activityCategoryIds = "";
                    // For each coupon id, the matching configured categories are added in coupon
                    // order, and ids not found there get no tab. For example, ids [3, 7] with both
                    // configured give tabs 3 and 7, named from the config.
                    for (Integer categoryId : mCoupon.getExtraCondition().getActivityCategoryIds()) {
                        activityCategoryIds += categoryId +",";

                        try {
                            if (ConfigHelper.categories != null) {
                                for (int i = 0; i < ConfigHelper.categories.size(); i++) {
                                    JSONObject jsonObject = (JSONObject) ConfigHelper.categories.get(i);
                                    if (categoryId.equals(jsonObject.getInteger("id"))) {
                                        PnConfig.CategoriesBean categoriesBean = new PnConfig.CategoriesBean(categoryId + "", jsonObject.getString("name"));
                                        mCategories.add(categoriesBean);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    // A single coupon category becomes one tab with that id, labelled '全部分类'.
                    PnConfig.CategoriesBean categoriesBean = new PnConfig.CategoriesBean(mCoupon.getExtraCondition().getActivityCategoryIds().get(0)+"", "全部分类");
                    mCategories.add(categoriesBean);
                }

                return;
            }
        }

        // The default list puts the '全部分类' entry with id "0" first, then every configured
        // category, converted by serializing the config array and parsing it back as
        // CategoriesBean. Without configured categories only the first entry remains.
        PnConfig.CategoriesBean categoriesBean = new PnConfig.CategoriesBean("0", "全部分类");
        this.mCategories.add(categoriesBean);
        if (ConfigHelper.categories == null) {
            return;
        }
        this.mCategories.addAll(JSON.parseArray(ConfigHelper.categories.toJSONString(),
                PnConfig.CategoriesBean.class));
    }

    private void initFilters() {
        mFilterView.initView(false);

        try{
            // Boolean.parseBoolean returns false for null and for anything but 'true' (ignoring
            // case), so the calendar opens only when explicitly asked for.
            boolean autoOpenCalendar = Boolean.parseBoolean(getValueFromScheme("autoOpenCalendar"));
            if(autoOpenCalendar){
                // Opening the calendar waits for the filter bar's first layout pass, and the
                // listener removes itself so it fires only once.
                mFilterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        mFilterView.openCalendarDialog();
                        mFilterView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Selects the first tab whose numeric id equals categoryId; for example, ids "0","5","9" and
     * categoryId 9 give page 2. An unknown id changes nothing, and a non-numeric id ends the
     * search at that entry.
     */
    public void onCategorySelected(int categoryId) {
        try {
            for (int i = 0; i < this.mCategories.size(); i++) {
                int id = Integer.parseInt(this.mCategories.get(i).getId());
                if (categoryId == id) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so CityHelper stops calling this fragment once
        // it is destroyed.
        CityHelper.addCitySwitchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityHelper.removeCitySwitchListener(this);
    }

    @Override
    public void show() {
        super.show();
        try {
            int highestPrice = 0;
            if(getActivity() instanceof MainActivity) {
            } else if(getActivity() instanceof CategoryHomeActivity) {
                // A non-numeric highestPrice throws and is caught, which also skips the tracking
                // call below.
                if(getValueFromScheme("highestPrice") != null) {
                    highestPrice = Integer.parseInt(getValueFromScheme("highestPrice"));
                }
            }

            PNSensorsDataAPI.Companion.track("Categorylist", new JsonGenerator("rank_type", logSortMode).get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // Each page gets its category id, its position and the coupon. If a
                // NumberFormatException is thrown, a page for id "0" at position 0 is returned
                // instead.
                return CategoryShowFragment.Companion.newInstance(mCategories.get(position).getId(), position, mCoupon);
            } catch (NumberFormatException e) {
                return CategoryShowFragment.Companion.newInstance("0", 0, mCoupon);
            }
        }

        @Override
        public int getCount() {
            return mCategories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mCategories.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged discard and recreate all pages, which
            // is how filter and category changes reach them.
            return POSITION_NONE;
        }
    }
}
