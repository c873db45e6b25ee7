/*
 * Adds a fixed search bar to the cell container. It is inflated in onCreate against getParentView
 * for layout params, without attaching it, and then handed to addCellView. A tap on the search
 * area opens the search screen, and a tap on the city label opens the city list.
 */
package com.miridor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.miridor.android.R;
import com.miridor.lib.cell.AdapterCell;
import com.miridor.lib.cell.CellFragment;

public class HomeSearchBarCell extends AdapterCell{
    private View mSearchBarView;
    public HomeSearchBarCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchBarView = LayoutInflater.from(getContext()).inflate(R.layout.cell_home_search_bar, getParentView(), false);
        mSearchBarView.findViewById(R.id.lay_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("soltebex://search");
            }
        });
        mSearchBarView.findViewById(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity("soltebex://citylist");
            }
        });
        addCellView(mSearchBarView);
    }
}
