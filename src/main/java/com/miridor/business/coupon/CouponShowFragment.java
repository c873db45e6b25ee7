/*
 * Shows a tabbed list of show categories with one CategoryShowFragment page per category,
 * optionally narrowed to the categories a coupon covers. onCreateView runs setup in a fixed order:
 * initExtra reads categoryId and the coupon, initCategory builds mCategories from the coupon and
 * config, then come filters, view, listeners, and getData attaching the adapter and jumping to the
 * requested category. The order matters because initCategory reads mCoupon, and getData uses the
 * adapter created in initView. mCategories backs the adapter, the tab titles and page-select
 * tracking. A city switch refetches it unless a coupon is set. The fragment registers with
 * CityHelper in onCreate, and unregisters and disposes the pending fetch in onDestroy.
 */
package com.miridor.business.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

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
import com.miridor.home.category.CategoryShowFragment;
import com.miridor.home.category.view.CategoryHomeSearchBarView;
import com.miridor.home.category.view.ShowFilterBarView;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.Log;
import com.miridor.lib.log.PNLogger;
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

public class CouponShowFragment extends PNBaseFragment implements IViewInit, CitySwitchListener,View.OnClickListener {

    private View mContentView;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mViewPagerSlidingTab;

    public ShowFilterBarView mFilterView;
    private CategoryHomeSearchBarView mViewHomeSearchBar;
    /**
     * Tab source whose ids are strings that onCategorySelected parses as integers. Without a
     * coupon, its first entry is the "0" all-categories tab.
     */
    private List<PnConfig.CategoriesBean> mCategories = new ArrayList<>();
    private MyPagerAdapter mMyPagerAdapter;
    private Disposable mCategoryDisposable;
    /**
     * -1 means no category was requested, and only values above 0 trigger a tab jump.
     */
    private int mCategoryId = -1;

    /**
     * Taken from the intent extra, or from the "coupon" scheme JSON, which overrides it. When set,
     * it narrows the tabs and stops city switches from rebuilding them.
     */
    private Coupon mCoupon;

    /**
     * Sort label sent with the Categorylist event in show and copied to the search bar on every
     * filter change.
     */
    public String logSortMode = "默认排序";
    public static CouponShowFragment newInstance() {
        CouponShowFragment fragment = new CouponShowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.layout_category_home, container, false);
        // Any setup exception is caught, so a possibly partly initialised view is still returned.
        try {
            initExtra();
            findView();
            initCategory();
            initFilters();
            initView();
            setListener();
            getData();
            PNLogger.INSTANCE.enterCategory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mContentView;
    }

    private void initExtra() {
        try {
            // A non-numeric categoryId throws and leaves mCategoryId at -1.
            if (getValueFromScheme("categoryId") != null) {
                mCategoryId = Integer.parseInt(getValueFromScheme("categoryId"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            mCoupon = (Coupon) getActivity().getIntent().getSerializableExtra("coupon");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A non-empty scheme value replaces any coupon read from the extra just above.
            String coupon = getValueFromScheme("coupon");
            if (coupon != null && !coupon.isEmpty()) {
                mCoupon = JSON.parseObject(coupon, Coupon.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCitySwitched(int cityId) {
        mViewHomeSearchBar.updateCurrentCityName();
        //切换城市需要更新分类坑位
        OkHttpUtil.createService(ActivityService.class)
                .fetchCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<PnConfig.CategoriesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A previous in-flight fetch is disposed, so only the latest city's result
                        // updates the lists.
                        if (mCategoryDisposable != null) {
                            mCategoryDisposable.dispose();
                        }
                        mCategoryDisposable = d;
                    }

                    @Override
                    public void onNext(List<PnConfig.CategoriesBean> categoriesBeans) {
                        // The shared config list is refreshed on every switch, even when the tabs
                        // here stay fixed.
                        ConfigHelper.categoriesList.clear();
                        ConfigHelper.categoriesList.addAll(categoriesBeans);
                        // With a coupon, the tabs keep their coupon-derived categories.
                        if (mCoupon == null) {
                            mCategories.clear();
                            mCategories.add(new PnConfig.CategoriesBean("0", "全部分类"));
                            mCategories.addAll(categoriesBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error onComplete is not called, so the tabs keep their old contents.
                        Log.d(getClass().getSimpleName(), e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Refreshing in onComplete runs after onNext has rebuilt mCategories, so
                        // the adapter and tab strip read the new list.
                        mMyPagerAdapter.notifyDataSetChanged();
                        mViewPagerSlidingTab.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void findView() {
        mViewHomeSearchBar = (CategoryHomeSearchBarView) mContentView.findViewById(R.id.view_home_search_bar);
        mViewPagerSlidingTab = (PagerSlidingTabStrip) mContentView.findViewById(R.id.view_pager_sliding_tab);
        mViewPager = (ViewPager) mContentView.findViewById(R.id.view_pager);
        mFilterView = (ShowFilterBarView) mContentView.findViewById(R.id.view_filter);
    }

    @Override
    public void initView() {
        // Top padding of the status bar height keeps content clear of the status bar, which the
        // host lets the content draw under.
        mContentView.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
        mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        // Up to nine pages on each side of the current one are kept alive.
        mViewPager.setOffscreenPageLimit(9);

        if (getActivity() instanceof CouponShowActivity) {
            mViewHomeSearchBar.setBackEnable(true);
        }else{
            mViewHomeSearchBar.setBackEnable(false);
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
            public void onFilter(JSONObject jsonObject) {
                // Because getItemPosition returns POSITION_NONE, this recreates every page.
                mMyPagerAdapter.notifyDataSetChanged();
                try {
                    mViewHomeSearchBar.logSortMode = logSortMode;
                    // Logging picks the first present key: "name" as a sort, else "time", else a
                    // "startTime——endTime" range.
                    if (jsonObject.getString("name") != null) {
                        PNLogger.INSTANCE.clickCategorySort(jsonObject.getString("name"));
                    } else {
                        if (jsonObject.getString("time") != null) {
                            PNLogger.INSTANCE.clickCategorySortTime(jsonObject.getString("time"));
                        } else if (jsonObject.getString("startTime") != null && jsonObject.getString("endTime") != null) {
                            PNLogger.INSTANCE.clickCategorySortTime(jsonObject.getString("startTime") + "——" + jsonObject.getString("endTime"));
                        }
                    }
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
                    // Position indexes mCategories directly, and an out-of-range index is caught
                    // so tracking is skipped.
                    PNViewEventRecorder.onClick("类目-" + mCategories.get(position).getName(), CouponShowFragment.class);
                    PNSensorsDataAPI.Companion.track("CategoryClick", "category_id", mCategories.get(position).getId());
                    PNLogger.INSTANCE.clickCategoryOne(mCategories.get(position).getName());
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
        mViewPager.setAdapter(mMyPagerAdapter);
        mViewPagerSlidingTab.setViewPager(mViewPager);
        // An id not present in mCategories leaves the pager on its first tab.
        if (mCategoryId > 0) {
            onCategorySelected(mCategoryId);
        }
    }

    private void initCategory() {
        mCategories.clear();
        //如果有优惠券信息，进入不同的类目
        if (mCoupon != null && !(mCoupon.getExtraCondition() == null) && mCoupon.getExtraCondition().getActivityCategoryIds().size() > 0) {
            if (mCoupon.getExtraCondition().getActivityCategoryIds().size() > 1) {
                String chooseCategoriesId = "";
                for (Integer item : mCoupon.getExtraCondition().getActivityCategoryIds()) {
                    chooseCategoriesId = chooseCategoriesId + item+",";
                    try {
                        if (ConfigHelper.categories != null) {
                            for (int i = 0; i < ConfigHelper.categories.size(); i++) {
                                JSONObject category = (JSONObject) ConfigHelper.categories.get(i);
                                // Integer.equals compares by value and is false when the config
                                // entry has no id, so unmatched ids produce no tab.
                                if (item.equals(category.getInteger("id"))) {
                                    PnConfig.CategoriesBean categoriesBean = new PnConfig.CategoriesBean(item + "", category.getString("name"));
                                    mCategories.add(categoriesBean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                PnConfig.CategoriesBean categoriesBean = new PnConfig.CategoriesBean(mCoupon.getExtraCondition().getActivityCategoryIds().get(0) + "", "全部分类");
                mCategories.add(categoriesBean);
            }
        } else {
            PnConfig.CategoriesBean categoriesBean = new PnConfig.CategoriesBean("0", "全部分类");
            mCategories.add(categoriesBean);
            // With no config, only the all-categories tab remains.
            if (ConfigHelper.categories == null) return;
            // Round-tripping through JSON converts the raw config entries into CategoriesBean
            // objects.
            mCategories.addAll(JSON.parseArray(ConfigHelper.categories.toJSONString(), PnConfig.CategoriesBean.class));
        }
    }

    private void initFilters() {
        mFilterView.initView(false);
        try {
            if (Boolean.parseBoolean(getValueFromScheme("autoOpenCalendar"))) {
                // The calendar opens after the first layout pass, and the listener removes itself
                // so it fires only once.
                mFilterView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mFilterView.openCalendarDialog();
                        mFilterView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the first tab whose numeric id equals id, so ids ["0","3","7"] with id 7 select
     * index 2. A non-numeric id stops the whole search.
     */
    public void onCategorySelected(int id) {
        try {
            for (int i = 0; i < mCategories.size(); i++) {
                if (id == Integer.parseInt(mCategories.get(i).getId())) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View onClick){

    }


    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            try {
                // If building the page throws NumberFormatException, an all-categories page with
                // id "0" at position 0 is used instead.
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
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, so
            // category and filter changes take effect.
            return POSITION_NONE;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removal in onDestroy, so a destroyed fragment stops receiving city switches.
        CityHelper.addCitySwitchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityHelper.removeCitySwitchListener(this);
        if (mCategoryDisposable != null) {
            mCategoryDisposable.dispose();
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            if (!(getActivity() instanceof MainActivity)) {
                if (getActivity() instanceof CouponShowActivity) {
                    // A non-numeric highestPrice throws here, which also skips the Categorylist
                    // tracking below.
                    if (getValueFromScheme("highestPrice") != null) {
                        int highestPrice = Integer.parseInt(getValueFromScheme("highestPrice"));
                    }
                }
            }
            PNSensorsDataAPI.Companion.track("Categorylist",new JsonGenerator("rank_type",logSortMode).get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
