/*
 * Shows keyword search results as a list. A change event whose action is "search" stores its value
 * in mQuery and calls reset. The adapter's createRequest then sends mQuery as the keyword
 * parameter. Each row shows the item's name. A click on a row with a non-zero id opens the detail
 * page, passing that id as a query parameter.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.list.ListCell;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.RichRequest;

/**
 * 搜索结果 product list cell
 */
public class PurchaseSearchResultListCell extends ListCell {

    /**
     * Latest search text. It stays null until the first search event, and createRequest reads it
     * each time a request is built.
     */
    private String mQuery;

    public PurchaseSearchResultListCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCellChanged(JSONObject data) {
        super.onCellChanged(data);
        // A null payload or any other action leaves the query as it is; only search events replace
        // it and reset the list.
        if(data != null && "search".equals(data.getString("action"))) {
            mQuery = data.getString("value");
            reset();
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return new PurchaseSearchResultAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // getItemId returns 0 for items that are not JSONObject, and fastjson's getLongValue gives
        // 0 when "id" is missing, so such rows open nothing.
        if(id == 0) {
            return;
        }
        pullToRefreshListView.getHeaderViewsCount();
        HttpURL httpURL = new HttpURL("soltebex://activity_detail");
        httpURL.addQueryParam("id", String.valueOf(id));
        startActivity(httpURL.toString());
    }

    private class PurchaseSearchResultAdapter extends ListAdapter {
        @Override
        public long getItemId(int position) {
            Object item = getItem(position);
            if(item instanceof JSONObject) {
                return ((JSONObject)getItem(position)).getLongValue("id");
            }
            return 0;
        }

        @Override
        protected View createListItemView(JSONObject data, View convertView, ViewGroup parent) {

            View view;
            ViewHolder holder;
            // A recycled view is reused only when its tag is a ViewHolder; otherwise a new row is
            // inflated and tagged so later binds can reuse it.
            if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
                holder = new ViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_purchase_search_result_item, parent, false);
                holder.tvText = (TextView) view.findViewById(com.miridor.share.R.id.tv_text);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.tvText.setText(data.getString("name"));
            return view;
        }

        @Override
        public RichRequest createRequest() {
            RichRequest request = new RichRequest("https://api.ticketing.example/v1/activities");
            // Before any search event mQuery is still null, so the keyword parameter is built from
            // a null value.
            request.addParam("keyword", mQuery);
            return request;
        }

        class ViewHolder {
            TextView tvText;
        }
    }
}
