/*
 * Fetches the user's coupons once, in onCreate, and adds one card per JSON object to a
 * LinearLayout. A cancellable progress dialog covers the load, and cancelling it finishes the
 * screen. onSuccess and onError both clear the request field, so onDestroy only cancels a request
 * that is still in flight. A list with no entries shows a toast instead of cards.
 */
package com.miridor.user.buyer.coupon;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListFragment extends BaseFragment implements RequestListener {
    private RichRequest mCouponRquest;
    private LinearLayout layout;

    public static BaseFragment newInstance() {
        return new CouponListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCouponRquest = new RichRequest("http://api.shop.example/v1/coupons", this);
        HttpService.exec(mCouponRquest);
        // Cancelling the dialog closes the whole screen rather than leaving it empty. onDestroy
        // then cancels the pending request.
        showProgressDialog("加载优惠券", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCouponRquest != null) {
            mCouponRquest.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        layout = (LinearLayout) v.findViewById(R.id.coupons_container);
        return v;
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        dismissProgressDialog();
        JSONArray jsonArray = new JSONArray(Utils.parseJSONArrayResponse(response));

        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // optJSONObject returns null for entries that are not objects, so those entries
                // are skipped without a card.
                if (jsonObject != null) {
                    View v = createCouponView(jsonObject);
                    layout.addView(v);
                }
            }
        } else {
            showToast("您暂时没有优惠券哦~");
        }
        // Clearing the field stops onDestroy from cancelling a request that has already finished.
        mCouponRquest = null;
    }

    private View createCouponView(JSONObject jsonObject) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_view, layout, false);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        // optString gives an empty string for a missing key. Either branch sets the text
        // explicitly, and only a present title is trimmed.
        if (!TextUtils.isEmpty(jsonObject.optString("title"))) {
            title.setText(jsonObject.optString("title").trim());
        } else {
            title.setText("");
        }
        TextView disc = (TextView) v.findViewById(R.id.tv_description);
        disc.setText(jsonObject.optString("desc"));
        TextView price = (TextView) v.findViewById(R.id.tv_price);
        // optInt gives 0 for a missing key and truncates a fractional amount. For example, 12.5 is
        // shown as "12".
        price.setText(String.valueOf(jsonObject.optInt("discountAmount")));
        View lay = v.findViewById(R.id.lay_left);
        // Only status 1 gets the highlighted background with the tag hidden. Any other value,
        // including a missing status (0), shows the tag on the plain background.
        if (jsonObject.optInt("status") == 1) {//可使用状态
            lay.setBackgroundResource(R.drawable.coupon_hilight_left);
            v.findViewById(R.id.iv_tag).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.iv_tag).setVisibility(View.VISIBLE);
            lay.setBackgroundResource(R.drawable.coupon_left);
        }
        // Missing times default to 0 ms.
        long from = jsonObject.optLong("effectiveTimeFrom");
        long to = jsonObject.optLong("effectiveTimeTo");
        // The end date drops its year when both times fall in the same year. Otherwise both dates
        // carry the full year format.
        String text = "有效期: " + Utils.transformDateFromMillions(from, "yyyy年MM月dd日") + "-" + (Utils.isSameYear(from, to) ? Utils.transformDateFromMillions(to, "MM月dd日") : Utils.transformDateFromMillions(to, "yyyy年MM月dd日"));
        TextView time = (TextView) v.findViewById(R.id.tv_event_time);
        time.setText(text);
        return v;
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        dismissProgressDialog();
        // A server error shows the response body as the toast. With no response at all, such as a
        // timeout or no connection, a generic retry message is shown.
        if (error.networkResponse != null) {
            showToast(Utils.parseStringResponse(error.networkResponse));
        } else {
            showToast("网络不好，请稍候重试！");
        }
        mCouponRquest = null;
    }
}
