/*
 * Shows a list of active cities fetched from the network, marks the currently selected one, and
 * lets the user pick another. Each view creation starts one request, and onSuccess swaps the
 * returned JSON array into mActiveCityArray and redraws through CityAdapter, which reads that
 * array directly. Tapping a row stores the city id with CityHelper, shows a toast and calls
 * finish(). mActiveCityRequest doubles as the pending marker: callbacks act only on the request it
 * holds, and onDestroy cancels it if it is still set.
 */
package com.miridor.city;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListFragment extends BaseFragment implements RequestListener, AdapterView.OnItemClickListener{
    private RichRequest mActiveCityRequest;
    private ListView mListActive;
    private JSONArray mActiveCityArray;
    private CityAdapter mActiveAdapter;
    private TextView mTvCurrentCity;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once in onCreate rather than onCreateView, so the same adapter is attached again
        // if the view is recreated; it keeps no data of its own and reads mActiveCityArray.
        mActiveAdapter = new CityAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_city_list, container, false);

        mTvCurrentCity = (TextView) v.findViewById(R.id.tv_current_city);
        mTvCurrentCity.setText(CityHelper.getCityName(CityHelper.instance().mCurrentCityId));

        mActiveCityRequest = new RichRequest("https://api.ticketapp.example/v1/cities/active", this);
        mListActive = (ListView) v.findViewById(R.id.grid_active);
        mListActive.setAdapter(mActiveAdapter);
        mListActive.setDivider(new ColorDrawable(getContext().getResources().getColor(com.miridor.share.R.color.light_gray)));
        mListActive.setDividerHeight(Utils.dip2px(getContext(), 1));
        HttpService.exec(mActiveCityRequest);
        mListActive.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        // The identity check drops responses for any request other than the one this fragment last
        // started; clearing the field afterwards leaves onDestroy nothing to cancel.
        if(mActiveCityRequest == request) {
            mActiveCityArray = new JSONArray(Utils.parseJSONArrayResponse(response));
            mActiveCityRequest = null;
            mActiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // A failed request leaves the list as it was, empty if nothing loaded earlier, and says so.
        if(mActiveCityRequest == request) {
            mActiveCityRequest = null;
            showToast("城市列表加载失败，请稍后重试");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mActiveCityRequest != null) {
            mActiveCityRequest.cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem returns null before the list loads or when the entry at that position is not a
        // JSON object, and then the tap does nothing.
        JSONObject jsonObject = mActiveAdapter.getItem(position);

        if (jsonObject != null) {
            // optInt yields 0 when the entry has no cityId, so that value would be stored as the
            // current city.
            CityHelper.setCurrentCityId(jsonObject.optInt("cityId"));
            showToast("城市切换为:" + jsonObject.optString("cityName"));

            finish();
        }
    }

    /**
     * Cached child views for one row, kept as the row's tag so a recycled row skips findViewById.
     */
    private class ViewHolder {
        ImageView imageView;
        TextView textView;
        JSONObject jsonObject;
    }

    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows until the first successful response sets the array.
            return mActiveCityArray != null ? mActiveCityArray.length() : 0 ;
        }

        @Override
        public JSONObject getItem(int position) {
            return mActiveCityArray != null ? mActiveCityArray.optJSONObject(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row is reused only if its tag is a ViewHolder; any other row is replaced
            // by a freshly inflated one that gets a new holder as its tag.
            if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_city_list,parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.jsonObject = getItem(position);

            if (viewHolder.jsonObject != null) {
                viewHolder.textView.setText(viewHolder.jsonObject.optString("cityName"));

                // Both branches set text color and icon visibility because rows are recycled, and
                // a row that last showed the current city must be reset. For example, with current
                // city 10, the row with cityId 10 gets the highlight color and a visible icon,
                // while a row with cityId 20 gets black text and no icon.
                if (CityHelper.instance().getCurrentCityId() == viewHolder.jsonObject.optLong("cityId")) {
                    viewHolder.textView.setTextColor(Color.parseColor("#ff6e45"));
                    viewHolder.imageView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.textView.setTextColor(Color.BLACK);
                    viewHolder.imageView.setVisibility(View.GONE);
                }
            }



            return convertView;
        }
    }
}
