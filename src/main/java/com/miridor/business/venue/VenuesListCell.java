/*
 * Lists venues in a pull-to-refresh list and opens a venue's detail screen on tap. The adapter
 * builds the venues request and binds each JSON item to a row. It also gives each row its venue id
 * as the item id, and onItemClick uses that id to build the detail link.
 */
package com.miridor.business.venue;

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
import com.miridor.lib.view.NetworkImageView;

public class VenuesListCell extends ListCell {


    public VenuesListCell(CellFragment fragment) {
        super(fragment);
    }
    @Override
    public ListAdapter getAdapter() {
        return new VenueAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        pullToRefreshListView.getHeaderViewsCount();

        // getItemId returns 0 for non-JSON items and for items without an id, so such taps open
        // nothing.
        if (id == 0) {
            return;
        }
        HttpURL url = new HttpURL("soltebex://venue_detail");

        url.addQueryParam("id", String.valueOf(id));

        this.startActivity(url.toString());

    }


    public class VenueAdapter extends ListAdapter {

        /**
         * fastjson's getLongValue yields 0 for a missing "id", so a venue without one cannot be
         * opened.
         */
        @Override
        public long getItemId(int position) {

            if (this.getItem(position) instanceof JSONObject) {
                JSONObject json = (JSONObject) this.getItem(position);
                return json.getLongValue("id");
            }

            return 0;
        }

        class ViewHolder {
            NetworkImageView ivIcon;
            TextView tvName;
            TextView tvAddress;
            TextView tvNum;
        }

        @Override
        public RichRequest createRequest() {
            return new RichRequest("https://api.ticketapp.example/v1/venues");
        }

        @Override
        protected View createListItemView(JSONObject data, View convertView, ViewGroup parent) {

            View view = null;
            ViewHolder viewHolder = null;
            // A recycled row is reused only if its tag is this ViewHolder type; otherwise the
            // layout is inflated again and the holder is saved as its tag.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
                viewHolder = (ViewHolder) convertView.getTag();
                view = convertView;
            } else {
                viewHolder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.list_venue_item, parent, false);
                // 场馆名称
                viewHolder.ivIcon = (NetworkImageView) view.findViewById(R.id.iv_icon);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                // 场馆地址
                viewHolder.tvAddress = (TextView) view.findViewById(R.id.tv_address_diy);
                // 近期演出场数
                viewHolder.tvNum = (TextView) view.findViewById(R.id.tv_num);
                view.setTag(viewHolder);
            }

            viewHolder.ivIcon.setImageUrl(data.getString("avatar"));
            viewHolder.tvName.setText(data.getString("name"));
            viewHolder.tvAddress.setText(data.getString("address"));
            // A missing activitiesNum reads as 0, so the row then shows a count of 0.
            viewHolder.tvNum.setText("近期" + data.getIntValue("activitiesNum") + "场");
            return view;
        }

    }
}
