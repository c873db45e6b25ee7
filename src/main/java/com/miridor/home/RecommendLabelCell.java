/*
 * Shows one static row from the cell_recommend layout, with no data and no click handling. The
 * view is inflated on the first getView call and returned on every later call.
 */
package com.miridor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miridor.android.R;
import com.miridor.util.cell.AdapterCell;
import com.miridor.util.cell.CellFragment;

public class RecommendLabelCell extends AdapterCell {
    private LabelAdapter mLabelAdapter;
    private View mLabelView;
    public RecommendLabelCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLabelAdapter = new LabelAdapter();
        addCellAdapter(mLabelAdapter);
    }

    private class LabelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            // A disabled row keeps the shared ListView's item-click listener, installed by
            // RecommendListCell, from firing for this row.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so the list always gets back this single cached view.
            if(mLabelView == null){
                mLabelView = LayoutInflater.from(getContext()).inflate(R.layout.cell_recommend,parent,false);
            }
            return mLabelView;
        }
    }
}
