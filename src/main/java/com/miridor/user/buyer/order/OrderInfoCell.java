/*
 * Shows the order number and creation time. Nothing is built in onCreate. Every onCellChanged
 * payload inflates a new layout, fills it from the order's "id" and "addTime", and adds it through
 * addCellView.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class OrderInfoCell extends Cell {
    /**
     * Formats in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView mTvOrderNo;
    private TextView mTvOrderTime;
    private View v;

    public OrderInfoCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        // The fastjson payload is a Map, so org.json's Map constructor converts it for bindData.
        JSONObject data = param == null ? null : new JSONObject(param);
        if (data != null) {
            bindData(data);
        }
    }
    private void bindData(JSONObject jsonObject) {
        v = LayoutInflater.from(getContext()).inflate(R.layout.cell_order_info, getParentView(), false);
        mTvOrderNo = (TextView) v.findViewById(R.id.tv_order_no);
        mTvOrderTime = (TextView) v.findViewById(R.id.tv_order_time);
        // addTime is read as epoch milliseconds. A missing value gives 0, the epoch itself.
        Date data = new Date(jsonObject.optLong("addTime"));
        mTvOrderTime.setText(simpleDateFormat.format(data));
        // A missing id shows as "0".
        mTvOrderNo.setText(String.valueOf(jsonObject.optLong("id")));
        addCellView(v);
    }
}
