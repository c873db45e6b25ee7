/*
 * Builds StatusLayoutManager instances that wrap a given view and swap it for status layouts; the
 * factories differ only in which empty and error layouts they set. Every factory hands the
 * caller's listener to the builder, so clicks on status children reach that one callback.
 * configErrorStatusLayout works on any manager and only writes text, leaving showing the layout to
 * the caller.
 */
package com.miridor.helpers;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miridor.android.R;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class StatusLayoutManagerHelper {
    /**
     * Uses only the library's default status layouts.
     */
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

    /**
     * Only clicks on the retry button inside network_error_view are routed to the listener as
     * error clicks.
     */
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

    /**
     * Puts what the server answered to a failed request (its error text, else the HTTP code) at the
     * top of the error layout; the caller shows the layout.
     */
    public static void configErrorStatusLayout(StatusLayoutManager manager, int code, String errorBody) {
        View layout = manager.getErrorLayout();
        TextView message = layout.findViewWithTag("status_error_message");
        // The message view is found by its tag, so it is created and inserted at index 0 only on
        // the first call and reused after that; a non-ViewGroup error layout without such a view
        // gets no message.
        if (message == null && layout instanceof ViewGroup) {
            message = new TextView(layout.getContext());
            message.setTag("status_error_message");
            message.setGravity(Gravity.CENTER);
            ((ViewGroup) layout).addView(message, 0);
        }
        if (message != null) {
            // With errorBody null or empty and code 500, the text is the fixed prefix followed by
            // (500); a non-empty body is shown as it is.
            message.setText(TextUtils.isEmpty(errorBody) ? "加载失败(" + code + ")" : errorBody);
        }
    }
}
