/*
 * Builds the category home's top bar. It inflates a layout with a back button, title, search box
 * and city label, and wires their clicks. Back clicks go to an optional BackListener. The search
 * box and the city label each start an activity through an ACTION_VIEW intent on the app's URI
 * scheme and record click analytics. Callers choose which widgets show with setSearchEnable and
 * setBackEnable, and set logSortMode so the search click event carries the current sort.
 */
package com.miridor.home.category.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.home.category.CategoryHomeFragment;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.city.CityHelper;

public class CategoryHomeSearchBarView extends FrameLayout {
    private View layoutSearch;
    private ImageView mBtnBack;
    private TextView mTvTitle, mTvCity;
    private BackListener backListener;
    /**
     * Sort label sent with the search click event. Callers assign it, and an empty value is
     * replaced by the default-sort label when the search box is clicked.
     */
    public String logSortMode = "";

    public CategoryHomeSearchBarView(Context context) {
        this(context, null);
    }

    public CategoryHomeSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Attaches the inflated layout to this view (attachToRoot is true), so the findViewById
        // calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_category_home_search_bar, this, true);
        layoutSearch = findViewById(R.id.lay_search);
        mTvTitle = (TextView) findViewById(com.miridor.lib.R.id.tv_title);
        mBtnBack = findViewById(R.id.btn_back);
        mTvCity = findViewById(R.id.tv_city);

        mBtnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null until setBackListener is called, so without one the back
                // click does nothing.
                if (backListener != null) {
                    backListener.onBackClick();
                }
            }
        });

        layoutSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search_activity")));
                PNViewEventRecorder.onClick("搜索", CategoryHomeFragment.class);
                // Writes the default label back into the field, so later clicks send it too unless
                // a caller sets another value.
                if (TextUtils.isEmpty(logSortMode)) {
                    logSortMode = "默认排序";
                }
                PNSensorsDataAPI.Companion.track("SearchButtonClick", new JsonGenerator("rank_type", logSortMode).get());
            }
        });
        mTvCity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://citylist")));
                PNViewEventRecorder.onClick("城市选择", CategoryHomeFragment.class);
            }
        });
        // Fills the city label once at construction. Callers call updateCurrentCityName again to
        // show a changed city.
        updateCurrentCityName();
    }

    public void updateCurrentCityName() {
        mTvCity.setText(CityHelper.getCurrentCityName());
    }

    public void setSearchEnable(boolean enable) {
        mTvTitle.setVisibility(enable ? GONE : VISIBLE);
        // When disabled, the search box becomes INVISIBLE rather than GONE, so it keeps its space,
        // while the title is taken out of the layout.
        layoutSearch.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setBackEnable(boolean enable) {
        mBtnBack.setVisibility(enable ? VISIBLE : GONE);
        // The back button and the city label are shown one at a time: enabling back hides the city
        // label.
        mTvCity.setVisibility(enable ? GONE : VISIBLE);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public interface BackListener {
        void onBackClick();
    }


}
