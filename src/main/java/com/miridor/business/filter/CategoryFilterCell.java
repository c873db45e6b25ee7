/*
 * Builds a row of category choices from ConfigHelper.categories, with an "all" entry whose id is
 * "0" placed first, and keeps one of them selected. Clicking an entry selects it, clears the
 * others and dispatches a filter change {"action":"filter","key":"categoryId","value": id}. After
 * the row is built, the first entry is clicked in code, so the "all" filter is sent once at start.
 * If the configured list is null or empty, no view is added.
 */
package com.miridor.business.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.ArrayList;

public class CategoryFilterCell extends Cell implements View.OnClickListener {
    private LinearLayout mLayoutContainer;
    private View mView;

    /**
     * Pairs each item view with its category JSON so onClick can find the data for the clicked
     * view.
     */
    private class CategoryItemBean{
        View view;
        JSONObject jsonObject;
    }

    /**
     * Filled in display order by createItemView; once built, index 0 is the "all" entry.
     */
    private ArrayList<CategoryItemBean> beans = new ArrayList<>();

    public CategoryFilterCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = LayoutInflater.from(getContext()).inflate(R.layout.cell_filter_category, getParentView(), false);
        mLayoutContainer = mView.findViewById(R.id.layout_container);

        initCategories();
    }

    private void initCategories() {
        JSONArray categories = ConfigHelper.categories;

        if (categories == null || categories.size() == 0) {
            return;
        }

        JSONObject all = new JSONObject();
        try {
            all.put("name", "全部");
            all.put("id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        View view = createItemView(all);
        mLayoutContainer.addView(view);

        for (int i=0; i<categories.size(); i++){

            JSONObject jsonObject = categories.getJSONObject(i);
            // Null entries are skipped and get no view.
            if (jsonObject == null){
                continue;
            }

            view = createItemView(jsonObject);
            mLayoutContainer.addView(view);
        }

        addCellView(mView);

        // performClick runs onClick as if the user chose the first entry, dispatching categoryId
        // "0".
        if (beans != null && beans.size() > 0) {
            beans.get(0).view.performClick();
        }
    }

    private View createItemView(JSONObject jsonObject) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_category, mLayoutContainer, false);
        TextView titleView = view.findViewById(android.R.id.title);

        CategoryItemBean categoryItemBean = new CategoryItemBean();
        categoryItemBean.jsonObject = jsonObject;
        categoryItemBean.view = view;
        titleView.setText(jsonObject.getString("name"));
        // The cell itself handles clicks for every item and tells them apart by view identity in
        // onClick.
        view.setOnClickListener(this);
        beans.add(categoryItemBean);
        return view;
    }

    @Override
    public void onClick(View v) {

        for (CategoryItemBean bean:beans) {
            if (bean.view == v){
                // Clicking the entry that is already selected sends nothing again.
                if (v.isSelected()){
                    continue;
                }

                bean.view.setSelected(true);
                JSONObject data = new JSONObject();
                try {
                    data.put("action", "filter");
                    data.put("key", "categoryId");
                    // The id is read as an int and turned back into text, e.g. "12" becomes value
                    // "12".
                    data.put("value", String.valueOf(bean.jsonObject.getIntValue("id")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dispatchCellChanged("", data);

            } else {
                bean.view.setSelected(false);
            }
        }
    }
}
