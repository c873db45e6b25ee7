/*
 * Loads the wallet account JSON and hands it to every cell. refresh issues the request, onSuccess
 * dispatches the parsed response to the cells registered in setupConfigs, and pulling the scroll
 * view down calls refresh again. mAccountRequest is the only request kept. Each callback first
 * checks that the request is still that one, so a response from a request replaced by a newer
 * refresh is ignored, and the field is cleared once handled.
 */
package com.miridor.business.wallet;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.cell.widget.GapCell;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.map.R;
import com.miridor.pulltorefresh.PullToRefreshBase;
import com.miridor.pulltorefresh.PullToRefreshScrollView;

import java.util.Map;

/**
 * 电子钱包
 */
public class PNWalletMainFragment extends CellFragment implements RequestListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

    private RichRequest mAccountRequest;
    private PullToRefreshScrollView pullToRefreshScrollView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh();
    }

    /**
     * Cancels a still-running request before starting another, so repeated pulls leave at most one
     * outstanding.
     */
    public void refresh(){
        if (mAccountRequest != null) {
            mAccountRequest.cancel();
        }
        mAccountRequest = new RichRequest("https://api.ticket.example/v1/transform/moneyaccount", this);
        HttpService.exec(mAccountRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mAccountRequest != null){
            mAccountRequest.cancel();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.light_gray));

        // The root background view is cast to PullToRefreshScrollView, and the mode allows pulling
        // only from the top.
        pullToRefreshScrollView = (PullToRefreshScrollView) getRootBackgroundView();
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(this);
    }

    @Override
    public void setupConfigs(Map<String, Class<? extends Cell>> map) {
        // Maps keys to the cell classes this fragment builds: the wallet header, a gap and the
        // bank card.
        map.put("1", WalletHeaderCell.class);
        map.put("2", GapCell.class);
        map.put("3", BankCardCell.class);
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        if (mAccountRequest == request) {
            // Each cell picks its own object from the same response, e.g. moneyAccount for the
            // header and bankAccount for the card.
            dispatchToAllCell(Utils.parseJSONResponse(response));
            mAccountRequest = null;
            pullToRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        if (mAccountRequest == request) {
            mAccountRequest = null;
            pullToRefreshScrollView.onRefreshComplete();
            // A server error body is shown as it is; a failure with no response shows a generic
            // retry-later message.
            if (error.networkResponse != null) {
                showToast(Utils.parseStringResponse(error.networkResponse));
            } else {
                showToast("网络不好，请稍候重试！");
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refresh();
    }
}
