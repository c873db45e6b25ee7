package com.miridor.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.util.widget.BasicItemView;

import java.io.Serializable;

public class AddressCell extends Cell {

    private ActivityBean mActivityBean;

    public AddressCell(CellFragment cellFragment) {
        super(cellFragment);
    }

    @Override
    public void onCellChanged(final JSONObject data) {
        super.onCellChanged(data);

        // Nothing is added when there is no message or it has no venue object.
        if (data == null || data.getJSONObject("venue") == null) {
            return;
        }

        final BasicItemView mAddressView = new BasicItemView(getContext());
        mAddressView.setBackgroundColor(Color.WHITE);
        mAddressView.mIvIcon.setVisibility(View.VISIBLE);
        mAddressView.mIvIcon.setImageResource(R.drawable.icon_venue);
        String address = data.getJSONObject("venue").getString("name");
        // A null or empty name is shown as blank text.
        mAddressView.mText1.setText(TextUtils.isEmpty(address) ? "" : address);
        addCellView(mAddressView);

        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpURL httpURL = new HttpURL("soltebex://venue_detail");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://venue_detail"));
                // The whole message is parsed into an ActivityBean at tap time, only to get a
                // typed venue object for the extra.
                ActivityBean activityBean = JSON.parseObject(data.toString(), ActivityBean.class);
                intent.putExtra("venue", activityBean.getVenue());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onCellDataChanged(final Serializable mData) {
        super.onCellDataChanged(mData);

        if (mData == null) return;

        // The data must be an ActivityBean; any other type throws ClassCastException here.
        mActivityBean = (ActivityBean) mData;

        if (mActivityBean.getVenue() == null) {
            return;
        }

        final BasicItemView mAddressView = new BasicItemView(getContext());
        mAddressView.setBackgroundColor(Color.WHITE);
        mAddressView.mIvIcon.setVisibility(View.VISIBLE);
        mAddressView.mIvIcon.setImageResource(R.drawable.icon_venue);
        String address = mActivityBean.getVenue().getName();
        mAddressView.mText1.setText(TextUtils.isEmpty(address) ? "" : address);
        addCellView(mAddressView);

        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while building the link, starting the activity or recording the
                // event is printed, and the tap then has no other effect.
                try {
                    HttpURL httpURL = new HttpURL("soltebex://venue_detail");
                    // The venue id goes into the link as a string query parameter instead of
                    // passing the venue object as an extra.
                    httpURL.addQueryParam("venueId", "" + mActivityBean.getVenueId());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(httpURL.toString()));
                    startActivity(intent);

                    PNViewEventRecorder.onClick("场馆", ShowDetailActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
