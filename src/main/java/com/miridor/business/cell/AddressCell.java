/*
 * Shows one address row, with an address icon, from the JSON a cell receives. It uses the
 * top-level "address" string and falls back to the "address" inside a nested "venue" object. When
 * neither holds text, no view is added.
 */
package com.miridor.business.cell;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.util.widget.BasicItemView;

/**
 * 地址模块
 */

public class AddressCell extends Cell{

    public AddressCell(CellFragment cellFragment) {
        super(cellFragment);
    }


    @Override
    public void onCellChanged(JSONObject o) {
        super.onCellChanged(o);
        if (o != null && o instanceof JSONObject) {
            String address = o.getString("address");
            BasicItemView address_item = new BasicItemView(getContext());
            address_item.mIvIcon.setVisibility(View.VISIBLE);
            address_item.mIvIcon.setImageResource(R.drawable.icon_address);
            // The row is built before this check, so it is dropped unused when neither address has
            // text.
            if (!TextUtils.isEmpty(address)) {
                address_item.mText1.setText(address);
                addCellView(address_item);
            } else if (o.getJSONObject("venue") != null) {
                JSONObject venue = o.getJSONObject("venue");
                if (!TextUtils.isEmpty(venue.getString("address"))) {
                    address_item.mText1.setText(venue.getString("address"));
                    addCellView(address_item);
                }
            }

        }
    }
}
