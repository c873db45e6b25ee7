/*
 * Opens an order's detail page in a web fragment and may nudge the user to enable notifications.
 * onCreate reads orderId from the launching scheme, builds the detail URL into the fragment's
 * "url" argument, then calls super.onCreate and checkNoticeEnable. The statistics request is
 * prepared once per instance. Its callback shows a reminder dialog only when notifications are off
 * and the user has orders still getting or waiting for tickets. The dialog is limited to once per
 * day through a stored timestamp.
 */
package com.miridor.user.buyer.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.model.StatisticBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.ui.views.NoticeDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderDetailWebActivity extends BaseActivity {
    private OrderDetailWebFragment orderDetailWebFragment;
    private Call<StatisticBean> call;
    {
        // Runs for every new instance, so each activity owns a fresh Retrofit Call; a Retrofit
        // Call can be enqueued only once.
        call = OkHttpUtil.createService(UserService.class).fetchStatistic();
    }

    /**
     * Starts the detail page through the soltebex scheme, with orderId as a query parameter that
     * onCreate reads back.
     */
    public static void actionStart(Context context, int orderId) {
        HttpURL httpURL = new HttpURL("soltebex://account_orderdetail");
        httpURL.addQueryParam("orderId", orderId + "");
        context.startActivity(new Intent(Intent.ACTION_VIEW, httpURL.toUri()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String orderId = getValueFromScheme("orderId");
        orderDetailWebFragment = new OrderDetailWebFragment();
        Bundle bundle = new Bundle();
        // String concatenation turns a null orderId into the text "null", so a missing parameter
        // still yields a URL.
        bundle.putString("url", NavigationHelper.getMSiteUrl("https://m.ticketshop.example/order/order-detail.html?id=" + orderId));
        orderDetailWebFragment.setArguments(bundle);
        // The fragment and its arguments are set before super.onCreate, so getBaseFragment already
        // returns a configured fragment during base setup.
        super.onCreate(savedInstanceState);
        checkNoticeEnable();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

    @Override
    protected boolean needSaveUri() {
        return false;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public Fragment getBaseFragment() {
        return orderDetailWebFragment;
    }

    private void checkNoticeEnable() {
        call.enqueue(new Callback<StatisticBean>() {
            @Override
            public void onResponse(Call<StatisticBean> call, Response<StatisticBean> response) {
                // An error status or empty body ends the check silently; no dialog is shown.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                boolean enable = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
                // Example: notifications off, getting 0 and waiting 2 gives 2 > 0, so the dialog
                // is considered; with notifications on, the counts are never read.
                if (!enable && (response.body().getGettingTicketsNum() + response.body().getWaitingForTicketsNum() > 0)) {
                    showNoticeDialog();
                }
            }

            // A network failure is ignored; the user simply sees no reminder.
            @Override
            public void onFailure(Call<StatisticBean> call, Throwable t) {

            }
        });
    }

    private void showNoticeDialog() {
        // The default of 0 makes the very first check pass the one-day test.
        long last = SPUtils.getInstance().getLong("last_order_notice_show_time", 0);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an int before the long
        // comparison.
        if (System.currentTimeMillis() - last > 1 * 24 * 60 * 60 * 1000) {
            NoticeDialog noticeDialog = new NoticeDialog(this,
                    R.mipmap.poster_miss,
                    "天呐！你错过了订单通知!",
                    "还不赶紧开启消息提醒!",
                    "现在开启 ", new NoticeDialog.OnClickListener() {

                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    // NEW_TASK launches the system settings screen in its own task rather than
                    // stacking it on this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI with this app's package name opens this app's own details
                    // page in system settings.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            noticeDialog.show();
            // The time is stored when the dialog is shown, not when its button is tapped, so
            // dismissing it still starts the one-day wait.
            SPUtils.getInstance().put("last_order_notice_show_time", System.currentTimeMillis());
        }
    }
}
