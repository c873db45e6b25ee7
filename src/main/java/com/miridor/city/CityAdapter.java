/*
 * Renders a city picker list. Rows with city id -1 and -2 become grids of recent and hot cities,
 * and every other row shows one city, with the current city highlighted. Every tap, in a grid or
 * on a plain row, posts the chosen CityBean on the default EventBus. The recent and hot lists live
 * in public fields that callers fill before the grid rows are bound.
 */
package com.miridor.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.CityBean;
import com.miridor.lib.view.WrapGridView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    private final int TYPE_RECENT = 0;
    private final int TYPE_HOT = 1;
    private final int TYPE_DEFAULT = 2;
    public List<CityBean> hotCityList;
    public List<CityBean> recentCityList;
    /**
     * Read once at construction, so a later change of current city shows only in a newly created
     * adapter.
     */
    private int currentCityId;

    public CityAdapter() {
        // Starts with no data; rows are supplied later through the base adapter.
        super(null);
        currentCityId = CityHelper.instance().getCurrentCityId();
    }

    @Override
    protected int getDefItemViewType(int position) {
        try {
            // Sentinel ids: -1 marks the recent-city row and -2 the hot-city row. An out-of-range
            // position is caught and falls through to the default type.
            if (getData().get(position).getCityId() == -1) {
                return TYPE_RECENT;
            } else if (getData().get(position).getCityId() == -2) {
                return TYPE_HOT;
            }
        } catch (Exception e) {
        }
        return TYPE_DEFAULT;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Both grid types share the grid layout; only ordinary city rows use the single-city
        // layout.
        int layoutId = viewType == TYPE_DEFAULT ? R.layout.item_active_city : R.layout.item_city_grid;
        return createBaseViewHolder(parent, layoutId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CityBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_RECENT:
                helper.setText(com.miridor.lib.R.id.tv_title, item.getCityName());
                WrapGridView recentCityGrid = helper.getView(R.id.grid_city);
                // A new grid adapter is built on every bind, so changes to recentCityList appear
                // when this row is rebound.
                recentCityGrid.setAdapter(new RecentCityAdapter(mContext, recentCityList));
                recentCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            EventBus.getDefault().post(recentCityList.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case TYPE_HOT:
                helper.setText(com.miridor.lib.R.id.tv_title, item.getCityName());
                WrapGridView hotCityGrid = helper.getView(R.id.grid_city);
                hotCityGrid.setAdapter(new HotCityAdapter(mContext, hotCityList));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) hotCityGrid.getLayoutParams();
                // Adds 15dp below the hot grid, applied again on each bind.
                layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(15));
                hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            EventBus.getDefault().post(hotCityList.get(position));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case TYPE_DEFAULT:
                TextView cityName = helper.getView(R.id.tv_city_name);
                if (item.getCityId() == currentCityId) {
                    cityName.setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_red));
                    // With this adapter library, setGone(id, true) makes the view visible, so the
                    // check mark shows only for the current city.
                    helper.setGone(R.id.iv_checked, true);
                } else {
                    cityName.setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_0));
                    helper.setGone(R.id.iv_checked, false);
                }
                cityName.setText(item.getCityName());
                cityName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Subtracting one maps the layout position to a data index with one
                            // view before the data. For example, layout position 5 posts data item
                            // 4.
                            EventBus.getDefault().post(getData().get(helper.getLayoutPosition() - 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }
}
