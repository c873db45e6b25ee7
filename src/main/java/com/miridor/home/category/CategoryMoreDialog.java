/*
 * Category picker built on FilterDialog: it inflates a panel containing a three-column grid, hands
 * the panel to the base dialog, and fills the grid from a list it owns and shares with the
 * adapter. setData replaces that list's contents without redrawing; setCurrentItem records the
 * selected category and redraws, so the selection is matched against the new data. Tapping a cell
 * reports its position, boxed as Integer, to the inherited listener and dismisses the dialog.
 */
package com.miridor.home.category;

import android.app.Activity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.business.filter.FilterDialog;
import com.miridor.lib.model.PnConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类管理
 */
public class CategoryMoreDialog extends FilterDialog<Integer> {
    /**
     * Inflated against the filter parent for layout parameters but not attached; setFilterView
     * passes it to the base dialog.
     */
    private View view;
    private TextView mTvCategoryAll;
    private ImageView mBtnClose;
    private RecyclerView mRecyclerView;

    private CategoryAdapter mAdapter;
    /**
     * The same list instance the adapter renders, so changing it in place changes what the grid
     * shows.
     */
    private List<PnConfig.CategoriesBean> mDatas = new ArrayList<>();
    /**
     * Compared by id, not by reference, when cells are drawn.
     */
    private PnConfig.CategoriesBean mCurrentItem;

    public CategoryMoreDialog(Activity activity) {
        super(activity);
        // Inflation must come first because findViews reads from view, and findViews must precede
        // setListener, which uses mRecyclerView.
        view = getLayoutInflater().inflate(R.layout.layout_category_home_more, getFilterViewParent(), false);
        findViews();
        setListener();
        setFilterView(view);
    }

    private void findViews() {
        mTvCategoryAll = (TextView) view.findViewById(R.id.tv_category_all);
        mBtnClose = (ImageView) view.findViewById(R.id.btn_close);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new CategoryAdapter(R.layout.item_category_home, mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<PnConfig.CategoriesBean> data) {
        // Does not notify the adapter; the grid redraws on the next setCurrentItem call. Passing
        // null makes addAll throw NullPointerException after the list is already cleared.
        mDatas.clear();
        mDatas.addAll(data);
    }

    public void setCurrentItem(PnConfig.CategoriesBean currentItem) {
        mCurrentItem = currentItem;
        updateView();
    }

    private void updateView() {
        mAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener a tap does nothing and the dialog stays open.
                if (CategoryMoreDialog.this.mListener != null) {
                    // The value reported is the adapter position; with three columns, position 4
                    // is the middle cell of the second row.
                    CategoryMoreDialog.this.mListener.onFilter(CategoryMoreDialog.this, position);
                    CategoryMoreDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_all_date) {
            if (mListener != null) {
            }
        }
    }

    class CategoryAdapter extends BaseQuickAdapter<PnConfig.CategoriesBean, BaseViewHolder> {

        public CategoryAdapter(int layoutResId, List<PnConfig.CategoriesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PnConfig.CategoriesBean item) {
            TextView textView = helper.getView(R.id.tv_category);
            // Example: if the current item has id 5, every cell whose item has id 5 gets the red
            // stroke and red text, and all other cells get the gray stroke and the default text
            // color.
            if (mCurrentItem != null && mCurrentItem.getId() == item.getId()) {
                textView.setBackgroundResource(R.drawable.corner_white_storke_red);
                textView.setTextColor(CategoryMoreDialog.this.getContext().getResources().getColor(R.color.text_red));
            } else {
                textView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                textView.setTextColor(CategoryMoreDialog.this.getContext().getResources().getColor(R.color.text_1));
            }
            // The text is set on every bind because grid cells are recycled for different items.
            textView.setText(item.getName());
        }
    }
}
