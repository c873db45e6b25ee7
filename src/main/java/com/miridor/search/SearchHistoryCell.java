/*
 * Shows stored search history as wrapping chips, newest first, and hides the whole block when
 * there is none. The cell registers itself as the single static listener of SearchHistoryHelper,
 * so every add, remove or clear reruns refreshViews. Tapping a chip searches that text in the host
 * SearchActivity. The clear icon opens a confirmation dialog, and only its positive button clears
 * the history.
 */
package com.miridor.search;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHistoryCell extends Cell implements SearchHistoryHelper.HistoryChangeListener {
    private MaterialDialog dialog;
    private RecyclerView list;
    private ConstraintLayout clContainer;
    private SearchHistoryAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so refreshViews refills it in place and the
     * click handler reads tapped positions from it.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private ImageView mBtnCLearSearchHistory;

    public SearchHistoryCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The helper keeps one listener in a static field, so registering replaces any cell
        // registered before.
        SearchHistoryHelper.setChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) dialog.dismiss();
        // Dismissing the dialog and clearing the static listener keep the helper and window from
        // referring to this cell after destruction.
        SearchHistoryHelper.setChangeListener(null);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View cell = inflater.inflate(R.layout.cell_search_history_list, getParentView(), false);

        list = cell.findViewById(R.id.lay_list_container);
        clContainer = cell.findViewById(R.id.cl_search_history);

        initRecyclerView();

        setListener();

        mBtnCLearSearchHistory = cell.findViewById(R.id.tv_clear_history);
        mBtnCLearSearchHistory.setOnClickListener(v -> {
            PNViewEventRecorder.onClick("清除历史记录",v);
            popClearDialog();
        });

        addCellView(cell);
        // Runs once at creation so the chips and the container's visibility match stored history
        // before any change notification arrives.
        refreshViews();
    }

    private void popClearDialog() {
        // Any previous dialog is dismissed first, so repeated taps leave a single dialog, and
        // clearing runs only from its positive button.
        if (dialog != null) dialog.dismiss();
        dialog = new MaterialDialog.Builder(getContext())
                .theme(Theme.LIGHT)
                .content("确定清空搜索记录？")
                .positiveText("确定")
                .positiveColorRes(com.miridor.map.R.color.pn_theme_color)
                .negativeColorRes(com.miridor.lib.R.color.text_2)
                .negativeText("取消")
                .onPositive((dialog, which) -> clearHistory()).build();
        dialog.show();
    }

    private void clearHistory() {
        // The helper notifies this cell after clearing, so refreshViews empties the list and hides
        // the container.
        SearchHistoryHelper.clearHistory(getContext());
    }

    private void initRecyclerView() {
        mAdapter = new SearchHistoryAdapter(R.layout.cell_search_history_item, dataList);
        // Wrapping flex layout lets chips of different widths flow into rows, and the custom
        // manager reports no vertical scrolling, so the list does not scroll by itself.
        DisableScrollFlexboxLayoutManager manager = new DisableScrollFlexboxLayoutManager(getContext());
        manager.setFlexWrap(FlexWrap.WRAP);

        list.setLayoutManager(manager);
        mAdapter.bindToRecyclerView(list);
        mAdapter.setNewData(dataList);
    }

    private void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            try{
                // Taps act only when the host is a SearchActivity. They set the text and search
                // with tab 2, which also moves that entry to the newest position in history.
                if (getFragment().getActivity() instanceof SearchActivity){
                    ((SearchActivity) getFragment().getActivity()).setKeywordAndSearch(dataList.get(position),2);
                    PNViewEventRecorder.onClick("搜索记录",view);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    public void refreshViews() {
        dataList.clear();
        JSONArray history = SearchHistoryHelper.getHistory(getContext());
        // History is stored oldest first, so the loop runs backwards; a stored [a, b, c] shows as
        // c, b, a. Entries that are not objects are skipped.
        for (int i = history.length() - 1; i >= 0; i--) {
            JSONObject jsonObject = history.optJSONObject(i);
            if (jsonObject != null) {
                String query = jsonObject.optString("query");
                dataList.add(query);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The container is GONE when the list is empty, so the block takes no space on the page.
        if (dataList.size() > 0) {
            clContainer.setVisibility(View.VISIBLE);
        } else {
            clContainer.setVisibility(View.GONE);
        }
    }

    class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SearchHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView itemName = helper.getView(R.id.tv_history_item_name);
            itemName.setText(item);
        }
    }

    /**
     * Reports no vertical scrolling so the list does not scroll by itself.
     */
    class DisableScrollFlexboxLayoutManager extends FlexboxLayoutManager {

        public DisableScrollFlexboxLayoutManager(Context context) {
            super(context);
        }

        public DisableScrollFlexboxLayoutManager(Context context, int flexDirection) {
            super(context, flexDirection);
        }

        public DisableScrollFlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
            super(context, flexDirection, flexWrap);
        }

        public DisableScrollFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    /**
     * Called by SearchHistoryHelper after any history change.
     */
    @Override
    public void onChanged() {
        refreshViews();
    }
}
