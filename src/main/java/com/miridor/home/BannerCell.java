/*
 * Shows one full-width banner row. The banner JSON is requested when the cell is created and again
 * whenever the fragment dispatches a "refresh" action. A successful response is stored in
 * bannerArray, and the adapter is notified so that getView binds it again. Failures show a toast
 * with the server's error body or a fixed message.
 */
package com.miridor.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.AdapterCell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.util.widget.BannerView;

import com.alibaba.fastjson.JSONObject;

import org.json.JSONArray;

public class BannerCell extends AdapterCell implements RequestListener{

    private BannerAdapter mAdapter;
    private JSONArray bannerArray;
    private BannerView mBannerView;
    /**
     * Holds the latest request only. onSuccess ignores any other request, so a replaced request
     * that still completes cannot overwrite newer data.
     */
    private RichRequest mBannerRequest;

    public BannerCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new BannerAdapter();
        addCellAdapter(mAdapter);
        mBannerRequest = new RichRequest("http://api.tickets.example/v1/home/banners",this);
        HttpService.exec(mBannerRequest);
    }

    @Override
    public void onCellChanged(JSONObject data) {
        super.onCellChanged(data);
        // fastjson getString returns null when "action" is absent, and "refresh".equals then gives
        // false instead of throwing.
        if(data != null && "refresh".equals(data.getString("action"))){
            if(mBannerRequest != null){
                // The old request is cancelled before it is replaced, so at most one banner load
                // is in flight.
                mBannerRequest.cancel();
            }
            mBannerRequest = new RichRequest("http://api.tickets.example/v1/home/banners",this);
            HttpService.exec(mBannerRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending load so its callback does not touch the cell after it is destroyed.
        if(mBannerRequest != null){
            mBannerRequest.cancel();
        }
    }

    private class BannerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // There is always one row, even before data arrives, so the banner takes its space at
            // once.
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The banner view is built once and returned on every call; convertView is ignored.
            if(mBannerView == null){
                mBannerView = new BannerView(getContext());
                WindowManager wm = (WindowManager) getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                // Height is 320/750 of the screen width. Multiplying first avoids 320/750
                // truncating to 0: with a width of 1080, 345600/750 gives 460.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(width,320*width/750);
                mBannerView.setLayoutParams(params);
                mBannerView.setAutoScroll(true);
            }
            // bannerArray stays null until the first successful response, so the first binds
            // receive null.
            mBannerView.bindData(bannerArray);
            return mBannerView;
        }
    }

    @Override
    public void onSuccess(RichRequest richRequest, NetworkResponse response) {
        if(richRequest == mBannerRequest){
            bannerArray = new JSONArray(Utils.parseJSONArrayResponse(response));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RichRequest richRequest, VolleyError error) {
        // A server reply's body is shown as the message. With no response at all, a fixed
        // network-failure message is shown.
        if(error.networkResponse != null){
            showToast(Utils.parseStringResponse(error.networkResponse));
        }
        else{
            showToast("网络不好，请稍候重试！");
        }
    }
}
