/*
 * Paged, searchable list of activities; tapping one opens the transfer edit screen for that
 * activity. onCellChanged takes "search" actions, stores the keyword and category, and calls
 * reset, after which createRequest builds the query from those fields. Rows arrive as fastjson
 * objects and are copied into org.json objects for reading. When a search returns nothing, the
 * empty view offers to open the edit screen with the typed keyword as the activity name.
 */
package com.miridor.business.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.list.ListCell;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.RichRequest;
import com.miridor.lib.view.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishListCell extends ListCell {

	/**
	 * Zero or less means no category filter is sent.
	 */
	private int categoryId;
	public PublishListCell(CellFragment fragment) {
		super(fragment);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public ListAdapter getAdapter() {
		return new PublishListAdapter();
	}
	
	/**
	 * Empty means no keyword parameter is sent.
	 */
	private String keyword;


	@Override
	public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
		super.onCellChanged(param);
		JSONObject data = param == null ? null : new JSONObject(param);
		// Other actions are ignored; reset() reloads the list with the new filters.
		if (data != null && "search".equals(data.optString("action"))) {
			keyword = data.optString("keyword");
			categoryId = data.optInt("categoryId");
			reset();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// getItemId returns the row's "id", or 0 for items that are not JSON objects, so those
		// taps do nothing.
		if(id == 0)return;
		// The click position counts list headers but the adapter does not; with one header, a tap
		// at position 3 reads item 2.
		position = position - pullToRefreshListView.getHeaderViewsCount();
		if(mAdapter.getItem(position) instanceof com.alibaba.fastjson.JSONObject){
			gotoEditTicketActivity(new JSONObject((com.alibaba.fastjson.JSONObject) mAdapter.getItem(position)));
		}
	}
	
	/**
	 * The activity name and id travel as a JSON string in the "data" query parameter of the
	 * transfer edit route.
	 */
	public void gotoEditTicketActivity(JSONObject jsonObject){
		HttpURL httpURL = new HttpURL("soltebex://transfer_edit");
		JSONObject data = new JSONObject();
		try {
			data.put("activityName",jsonObject.optString("name"));
			data.put("activityId",jsonObject.optString("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		httpURL.addQueryParam("data", data.toString());
		startActivity(httpURL.toString());
	}

	public class PublishListAdapter extends ListAdapter{
		@Override
		public long getItemId(int position) {
			// The row's "id" as a long; any item that is not a JSON object gets 0.
			return getItem(position) instanceof com.alibaba.fastjson.JSONObject ? ((com.alibaba.fastjson.JSONObject)getItem(position)).getLongValue("id") : 0l;
		}
		
		@Override
		protected View createListItemView(com.alibaba.fastjson.JSONObject item, View convertView,
				ViewGroup parent) {
			JSONObject obj = new JSONObject(item);
			View v = null;
			ViewHolder holder = null;
			// Only a recycled view carrying this adapter's ViewHolder tag is reused; anything else
			// is inflated fresh.
			if (convertView == null||convertView.getTag() == null||!(convertView.getTag() instanceof ViewHolder)) {
				holder = new ViewHolder();
				v = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_publish_item, parent, false);
				holder.ivPost = (NetworkImageView) v.findViewById(R.id.iv_poster);
				holder.tvName = (TextView) v.findViewById(R.id.tv_name);
				holder.tvAddress = (TextView) v
						.findViewById(R.id.tv_address_diy);
				holder.tvTime = (TextView) v.findViewById(R.id.tv_time);
				holder.ivSell = (ImageView) v.findViewById(R.id.iv_sell);
				v.setTag(holder);
			}else {
				v = convertView;
				holder = (ViewHolder)v.getTag();
			}

			JSONArray events = obj.optJSONArray("events");
			// The period runs from the first event's start to the last event's start in array
			// order; with one event both ends are the same time.
			if (events != null && events.length() > 0) {
				holder.tvTime.setText(Utils.formatePeriod(events.optJSONObject(
						0).optLong("start"), events.optJSONObject(
								(events.length() - 1)).optLong("start")));
			} else {
				holder.tvTime.setText("");
			}

			holder.ivPost.setImageUrl(obj.optString("poster"));
			// The name is prefixed with the city name in brackets, as "[city]name".
			holder.tvName.setText(String.format("[%s]%s", CityHelper.getCityName(obj.optLong("cityId")), obj.optString("name")));
			holder.tvAddress.setText(obj.optString("venueName"));
			/** 活动状态：1.在售，4.预售 */
			if (obj.optInt("status") == 1) {
				holder.ivSell.setVisibility(View.VISIBLE);
				holder.ivSell.setImageResource(R.drawable.icon_sell);
			}else if(obj.optInt("status") == 4) {
				holder.ivSell.setVisibility(View.VISIBLE);
				holder.ivSell.setImageResource(R.drawable.icon_presell);
			} else {
				// Any other status hides the badge, so a recycled row does not keep an old one.
				holder.ivSell.setVisibility(View.GONE);
			}
			return v;
		}
		
		class ViewHolder{
			NetworkImageView ivPost;
			TextView tvName;
			TextView tvTime;
			TextView tvAddress;
			ImageView ivSell;
		}

		@Override
		public void setEmpty() {
			// The empty state is given an empty message.
			mDataSource.setEmpty("");
		}

		@Override
		protected View getEmptyView(ViewGroup parent, View convertView) {
			View v = null;
			// convertView is ignored and a new empty view is inflated each time.
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.transform_search_empty, parent, false);
			v.findViewById(R.id.tv_add_new).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Same route as gotoEditTicketActivity, but only the typed keyword is sent as
					// the name, with no id.
					HttpURL httpURL = new HttpURL("soltebex://transfer_edit");
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("activityName", PublishListCell.this.keyword);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					httpURL.addQueryParam("data", jsonObject.toString());
					PublishListCell.this.startActivity(httpURL.toString());
				}
			});
			return v;
		}

		@Override
		protected View getErrorView(ViewGroup parent, View convertView) {
			View v = null;
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_error, parent, false);
			v.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retry reruns the request with the current keyword and category.
					PublishListAdapter.this.reset();
				}
			});
			return v;
		}

		@Override
		public RichRequest createRequest() {
			RichRequest richRequest =  new RichRequest("https://api.tickets.example/v1/activities");
			// Only filters that are set are added, so with neither set the full activity list is
			// requested.
			if(!Utils.isTextEmpty(PublishListCell.this.keyword)){
				richRequest.addParam("keyword", PublishListCell.this.keyword);
			}
			if (PublishListCell.this.categoryId>0) {
				richRequest.addParam("categoryId", PublishListCell.this.categoryId);
			}
			
			return richRequest;
		}
	}
	
	

}
