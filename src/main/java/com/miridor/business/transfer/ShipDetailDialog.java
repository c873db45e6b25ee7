package com.miridor.business.transfer;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Lists the shipments of a transfer: one line each, with the count and what ShipEditCell sent as
 * its supplement (courier and number, or "自送").
 */
public class ShipDetailDialog extends Dialog {

    public ShipDetailDialog(Context context, JSONArray ships) {
        super(context);
        setTitle("发货详情");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < ships.size(); i++) {
            JSONObject ship = ships.getJSONObject(i);
            TextView line = new TextView(context);
            line.setText(String.format("%d张\t%s", ship.getIntValue("amount"), ship.getString("supplement")));
            layout.addView(line);
        }
        setContentView(layout);
    }
}
