/*
 * Loads recommended items through a ListAdapter subclass that builds its request in createRequest
 * and draws each JSON item in createListItemView. The cell registers itself as the item-click
 * listener of the whole container ListView, so taps on rows of any cell reach onItemClick. There,
 * the ERROR row and the refresh action both reset the adapter, and a row with a nonzero id opens a
 * detail page.
 */
package com.miridor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.util.base.Utils;
import com.miridor.util.cell.AdapterCell;
import com.miridor.util.cell.AdapterCellFragment;
import com.miridor.util.cell.CellFragment;
import com.miridor.util.list.BaseListAdapter;
import com.miridor.util.list.ListAdapter;
import com.miridor.util.network.HttpURL;
import com.miridor.util.network.RichRequest;
import com.miridor.util.widget.NetworkImageView;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendListCell extends AdapterCell implements AdapterView.OnItemClickListener {

    private RecommendAdapter mRecommendAdapter;

    public RecommendListCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRecommendAdapter = new RecommendAdapter();
        addCellAdapter(mRecommendAdapter);
        // The listener is set only when the fragment is an AdapterCellFragment. Because it sits on
        // the shared ListView, rows from other cells arrive here too unless they are disabled.
        if(getFragment() instanceof AdapterCellFragment){
            ((AdapterCellFragment)getFragment()).getContainerListView().setOnItemClickListener(this);
        }
    }

    @Override
    public void onCellChanged(JSONObject data) {
        super.onCellChanged(data);
        // org.json optString returns "" when "action" is absent, so the check never sees null.
        if(data != null && "refresh".equals(data.optString("action"))){
            mRecommendAdapter.reset();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ERROR sentinel is compared by identity, and a tap on it calls reset. Its id is 0, so
        // it never opens a detail page.
        if(parent.getItemAtPosition(position) == BaseListAdapter.ERROR){
            mRecommendAdapter.reset();
        }
        // getItemId returns 0 for non-object rows and for objects without "id", so only real items
        // with a nonzero id open the detail screen.
        if(id != 0) {
            HttpURL url = new HttpURL("soltebex://activity_detail");
            url.addQueryParam("activityId", String.valueOf(id));
            // The detail URL carries both the id and the whole item serialized as JSON.
            url.addQueryParam("activity", ((JSONObject)parent.getAdapter().getItem(position)).toString());
            startActivity(url.toString());
        }
    }

    /**
     * Caches the child views of an inflated row, so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        NetworkImageView ivPost;
        TextView tvName;
        TextView tvAddress;
        TextView tvTime;
        TextView tvPrice;
        View layPrice;
    }

    private class RecommendAdapter extends ListAdapter {
        public RecommendAdapter() {
            super();
        }

        @Override
        public long getItemId(int position) {
            // For {"id":42} this returns 42. For a non-object item, or an object without "id", it
            // returns 0.
            return  getItem(position) instanceof  JSONObject?((JSONObject)getItem(position)).optLong("id"):0;
        }

        @Override
        protected View createListItemView(JSONObject obj, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View v = convertView;
            // A recycled view is reused only when its tag is a ViewHolder. Any other view is
            // replaced by a fresh inflation.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_recommend_item, parent, false);

                holder.ivPost = (NetworkImageView) v.findViewById(R.id.iv_poster);
                holder.tvName = (TextView) v.findViewById(R.id.tv_name);
                holder.tvAddress = (TextView) v.findViewById(R.id.tv_address);
                holder.tvTime = (TextView) v.findViewById(R.id.tv_time);
                holder.tvPrice = (TextView) v.findViewById(R.id.tv_price);
                holder.layPrice = v.findViewById(R.id.lay_price);

                v.setTag(holder);
            }

            holder.ivPost.setImageUrl(obj.optString("poster"));
            JSONArray events = obj.optJSONArray("events");
            if(events != null && events.length() > 0) {
                JSONObject jsonObject = events.optJSONObject(0);
                // The time comes from the first event's "start", which SimpleDateFormat formats as
                // epoch milliseconds. When there are no events the text is cleared, so a recycled
                // row does not show the previous item's date.
                holder.tvTime.setText(simpleDateFormat.format(jsonObject.optLong("start")));
            } else {
                holder.tvTime.setText("");
            }
            holder.tvName.setText(obj.optString("name"));
            holder.tvAddress.setText(obj.optString("venueName"));
            // optDouble returns NaN when "lowPrice" is missing or not a number, and in that case
            // the whole price block is hidden.
            Double price = obj.optDouble("lowPrice");
            if(!Double.isNaN(price)){
                holder.tvPrice.setText(Utils.valueOf(price));
                holder.layPrice.setVisibility(View.VISIBLE);
            }
            else{
                holder.layPrice.setVisibility(View.GONE);
            }
            return v;
        }

        @Override
        public RichRequest createRequest() {
            // The adapter issues this request to fetch the recommended items that
            // createListItemView renders.
            return new RichRequest("http://api.tickets.example/v1/home/recommends");
        }
    }
    /**
     * Instance initializers run during construction, so this formatter exists before any row is
     * drawn even though it is declared last. It prints a four-digit year, a two-digit month and a
     * two-digit day.
     */
    private SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy年MM月dd日");
}
