/*
 * Shows a category picker as a filter dialog: a three-column grid of category names, with the
 * current one drawn highlighted. Callers fill it with setData and mark the selection with
 * setCurrentItem, which redraws the grid. Tapping a cell reports that cell's position to the
 * inherited filter listener and then closes the dialog, so the caller maps the position back to
 * its own list.
 */
package com.miridor.home.category.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.business.filter.FilterDialog;
import com.miridor.lib.model.PnConfig;

import java.util.ArrayList;
import java.util.List;

public class CategoryMoreDialog extends FilterDialog<Integer> {

    private TextView mTvCategoryAll;
    private ImageView mBtnClose;
    private RecyclerView mRecyclerView;

    private View view;
    /**
     * Backing list shared by reference with the adapter. setData changes its contents in place, so
     * the adapter sees the new entries.
     */
    private List<PnConfig.CategoriesBean> mDatas=new ArrayList<>();
    private CategoryAdapter mAdapter;
    private PnConfig.CategoriesBean mCurrentItem;

    public CategoryMoreDialog(Activity activity) {
        super(activity);
        // Inflated against the dialog's filter parent without attaching it. It is handed over by
        // setFilterView only after the views and listeners are set up.
        view=getLayoutInflater().inflate(R.layout.layout_category_home_more,getFilterViewParent(),false);
        findViews();
        setListener();
        setFilterView(view);
    }

    private void findViews() {
        mTvCategoryAll=view.findViewById(R.id.tv_category_all);
        mBtnClose=view.findViewById(R.id.btn_close);
        mRecyclerView=view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        mAdapter=new CategoryAdapter(R.layout.item_category_home,mDatas);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setData(List<PnConfig.CategoriesBean> list){
        mDatas.clear();
        // There is no adapter refresh here, so the grid shows the new data on the next notify,
        // such as the one setCurrentItem triggers.
        mDatas.addAll(list);
    }

    public void setCurrentItem(PnConfig.CategoriesBean item){
        mCurrentItem=item;
        // Rebinds every cell, so the old highlight is cleared and the new one drawn.
        updateView();
    }

    private void updateView() {
        mAdapter.notifyDataSetChanged();
    }


    private void setListener() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a tap neither reports anything nor dismisses the dialog.
                if(mListener!=null){
                    // Passes the adapter position, which is the index into the list given to
                    // setData, matching the dialog's Integer result type.
                    mListener.onFilter(CategoryMoreDialog.this,position);
                    dismiss();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_all_date:
                if(mListener!=null ){
                }
                break;
        }
    }

    class CategoryAdapter extends BaseQuickAdapter<PnConfig.CategoriesBean, BaseViewHolder>{
        public CategoryAdapter(int layoutResId, List<PnConfig.CategoriesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PnConfig.CategoriesBean item) {
            TextView textView=helper.getView(R.id.tv_category);
            // Compares ids rather than object identity, so a current item taken from another list
            // instance still highlights. A null current item leaves every cell gray.
            if(mCurrentItem!=null && mCurrentItem.getId()==item.getId()){
                textView.setBackgroundResource(R.drawable.corner_white_storke_red);
                textView.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.text_red));
            }else {
                textView.setBackgroundResource(R.drawable.corner_white_stroke_gray);
                textView.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.text_1));
            }
            textView.setText(item.getName());
        }
    }

}
