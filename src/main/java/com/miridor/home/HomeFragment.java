/*
 * Home screen built as a pull-to-refresh list. Its inner ListView hosts five cells registered
 * under keys "0" to "4". A pull builds {"action":"refresh"} and dispatches it to every cell.
 * BannerCell and RecommendListCell react to it by reloading, and the other cells ignore it.
 */
package com.miridor.home;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miridor.android.R;
import com.miridor.pulltorefresh.PullToRefreshBase;
import com.miridor.pulltorefresh.PullToRefreshListView;
import com.miridor.home.entrance.RecommendLabelCell;
import com.miridor.home.entrance.RecommendListCell;
import com.miridor.lib.cell.AdapterCellFragment;
import com.miridor.lib.cell.Cell;

import java.util.Map;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class HomeFragment extends AdapterCellFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        final PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) v.findViewById(R.id.pull_scrollview);
        // The inner ListView becomes the shared container for the cells' adapters.
        // RecommendListCell later reads it back through getContainerListView to install its
        // item-click listener.
        setContainerListView(pullToRefreshListView.getRefreshableView());

        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);

        pullToRefreshListView.setOnRefreshListener(this);
        // rootContentView is the inner lay_container, not the inflated root v.
        rootContentView = (ViewGroup) v.findViewById(R.id.lay_container);
        return v;
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> defaultAgent) {
        defaultAgent.put("0", HomeSearchBarCell.class);
        defaultAgent.put("1", BannerCell.class);
        defaultAgent.put("2", HomeIconCell.class);
        defaultAgent.put("3", RecommendLabelCell.class);
        defaultAgent.put("4", RecommendListCell.class);
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("action","refresh");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchToAllCell(extra);
        // Posting closes the refresh indicator on the next UI message. It does not wait for the
        // cells' network loads to finish.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                refreshView.onRefreshComplete();
            }
        });

    }
}
