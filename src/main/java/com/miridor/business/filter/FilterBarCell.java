/*
 * Builds a filter bar cell: on creation it inflates the bar layout, prepares the filter view
 * inside it and adds the bar to the cell. From then on, each filter choice the filter view reports
 * is passed on through dispatchCellChanged.
 */
package com.miridor.business.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.home.category.view.ShowFilterBarView;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

/**
 * 筛选栏 cell
 */
public class FilterBarCell extends Cell implements View.OnClickListener {

    private View mFilterbar;
    private ShowFilterBarView mFilterView;

    public FilterBarCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with attachToRoot false, so the parent only supplies layout params; the bar is
        // attached later by addCellView in initFilters.
        mFilterbar = LayoutInflater.from(getContext()).inflate(R.layout.cell_filter_bar, getParentView(), false);
        mFilterView = mFilterbar.findViewById(R.id.view_filter);


        initFilters();
    }

    /**
     * 初始化filter
     */
    private void initFilters() {


        mFilterView.initView(true);
        // The listener forwards the chosen filter item unchanged as the cell-change payload, with
        // null as the first argument.
        mFilterView.setmFilterListener(new ShowFilterBarView.FilterListener() {
            @Override
            public void onFilter(JSONObject filterItem) {
                dispatchCellChanged(null, filterItem);//分发筛选变化
            }
        });


        addCellView(mFilterbar);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCellChanged(JSONObject data) {
        super.onCellChanged(data);
    }

    public void showDateFilter() {
    }


}
