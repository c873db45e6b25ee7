/*
 * Shows a list of coupons in an adapter cell fragment, either passed in by the fragment as JSON
 * with a preselected index (pick mode) or fetched from the server. onCreate picks the source: when
 * the "data" value parses, no request is made; otherwise it sends one and shows a cancellable
 * progress dialog, and onSuccess or onError dismiss it and clear mCouponRequest so onDestroy
 * cancels only a request still in flight. The inner adapter reads mData directly, so each
 * replacement of mData is followed by notifyDataSetChanged. In pick mode a tap returns the row
 * index to the calling activity, and onActivityResult puts an exchanged coupon on top with a short
 * slide-in.
 */
package com.miridor.business.coupon;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.AdapterCell;
import com.miridor.lib.cell.AdapterCellFragment;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListCell extends AdapterCell implements RequestListener,
		AdapterView.OnItemClickListener {
	/**
	 * Coupon objects the adapter shows; null means nothing is loaded yet, which getCount reports
	 * as zero rows.
	 */
	private JSONArray mData = null;
	/**
	 * Row whose checkbox is ticked in pick mode, read from the fragment's "index" value.
	 */
	private int mIndex = 0;
	private PickCouponAdapter mAdapter;
	private RichRequest mCouponRequest;
	/**
	 * True only when passed data and index both parsed; it controls the checkboxes and whether a
	 * tap returns a result.
	 */
	private boolean mPickMode;
	private ListView mListView;
	/**
	 * Set for 1000 ms after an exchanged coupon is added, so every row bound in that window slides
	 * in; a runnable posted to the list view clears it.
	 */
	private volatile boolean mNeedAnimation;

	public CouponListCell(CellFragment fragment) {
		super(fragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new PickCouponAdapter();
		addCellAdapter(mAdapter);
		String data = getValueFromFragment("data");
		String index = getValueFromFragment("index");
		if (!TextUtils.isEmpty(data)) {
			try {
				mData = new JSONArray(data);
				// If "index" is missing or not a number, this throws after mData is already set,
				// so the passed list is still shown but mPickMode stays false.
				mIndex = Integer.valueOf(index);
				mPickMode = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached both when no data was passed and when it failed to parse, so in either case the
		// coupons are fetched from the server.
		if (mData == null) {
			mCouponRequest = new RichRequest("https://api.tickets.example/v1/coupons",
					this);
			HttpService.exec(mCouponRequest);
			// Cancelling the dialog calls finish(), so the user can leave while the load is still
			// running.
			getFragment().showProgressDialog("加载优惠券", new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		}
		// Only an AdapterCellFragment exposes the shared list view; with any other fragment
		// mListView stays null and taps are not handled.
		if (getFragment() instanceof AdapterCellFragment) {
			mListView = ((AdapterCellFragment) getFragment()).getContainerListView();
			mListView.setOnItemClickListener(this);
			mListView.setDivider(null);
		}

	}

	@Override
	public void onSuccess(RichRequest request, NetworkResponse response) {
		getFragment().dismissProgressDialog();
		JSONArray jsonArray = new JSONArray(Utils.parseJSONArrayResponse(response));
		// An empty result keeps the current mData and only shows a toast.
		if (jsonArray != null && jsonArray.length() > 0) {
			mData = jsonArray;
			mAdapter.notifyDataSetChanged();
		} else {
			showToast("您暂时没有优惠券哦~");
		}
		// Clearing the reference marks the request as done, so onDestroy will not cancel it.
		mCouponRequest = null;
	}

	@Override
	public void onError(RichRequest request, VolleyError error) {
		getFragment().dismissProgressDialog();
		// When the server replied with an error status, its body text is shown; with no response
		// at all, a generic network message is shown.
		if (error.networkResponse != null) {
			showToast(Utils.parseStringResponse(error.networkResponse));
		} else {
			showToast("网络不好，请稍候重试！");
		}
		mCouponRequest = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCouponRequest != null) {
			mCouponRequest.cancel();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (mPickMode && getFragment().getActivity() != null) {
			Intent ret = new Intent();
			// The adapter's getItemId returns the position, so the id cast to int is the row
			// index; tapping the third coupon returns index 2.
			ret.putExtra("index", (int) id);
			getFragment().getActivity().setResult(Activity.RESULT_OK, ret);
			finish();
		}
	}

	/**
	 * Adapter over mData; each row is an item_coupon_view layout whose child views are cached in a
	 * ViewHolder stored as the view's tag.
	 */
	private class PickCouponAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData == null ? 0 : mData.length();
		}

		@Override
		public JSONObject getItem(int position) {
			JSONObject object = null;
			if (mData != null) {
				try {
					object = mData.getJSONObject(position);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return object;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				android.view.ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A recycled view without a ViewHolder tag is inflated fresh rather than cast.
			if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_coupon_view, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.title = (TextView) convertView
						.findViewById(com.miridor.share.R.id.tv_title);
				viewHolder.disc = (TextView) convertView
						.findViewById(R.id.tv_description);
				viewHolder.price = (TextView) convertView
						.findViewById(R.id.tv_price);
				viewHolder.lay = convertView.findViewById(R.id.lay_left);
				viewHolder.time = (TextView) convertView
						.findViewById(R.id.tv_event_time);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_select);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			JSONObject jsonObject = getItem(position);
			viewHolder.bindData(jsonObject);
			if (mPickMode) {
				// The check state is set on every bind so a recycled row does not keep another
				// row's tick.
				viewHolder.checkBox.setChecked(position == mIndex);
			}
			Animation translate;
			// slide in from above while a newly exchanged coupon is being shown
			if(mNeedAnimation){
				// A from-Y of -1 relative to self starts each row one full row height above its
				// slot and moves it down to 0 over 1000 ms.
				translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
						-1, Animation.RELATIVE_TO_SELF, 0.0f);
				translate.setDuration(1000);
				convertView.startAnimation(translate);
			}
			return convertView;
		}

	}

	class ViewHolder {
		TextView title;
		TextView disc;
		TextView price;
		View lay;
		TextView time;
		CheckBox checkBox;

		/**
		 * A null object leaves the row's previous content in place; an empty title clears the
		 * title, and a missing discountAmount shows 0.
		 */
		public void bindData(JSONObject jsonObject) {
			if (jsonObject != null) {
				if (!TextUtils.isEmpty(jsonObject.optString("title")))
					title.setText(jsonObject.optString("title").trim());
				else {
					title.setText("");
				}
				disc.setText(jsonObject.optString("desc"));
				price.setText(String.valueOf(jsonObject
						.optInt("discountAmount")));
				if (jsonObject.optInt("status") <= 1) {
				}

				long from = jsonObject.optLong("effectiveTimeFrom");
				long to = jsonObject.optLong("effectiveTimeTo");
				// The validity line is shown only when both times are positive; when both dates
				// fall in the same year, the end date uses the shorter month-day pattern instead
				// of repeating the year.
				if (from > 0 && to > 0) {
					String text = "有效期: "
							+ (Utils.transformDateFromMillions(from,
									"yyyy年MM月dd日"));
					text += "-"
							+ (Utils.isSameYear(from, to) ? (Utils
									.transformDateFromMillions(to, "MM月dd日"))
									: (Utils.transformDateFromMillions(to,
											"yyyy年MM月dd日")));

					time.setText(text);
					time.setVisibility(View.VISIBLE);
				}else{
					time.setVisibility(View.GONE);
				}
				// Only pick mode makes the checkbox visible; otherwise the layout's own visibility
				// is kept.
				if(mPickMode){
					checkBox.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The exchanged coupon arrives as JSON text in the "result" extra.
		if(requestCode == CouponListFragment.REQUEST_CODE_EXCHANGE && resultCode == Activity.RESULT_OK && data != null){
			String result = data.getStringExtra("result");
			try {
				JSONObject jsonObject = new JSONObject(result);
				if(jsonObject != null){
					// The new coupon goes first and the existing ones follow, so three existing
					// coupons become four with the new one at index 0.
					JSONArray jsonArray = new JSONArray();
					jsonArray.put(jsonObject);
					for (int i = 0; mData != null && i < mData.length(); i++) {
						jsonArray.put(mData.optJSONObject(i));
					}
					mData = jsonArray;
					mNeedAnimation = true;
					mAdapter.notifyDataSetChanged();
					// The flag is cleared after the same 1000 ms the slide animation lasts, so
					// rows bound later appear without sliding.
					mListView.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mNeedAnimation = false;
						}
					}, 1000);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
