/*
 * List cell for the home activity list, built on the cell framework. onCreate registers a
 * RecommendAdapter with the host. When the host is an AdapterCellFragment, it also makes this cell
 * the click handler of the host's container list. The adapter builds its request against a fixed
 * recommends endpoint and binds each JSON row into a recycled item_activity view. A cell change
 * with action refresh, a click on the error row and the retry button all call the adapter's reset.
 * A click on a row with a non-zero id opens the activity detail link, passing the id and the row's
 * JSON.
 */
package com.miridor.home.entrance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miridor.android.R;
import com.miridor.config.ConfigHelper;
import com.miridor.enums.SaleStatus;
import com.miridor.util.adapter.BasicAdapter;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.AdapterCell;
import com.miridor.lib.cell.AdapterCellFragment;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.list.ListAdapter;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.RichRequest;
import com.makeramen.roundedimageview.RoundedImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 首页活动列表cell
 */
public class RecommendListCell extends AdapterCell implements AdapterView.OnItemClickListener {
	/**
	 * Created in onCreate. onCellChanged and onItemClick rely on onCreate having run first.
	 */
	private RecommendAdapter mRecommendAdapter;

	public RecommendListCell(CellFragment host) {
		super(host);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mRecommendAdapter = new RecommendAdapter();
		addCellAdapter(mRecommendAdapter);

		// Only an AdapterCellFragment host exposes the container list. With any other host, this
		// cell receives no item clicks.
		if (getFragment() instanceof AdapterCellFragment) {
			((AdapterCellFragment) getFragment()).getContainerListView().setOnItemClickListener(this);
		}
	}

	@Override
	public void onCellChanged(JSONObject data) {
		super.onCellChanged(data);

		if (data != null) {
			// Only the refresh action resets the adapter. A null payload or any other action is
			// ignored.
			if ("refresh".equals(data.getString("action"))) {
				mRecommendAdapter.reset();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the error row reloads the list.
		if (parent.getItemAtPosition(position) == BasicAdapter.ERROR) {
			mRecommendAdapter.reset();
		}
		// getItemId returns 0 for non-JSON rows and for rows without an id, because fastjson's
		// getLongValue gives 0 for a missing key. Such rows open nothing.
		if(id != 0){
			HttpURL url = new HttpURL("ticketapp://activity_detail");
			url.addQueryParam("activityId", String.valueOf(id));
			// The whole row JSON is sent as the activity parameter along with the id.
			url.addQueryParam("activity", ((JSONObject)parent.getAdapter().getItem(position)).toString());
			startActivity(url.toString());
		}
	}

	/**
	 * Caches one row's child views on the row's tag, so recycled rows skip the findViewById calls.
	 */
	class ViewHolder {
		RoundedImageView ivPost;
		TextView tvTime;
		TextView tvName;
		TextView tvAddress;
		TextView tvPrice;
		View layPrice;
		TextView ivSell;
		ImageView ivIcon;
	}

	private class RecommendAdapter extends ListAdapter {
		public RecommendAdapter() {
		}

		@Override
		public long getItemId(int position) {
			// Rows that are not JSON objects get id 0, which onItemClick treats as not clickable.
			return getItem(position) instanceof JSONObject ? ((JSONObject) getItem(position)).getLongValue("id") : 0;
		}

		@Override
		protected View createListItemView(JSONObject obj, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View v;
			// A recycled view is reused only if its tag is a ViewHolder. The empty and error views
			// set no tag, so they are replaced by a fresh item view.
			if (convertView != null && convertView.getTag() != null
					&& convertView.getTag() instanceof ViewHolder) {
				holder = (ViewHolder) convertView.getTag();
				v = convertView;
			} else {
				holder = new ViewHolder();
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);

				holder.ivPost = (RoundedImageView) v.findViewById(R.id.iv_poster);
				holder.tvName = (TextView) v.findViewById(R.id.tv_name);
				holder.tvAddress = (TextView) v.findViewById(R.id.tv_address_diy);
				holder.tvTime = (TextView) v.findViewById(R.id.tv_time);
				holder.tvPrice = (TextView) v.findViewById(R.id.tv_price);
				holder.layPrice = v.findViewById(R.id.lay_price);
				holder.ivSell = (TextView) v.findViewById(R.id.iv_sell);
				holder.ivIcon = (ImageView) v.findViewById(R.id.iv_icon);

				v.setTag(holder);
			}

			Glide.with(RecommendListCell.this.getContext()).load(obj.getString("poster")).into(holder.ivPost);

			JSONArray events = obj.getJSONArray("events");
			// The time range spans the first and the last event's start, so for events starting at
			// 100 and 200 it formats 100 to 200. With no events the text is cleared, so a recycled
			// row does not show a stale time.
			if (events != null && events.size() > 0) {
				holder.tvTime.setText(Utils.formatePeriod(events.getJSONObject(0).getLongValue("start"),
						events.getJSONObject(events.size() - 1).getLongValue("start")));
			} else {
				holder.tvTime.setText("");
			}
			holder.tvName.setText(String.format("[%s]%s", CityHelper.getCityName(obj.getLongValue("cityId")), obj.getString("name")));
			holder.tvAddress.setText(obj.getString("venueName"));
			// A missing lowPrice hides the price block.
			Double price = obj.getDouble("lowPrice");
			if (price != null) {
				holder.tvPrice.setText(Utils.valueOf(price));
				holder.layPrice.setVisibility(View.VISIBLE);
			} else {
				holder.layPrice.setVisibility(View.GONE);
			}

			// Each known sale status shows the badge with its own text and background. Stop-sale
			// also hides the price block, and any other status hides the badge.
			if (obj.getIntValue("status") == SaleStatus.OnSale.code) {
				holder.ivSell.setVisibility(View.VISIBLE);
				holder.ivSell.setText("售票中");
				holder.ivSell.setBackgroundResource(R.drawable.corner_blue);
			} else if (obj.getIntValue("status") == SaleStatus.OnReservation.code) {
				holder.ivSell.setVisibility(View.VISIBLE);
				holder.ivSell.setText("预售中");
				holder.ivSell.setBackgroundResource(R.drawable.corner_orange);
			} else if (obj.getIntValue("status") == SaleStatus.Expired.code) {
				holder.ivSell.setVisibility(View.VISIBLE);
				holder.ivSell.setText("已过期");
				holder.ivSell.setBackgroundResource(R.drawable.corner_overdue);
			} else if (obj.getIntValue("status") == SaleStatus.StopSale.code) {
				holder.ivSell.setVisibility(View.VISIBLE);
				holder.ivSell.setText("已停售");
				holder.ivSell.setBackgroundResource(R.drawable.corner_overdue);
				holder.layPrice.setVisibility(View.GONE);
			} else {
				holder.ivSell.setVisibility(View.GONE);
			}

			// Clears any icon load left from the row's previous use before deciding whether to
			// load a new one.
			Glide.with(RecommendListCell.this.getFragment()).clear(holder.ivIcon);
			if (ConfigHelper.activityIcons != null){
				// The row's icon key is looked up in the configured icon map. A key with no entry
				// leaves the icon cleared.
				String activityIcon = ConfigHelper.activityIcons.getString(obj.getString("icon"));
				if (!TextUtils.isEmpty(activityIcon)){
					Glide.with(RecommendListCell.this.getFragment()).load(activityIcon).into(holder.ivIcon);
				}
			}

			return v;
		}

		@Override
		public RichRequest createRequest() {
			// The adapter builds its request against this fixed recommends endpoint.
			return new RichRequest("https://api.ticketapp.example/v1/home/recommends");
		}

		@Override
		protected View getEmptyView(ViewGroup parent, View convertView) {
			// The empty state and the error state reuse the search list's empty and error layouts.
			return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_empty, parent, false);
		}

		@Override
		protected View getErrorView(ViewGroup parent, View convertView) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_error, parent, false);
			v.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retry resets the adapter, the same as a refresh action in onCellChanged.
					reset();
				}
			});

			return v;
		}
	}
}
