/*
 * Requests hot keywords as soon as the cell is created and, on success, adds a flow of tappable
 * keyword chips. Tapping a chip passes its text to search() on the enclosing NSearchFragment, so
 * chips act only when the cell sits under that fragment. The request is kept in a field so
 * onDestroy can cancel one still in flight.
 */
package com.miridor.business.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.util.base.Utils;
import com.miridor.util.cell.Cell;
import com.miridor.util.cell.CellFragment;
import com.miridor.util.network.HttpService;
import com.miridor.util.network.RequestListener;
import com.miridor.util.network.RichRequest;
import com.miridor.util.widget.FlowLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotSearchCell extends Cell implements RequestListener, View.OnClickListener {

    private RichRequest mHotSearchRequest;

    public HotSearchCell(CellFragment host) {
        super(host);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHotSearchRequest = new RichRequest("http://api.shop.example/v1/activities/hottest",this);
        HttpService.exec(mHotSearchRequest);
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse rawResponse) {
        JSONArray response = Utils.parseJSONArrayResponse(rawResponse);
        // A null or empty array adds no view at all, so the cell takes no space.
        if (response == null || response.length() == 0) {
            return;
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.cell_hot_search,getParentView(),false);
        FlowLayout flowLayout = (FlowLayout) v.findViewById(R.id.flow_container);
        for (int i = 0;i < response.length(); i ++) {
            JSONObject jsonObject = response.optJSONObject(i);
            // Entries that are not objects, or that have an empty keyword, are skipped; if every
            // entry is skipped, an empty flow layout is still added.
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("keyword"))) {
                // Each chip is 41dp tall, with 5dp top and bottom margins and 7dp side margins,
                // all converted to pixels for the device density.
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(getContext(),41));
                params.topMargin = params.bottomMargin = Utils.dip2px(getContext(), 5);
                params.leftMargin = params.rightMargin = Utils.dip2px(getContext(),7);
                TextView tv = new TextView(getContext());
                tv.setText(jsonObject.optString("keyword"));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLayoutParams(params);
                tv.setPadding(Utils.dip2px(getContext(),13),0,Utils.dip2px(getContext(),13),0);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                tv.setBackgroundResource(R.drawable.frame_corner_gray);
                tv.setOnClickListener(this);
                flowLayout.addView(tv);
            }
        }
        addCellView(v);
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // The toast shows only for failures that carry no HTTP response, such as no connection or
        // a timeout; error statuses returned by the server produce no message.
        if (error.networkResponse == null) {
            showToast("网络不好，请稍候重试！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHotSearchRequest != null) {
            mHotSearchRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // The keyword is read back from the tapped chip's text; under any other parent fragment
        // the tap does nothing.
        if (v instanceof TextView && getFragment().getBaseParentFragment() != null
                && getFragment().getBaseParentFragment() instanceof NSearchFragment) {
            ((NSearchFragment)getFragment().getBaseParentFragment()).search(((TextView)v).getText().toString());
        }
    }
}
