/*
 * Renders an order's event timeline. On each change it removes its old view, sorts the entries of
 * "orderEvents" newest first and inflates one row per event into a new vertical LinearLayout. The
 * first row's indicator is marked current and the last row's is marked as the end. Each row shows
 * the event's supplement text and its formatted addTime.
 */
package com.miridor.user.buyer.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.util.DisplayUtil;
import com.miridor.share.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件列表
 *
 */
public class OrderSequencyCell extends Cell {
    /**
     * Rebuilt on every bindData call. It is not added to the cell when the status-2 early return
     * is taken.
     */
    private LinearLayout layout;
    /**
     * Uses the device's default time zone and locale when formatting addTime.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public OrderSequencyCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        JSONObject data = param == null ? null : new JSONObject(param);
        // Clears the previously added view first, so a null param or status 2 leaves the cell
        // empty instead of showing stale events.
        removeSelf();
        if (data != null) {
            bindData(data);
        }
    }

    /**
     * 绑定数据
     */

    private void bindData(JSONObject jsonObject) {

        layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 15dp top margin separates the timeline from the cell above.
        params.setMargins(0, DisplayUtil.dp2Px(getContext(), 15), 0, 0);
        layout.setBackgroundResource(R.color.white);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(Utils.dip2px(getContext(), 15), Utils.dip2px(getContext(), 10), Utils.dip2px(getContext(), 15), 0);

        // 状态为 2 的订单不显示订单流程
        if (jsonObject.optInt("status") == 2) {
            // The layout has been built but is never added, so the cell shows nothing for this
            // status.
            return;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("orderEvents");
        ArrayList<JSONObject> orderEvents = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {

            // Reads the array backwards. Because Collections.sort is stable, events with equal
            // addTime end up in reverse array order.
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                JSONObject orderEvent = jsonArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (orderEvent != null) {
                    orderEvents.add(orderEvent);
                }
            }
        }
        // 按照最近变更时间排序
        Collections.sort(orderEvents, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                // Comparing rhs before lhs gives descending order. A missing addTime reads as 0
                // and sorts last, e.g. times 5, 0 and 9 order as 9, 5, 0.
                return Long.compare(rhs.optLong("addTime"), lhs.optLong("addTime"));
            }
        });

        for (int i = 0; i < orderEvents.size(); i++) {
            JSONObject event = orderEvents.get(i);
            // Inflated against the parent only for layout params and not attached; it is added to
            // layout below.
            View v = LayoutInflater.from(getContext()).inflate(com.miridor.android.R.layout.cell_order_sequency_item, getParentView(), false);
            SequencyIndicatorView iv = (SequencyIndicatorView) v.findViewById(R.id.iv_indicator);
            // After sorting, index 0 is the newest event, so it is marked current. With a single
            // event, that row is both current and last.
            if (i == 0) {
                iv.setCurrent(true);
            } else {
                iv.setCurrent(false);
            }
            if (i == orderEvents.size() - 1) {

                iv.setIsLastOne(true);
            } else {
                iv.setIsLastOne(false);
            }
            TextView tvSupplement = (TextView) v.findViewById(com.miridor.android.R.id.tv_supplement);
            TextView tvAddTime = (TextView) v.findViewById(com.miridor.android.R.id.tv_add_time);
            tvSupplement.setText(event.optString("supplement"));
            tvAddTime.setText(simpleDateFormat.format(new Date(event.optLong("addTime"))));
            layout.addView(v);

        }
        // Added once after all rows, so an empty event list still adds an empty padded white
        // block.
        addCellView(layout);
    }
}
