/*
 * Supplies banner pages to a ViewPager: one image view per banner, built on demand, cached by
 * position and reused. The banner list is held by reference, so its owner edits it in place and
 * then calls notifyDataSetChanged. A tap on a page finds its banner from the pager's current item,
 * opens the banner's URL when one is set, and logs the click.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.Banner;

import java.util.List;

import org.json.JSONObject;

public class BannerAdapter extends PagerAdapter {

    protected Context mContext;
    protected ViewPager mViewPager;
    protected List<Banner> mBanners;
    /**
     * Views stay here after destroyItem detaches them, so a later instantiateItem for the same
     * position reuses the view.
     */
    protected SparseArray<BannerItemView> mImageViews = new SparseArray<>();

    public BannerAdapter(Context context, ViewPager viewPager, List<Banner> banners) {
        mContext = context;
        mViewPager = viewPager;
        mBanners = banners;
    }

    @Override
    public int getCount() {
        return mBanners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so new banner
        // data shows even at positions that did not change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Banner banner = mBanners.get(position);
        BannerItemView view = mImageViews.get(position);
        if (view == null) {
            view = new BannerItemView(mContext);
            mImageViews.put(position, view);
        } else {
            // A cached view may still be attached, and removing it first keeps addView below from
            // failing on a child that already has a parent.
            container.removeView(view);
        }
        view.setImageUrl(banner.getPoster());
        view.setOnClickListener(v -> {
            if (mBanners.size() <= 0) {
                return;
            }

            try {
                // The banner comes from the pager's current item, not from this page's position.
                // The lookup sits in the try because the list may have changed since the page was
                // built.
                Banner bannerTemp = mBanners.get(mViewPager.getCurrentItem());
                if (!Utils.isTextEmpty(bannerTemp.getUrl())) {
                    NavigationHelper.goTo(mContext, NavigationHelper.getTrueUrl(bannerTemp.getUrl()));
                }
                logOnClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((BannerItemView) object);
    }

    protected void logOnClick() {
        // Ranks are one-based: current item 0 is logged as banner-1 and as rank 1.
        PNViewEventRecorder.onClick("banner-" + (mViewPager.getCurrentItem() + 1), HomeFragment.class);

        try {
            JSONObject json = new JsonGenerator()
                    .put("belong_area", "首页轮播图")
                    .put("banner_type", mBanners.get(mViewPager.getCurrentItem()).getLogBannerType())
                    .put("banner_id", mBanners.get(mViewPager.getCurrentItem()).getLogBannerId())
                    .put("url", mBanners.get(mViewPager.getCurrentItem()).getUrl())
                    .put("rank", mViewPager.getCurrentItem() + 1)
                    .get();
            PNSensorsDataAPI.Companion.track("BannerClick", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
