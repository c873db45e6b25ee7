/*
 * Adds one non-clickable row to a cell-based fragment. onCreate registers an inner adapter with
 * the cell, and that adapter inflates the recommend layout once and returns that same view on
 * every later getView call.
 */
package com.miridor.home.entrance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miridor.android.R;
import com.miridor.lib.cell.AdapterCell;
import com.miridor.lib.cell.CellFragment;

public class RecommendLabelCell extends AdapterCell{
    private View mLabelView;
    private LabelAdapter mLabelAdapter;
    public RecommendLabelCell(CellFragment cellFragment) {
        super(cellFragment);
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
        public boolean isEnabled(int position) {
            return false;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // The view is cached in the outer cell's field, so convertView is ignored and the
            // layout is inflated only on the first call; with a count of 1, only position 0 ever
            // asks for it.
            if (mLabelView == null) {
                mLabelView = LayoutInflater.from(getContext()).inflate(R.layout.cell_recommend, parent,false);
            }
            return mLabelView;
        }
    }
}
