/*
 * Adds a "view more details" row whenever the cell gets non-null data, and opens the detail-more
 * page for the activity shown by the hosting fragment when the row is tapped.
 */
package com.miridor.business.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.util.widget.BasicItemView;

public class LoadMoreCell extends Cell implements View.OnClickListener {

    public LoadMoreCell(CellFragment cellFragment) {

        super(cellFragment);

    }

    @Override

    public void onCellChanged(JSONObject jsonObject) {

        super.onCellChanged(jsonObject);

        if (jsonObject != null && jsonObject instanceof JSONObject) {

            BasicItemView view = new BasicItemView(getContext());

            view.mText1.setText("查看更多详情");

            view.setOnClickListener(this);

            addCellView(view);

        }

    }

    @Override
    public void onClick(View view) {
        HttpURL url = new HttpURL("soltebex://activity_detail_more");
        // The cast requires the host to be an ActivityDetailFragment, or a ClassCastException is
        // thrown. The id goes under the "id" query name that ActivityDetailMoreFragment reads from
        // its scheme.
        url.addQueryParam("id", "" + ((ActivityDetailFragment)getFragment()).mActivityId);
        startActivity(url.toString());
    }
}
