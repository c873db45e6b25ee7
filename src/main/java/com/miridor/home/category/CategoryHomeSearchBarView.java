/*
 * Custom header bar that inflates its own layout into this FrameLayout and wires three click
 * targets: the back button calls an optional BackListener, while the search area and the city
 * label each open an ACTION_VIEW deep link and record an analytics click. The city label shows the
 * current city name when the view is built and whenever updateCurrentCityName is called.
 * setSearchEnable and setBackEnable switch between pairs of child views.
 */
package com.miridor.home.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.city.CityHelper;

public class CategoryHomeSearchBarView extends FrameLayout {
    private TextView mTvTitle;
    private TextView mTvCity;
    private ImageView mBtnBack;
    /**
     * Null until setBackListener is called; back clicks before then are ignored.
     */
    private BackListener backListener;
    private View layoutSearch;

    public CategoryHomeSearchBarView(@NonNull Context context) {
        // Delegates with null attributes, so both constructors reach initView.
        this(context, null);
    }

    public CategoryHomeSearchBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Attaching to this view lets the findViewById calls below search the inflated children
        // directly.
        LayoutInflater.from(getContext()).inflate(R.layout.view_category_home_search_bar, this, true);
        layoutSearch = findViewById(R.id.lay_search);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvCity = (TextView) findViewById(R.id.tv_city);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackClick();
                }
            }
        });

        layoutSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a soltebex: deep link. startActivity throws ActivityNotFoundException if no
                // activity handles the URI.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search_activity")));
                // Recorded only after startActivity returns, so a failed launch is not logged.
                PNViewEventRecorder.onClick("搜索", CategoryHomeFragment.class);
            }
        });
        mTvCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same deep-link launch as the search area, targeting the city list.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://citylist")));
                PNViewEventRecorder.onClick("城市选择", CategoryHomeFragment.class);
            }
        });

        // The label does not follow city changes on its own; updateCurrentCityName is public so it
        // can be run again to refresh it.
        updateCurrentCityName();
    }

    public void updateCurrentCityName() {
        mTvCity.setText(CityHelper.getCityName(CityHelper.instance().getCurrentCityId()));
    }

    public void setSearchEnable(boolean enable) {
        // true hides the title and shows the search area; false shows the title and makes the
        // search area INVISIBLE, so it still keeps its layout space.
        mTvTitle.setVisibility(enable ? GONE : VISIBLE);
        layoutSearch.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setBackEnable(boolean enable) {
        // The back button and the city label are never shown together: enabling back hides the
        // city label.
        mBtnBack.setVisibility(enable ? VISIBLE : GONE);
        mTvCity.setVisibility(enable ? GONE : VISIBLE);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public interface BackListener {
        void onBackClick();
    }
}
