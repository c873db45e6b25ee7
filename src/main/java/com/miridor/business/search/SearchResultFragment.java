/*
 * Search result screen: it inflates a plain cell container and registers one list cell under key
 * "1". The cell class is chosen from the host of the scheme URL that opened the screen.
 */
package com.miridor.business.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.business.activity.ActivityListCell;
import com.miridor.business.publish.PublishListCell;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.Map;

public class SearchResultFragment extends CellFragment {

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_cell_container, container, false);
        // The inflated root itself serves as rootContentView, because this layout has no inner
        // container.
        rootContentView = (ViewGroup) v;
        return v;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        String source = getHostFromScheme();
        // A host of "sale_search" selects PublishListCell. Any other host, including null, selects
        // ActivityListCell, since equals is called on the literal.
        if("sale_search".equals(source)){
            defaultAgent.put("1", PublishListCell.class);
        }
        else {
            defaultAgent.put("1", ActivityListCell.class);
        }
    }

}
