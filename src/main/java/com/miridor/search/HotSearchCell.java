/*
 * Shows a two-column grid of hot search keywords, loaded once from the search service when the
 * cell is created. The cell is itself the request callback: a successful response keeps entries
 * that have a keyword, stamps each with its 1-based place in the response and appends them to the
 * list the adapter shows. Tapping an item opens its schema if it has one. Otherwise, when hosted
 * in a SearchActivity, it runs a search for the keyword; click analytics are then recorded. The
 * pending request is cancelled when the cell is destroyed.
 */
package com.miridor.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.model.SchemaKeywordRankBean;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.SearchService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotSearchCell extends Cell implements Callback<List<SchemaKeywordRankBean>> {
    private SearchService mSearchService = OkHttpUtil.createService(SearchService.class);

    private RecyclerView rvDataList;
    private HotSearchAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so appending here and notifying updates the
     * grid. The click handler also reads items from it by position.
     */
    private ArrayList<SchemaKeywordRankBean> dataList = new ArrayList<>();
    private Call<List<SchemaKeywordRankBean>> mHotSearchRequest;

    public HotSearchCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        mHotSearchRequest = mSearchService.fetchRankList();
        mHotSearchRequest.enqueue(this);
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.cell_hot_search, getParentView(), false);
        rvDataList = (RecyclerView) contentView.findViewById(R.id.rv_hot_search_list);
        initRecyclerView();
        setListener();
        addCellView(contentView);
    }

    private void initRecyclerView() {
        mAdapter = new HotSearchAdapter(R.layout.cell_hot_search_item, dataList);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        rvDataList.setLayoutManager(layoutManager);
        mAdapter.bindToRecyclerView(rvDataList);
        mAdapter.setNewData(dataList);
    }

    private void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes into dataList because the adapter displays that very
            // list.
            SchemaKeywordRankBean keywordRankBean = dataList.get(position);
            if (!TextUtils.isEmpty(keywordRankBean.getSchema())) {
                NavigationHelper.goTo(getContext(), keywordRankBean.getSchema());
            } else if (getFragment().getActivity() instanceof SearchActivity) {
                ((SearchActivity)getFragment().getActivity()).setKeywordAndSearch(keywordRankBean.getKeyword(), 1);
            }
            // Logging runs after navigation, and any exception from it is printed and swallowed.
            // The rank sent is the grid position plus one, which can differ from pnLocalRank when
            // entries were skipped.
            try{
                PNViewEventRecorder.onClick("热门搜索-" + (position + 1), view);
                PNSensorsDataAPI.Companion.track("SearchClick", new JsonGenerator()
                        .put("log_ip_id", keywordRankBean.getLogId())
                        .put("log_ip_name", keywordRankBean.getKeyword())
                        .put("rank", position + 1)
                        .get()
                );
            }catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onResponse(Call<List<SchemaKeywordRankBean>> call, Response<List<SchemaKeywordRankBean>> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().size() > 0) {
                for (int i = 0; i < response.body().size(); i++) {
                    SchemaKeywordRankBean rankBean = response.body().get(i);
                    if (rankBean != null && !TextUtils.isEmpty(rankBean.getKeyword())) {
                        // The rank comes from the response index, not the count kept. If the
                        // second entry has no keyword, the kept entries show ranks 1, 3, 4 and so
                        // on.
                        rankBean.setPnLocalRank(i + 1);
                        dataList.add(rankBean);
                    }
                }
            }
        }
        // Runs for every response, so an unsuccessful or empty body just redraws whatever dataList
        // already holds.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<List<SchemaKeywordRankBean>> call, Throwable t) {
        // A failure is only logged, and the grid keeps its current contents.
        t.printStackTrace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never ran; cancelling drops a request that is still in flight.
        if (mHotSearchRequest != null) {
            mHotSearchRequest.cancel();
        }
    }

    class HotSearchAdapter extends BaseQuickAdapter<SchemaKeywordRankBean, BaseViewHolder> {

        public HotSearchAdapter(int layoutResId, List<SchemaKeywordRankBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SchemaKeywordRankBean item) {
            helper.<TextView>getView(R.id.tv_hot_search_item_name)
                    .setText(item.getKeyword());
            ImageView rankImage = helper.getView(R.id.iv_hot_search_item_rank);
            // Ranks 1 to 3 get the red badge and later ranks the grey one, e.g. rank 3 is red and
            // rank 4 grey.
            if (item.getPnLocalRank() <= 3) {
                rankImage.setImageResource((R.drawable.shape_red_gradient));
            } else {
                rankImage.setImageResource((R.drawable.shape_grey_gradient));
            }
            helper.<TextView>getView(R.id.tv_hot_search_item_rank)
                    .setText(String.valueOf(item.getPnLocalRank()));
        }
    }
}
