package com.miridor.helpers;

import android.view.View;

import com.miridor.android.R;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class StatusLayoutManagerHelper {
    public static StatusLayoutManager getDefaultStatusLayoutManager(
            View v, OnStatusChildClickListener listener) {
        return new StatusLayoutManager.Builder(v)
                .setOnStatusChildClickListener(listener)
                .build();
    }

    public static StatusLayoutManager getChooseTicketLayoutManager(View v, OnStatusChildClickListener listener) {
        return new StatusLayoutManager.Builder(v)
                .setEmptyLayout(R.layout.empty_ticket)
                .setOnStatusChildClickListener(listener)
                .build();
    }

    public static StatusLayoutManager getNetworkStatusLayoutManager(View v, OnStatusChildClickListener listener) {
        return new StatusLayoutManager.Builder(v)
                .setErrorLayout(R.layout.network_error_view)
                .setErrorClickViewID(R.id.btn_network_error_retry)
                .setOnStatusChildClickListener(listener)
                .build();
    }

    public static StatusLayoutManager getHomeStatusLayoutManager(View v, OnStatusChildClickListener listener) {
        return new StatusLayoutManager.Builder(v)
                .setErrorLayout(R.layout.network_error_view)
                .setErrorClickViewID(R.id.btn_network_error_retry)
                .setEmptyLayout(R.layout.error_location_view)
                .setOnStatusChildClickListener(listener)
                .build();
    }

    public static StatusLayoutManager getOrderListLayoutManager(View v, OnStatusChildClickListener listener) {
        return new StatusLayoutManager.Builder(v)
                .setEmptyLayout(R.layout.empty_order_list)
                .setOnStatusChildClickListener(listener)
                .build();
    }
}
