/*
 * Provides the home page's search bar as a cell whose background fades from transparent to the
 * "dacu" color as the list scrolls. onCreate inflates the bar, wires the search, city and sell
 * taps to in-app links, adds the bar to the cell and installs a scroll listener on the host
 * fragment's list, so the host must be a DaCuHomeFragment. The city label follows CityHelper
 * through the city switch listener. The host hides or shows the bar through setVisibility during a
 * refresh.
 */
package com.miridor.home.entrance;

import android.animation.ArgbEvaluator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.AdapterCell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.city.CitySwitchListener;
import com.miridor.lib.log.Log;

public class DaCuHomeSearchBarCell
        extends AdapterCell
        implements CitySwitchListener {

    /**
     * Scroll distance in pixels, 100 dp, over which the background reaches full color.
     */
    private int mRange;
    private ArgbEvaluator mEvaluator;

    protected View mSearchBarView;
    private TextView mTvCity;

    public DaCuHomeSearchBarCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEvaluator = new ArgbEvaluator();
        mRange = Utils.dip2px(getContext(), 100);

        mSearchBarView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_search_bar, getParentView(), false);
        // Starts fully transparent, matching a list scrolled to the top.
        mSearchBarView.setBackgroundColor(0x00000000);
        mSearchBarView.findViewById(R.id.lay_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaCuHomeSearchBarCell.this.startActivity("soltebex://search_activity");
            }
        });
        mSearchBarView.findViewById(R.id.lay_search).setBackgroundResource(R.drawable.dacu_home_search_bar_bg);
        mTvCity = (TextView) mSearchBarView.findViewById(R.id.tv_city);
        mTvCity.setText(CityHelper.getCityName(CityHelper.instance().getCurrentCityId()));
        mSearchBarView.findViewById(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("soltebex://citylist");
            }
        });
        mSearchBarView.findViewById(R.id.iv_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("soltebex://transfer_select_role");
            }
        });

        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = mSearchBarView.getLayoutParams();
            // On API 19 and above the bar grows by the status bar height, matching the header
            // padding the host fragment adds.
            layoutParams.height += Utils.getStatusBarHeight(getContext());
        }

        addCellView(mSearchBarView);
        // Paired with removeCitySwitchListener in onDestroy; the statement after it replaces any
        // scroll listener already set on the host's list.
        CityHelper.addCitySwitchListener(this);
        ((DaCuHomeFragment) getFragment()).homeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.d("xxxx", "x_" + firstVisibleItem);
                View view = absListView.getChildAt(0);
                if (view == null) {
                    //列表没有子 view 的情况
                    return;
                }
                // The color follows the first item's offset and is held at full color past mRange
                // or once the first item has scrolled off.
                if (firstVisibleItem <= 0) {
                    //计算偏移百分比
                    int y = Math.abs(view.getTop());

                    // Example: with mRange at 300 px and the first item's top at -150, y is 150,
                    // scale 0.5 and alpha 127.5, so the evaluator gets 0.5 and returns the color
                    // halfway between transparent and "dacu".
                    float scale = (float) y / mRange;
                    float alpha = 255 * scale;
                    if (alpha > 255) {
                        alpha = 255;
                    }
                    if (y >= 0) {
                        //第一个item可见，按偏移计算背景颜色的过渡
                        mSearchBarView.setBackgroundColor((int) mEvaluator.evaluate(alpha / 255, 0x00000000, getContext().getResources().getColor(com.miridor.lib.R.color.dacu)));
                    }
                } else {
                    // Once the first item is off screen the bar is solid.
                    mSearchBarView.setBackgroundColor(getContext().getResources().getColor(com.miridor.lib.R.color.dacu));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        CityHelper.removeCitySwitchListener(this);
    }

    @Override
    public void onCitySwitched(int value) {
        // value is the new city id, as passed by CityHelper.
        mTvCity.setText(CityHelper.getCityName(value));
    }

    /**
     * Uses GONE, so the hidden bar gives up its layout space; a call before onCreate does nothing.
     */
    public void setVisibility(boolean visibility) {
        if (mSearchBarView != null) {
            mSearchBarView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
