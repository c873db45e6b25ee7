/*
 * Shows one row with three shortcut labels, and each label opens a different scheme URL when
 * tapped. The row is inflated and wired on the first getView call. The same view is then returned
 * every time, so the listeners are attached only once.
 */
package com.miridor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miridor.android.R;
import com.miridor.lib.cell.AdapterCell;
import com.miridor.lib.cell.CellFragment;

public class HomeIconCell extends AdapterCell implements View.OnClickListener{
    private HomeIconAdapter mAdapter;
    /**
     * Caches the inflated row. onClick's parameter, also named v, hides this field inside that
     * method.
     */
    private View v;
    public HomeIconCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new HomeIconAdapter();
        addCellAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Here v is the tapped label, and its id picks the URL. Any other id does nothing.
        switch (v.getId()){
            case R.id.tv_hot:
                startActivity("soltebex://ticket_hot");
                break;
            case R.id.tv_discount:
                startActivity("soltebex://ticket_discount");
                break;
            case R.id.tv_sell:
                startActivity("soltebex://sale_search");
                break;
        }
    }

    private class HomeIconAdapter extends BaseAdapter{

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
            // A disabled row does not fire the shared list's item-click listener, so only the
            // three label listeners respond to taps.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored: the cached view is built once and reused.
            if(v == null){
                v = LayoutInflater.from(getContext()).inflate(R.layout.cell_home_icon,parent,false);
                v.findViewById(R.id.tv_hot).setOnClickListener(HomeIconCell.this);
                v.findViewById(R.id.tv_discount).setOnClickListener(HomeIconCell.this);
                v.findViewById(R.id.tv_sell).setOnClickListener(HomeIconCell.this);
            }
            return v;
        }
    }
}
