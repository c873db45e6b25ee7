/*
 * Prompts the user to turn on system notifications, at most once every 72 hours.
 * showPushSwitchDialog asks checkNoticeEnable whether notifications are off and whether the last
 * prompt time, stored under last_msg_notice_show_time, is more than DURATION old. If so, it picks
 * a title string by push type, shows a NoticeDialog whose button opens this app's system settings
 * page, and stores the current time. Otherwise a TICKET request shows a toast instead, and nothing
 * is stored.
 */
package com.miridor.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.IntDef;
import androidx.core.app.NotificationManagerCompat;

import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.android.R;
import com.miridor.ui.views.NoticeDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description  推送辅助类
 */
public class PushHelper {

    /**
     * 72 × 60 × 60 × 1000 = 259,200,000 ms, which fits in an int (max 2,147,483,647); it is
     * widened to long when compared with the interval.
     */
    private static final int DURATION = 72 * 60 * 60 * 1000;
    public static final int ORDER = 101;
    public static final int COUPON = 102;
    public static final int MESSAGE = 103;
    public static final int TICKET = 104;
    public static final int TRANSFER = 105;

    /**
     * With SOURCE retention, lint can flag ints other than these five passed as a PushType; at
     * runtime any int is accepted, and an unknown one leaves the title empty.
     */
    @IntDef({ORDER, COUPON, MESSAGE, TICKET, TRANSFER})
    @Retention(RetentionPolicy.SOURCE)
    @interface PushType {

    }

    /**
     * 显示推送开关弹窗
     *
     * @param context
     * @param type
     */
    public static void showPushSwitchDialog(Context context, @PushType int type) {
        if (checkNoticeEnable()) {
            String desc = Utils.getContext().getString(R.string.push_notice_desc);
            String title = "";
            switch (type) {
                case ORDER:
                    title = Utils.getContext().getString(R.string.push_notice_title_order);
                    break;
                case COUPON:
                    title = Utils.getContext().getString(R.string.push_notice_title_coupon);
                    break;
                case MESSAGE:
                    title = Utils.getContext().getString(R.string.push_notice_title_message);
                    break;
                case TICKET:
                    title = Utils.getContext().getString(R.string.push_notice_title_ticket);
                    break;
                case TRANSFER:
                    title = Utils.getContext().getString(R.string.push_notice_title_transfer);
                    break;
            }

            showPushNoticeDialog(context, title, desc);
            // The time is stored once the dialog is shown, so the next prompt waits another
            // DURATION whatever the user chooses.
            SPUtils.getInstance().put("last_msg_notice_show_time", System.currentTimeMillis());
        }else {
            if (TICKET == type){
                ToastUtils.showShort("有票后我们会通知您~");
            }
        }
    }

    /**
     * 通知未开启且距上次提示超过 DURATION 时返回 true
     */
    private static boolean checkNoticeEnable() {
        boolean enable = NotificationManagerCompat.from(Utils.getContext()).areNotificationsEnabled();
        // A missing timestamp defaults to 0, so the first prompt is not held back.
        long lastShowTime = SPUtils.getInstance().getLong("last_msg_notice_show_time", 0);
        if (enable) {
            return false;
        }
        long intervalTime = System.currentTimeMillis() - lastShowTime;
        if (intervalTime > DURATION) {
            return true;
        }
        return false;
    }


    private static void showPushNoticeDialog(Context context, String title, String desc) {
        NoticeDialog dialog = new NoticeDialog(context,
                R.mipmap.poster_miss, title, desc, "现在开启 ", new NoticeDialog.OnClickListener() {
            @Override
            public void onClick() {
                Intent localIntent = new Intent();
                // The settings screen is started from the application context, which has no task
                // of its own and so needs FLAG_ACTIVITY_NEW_TASK.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package:<this app> data selects this app's own details page in system
                // settings.
                localIntent.setData(Uri.fromParts("package", Utils.getContext().getPackageName(), null));
                Utils.getContext().startActivity(localIntent);


            }
        });
        dialog.show();
    }
}
