/*
 * Shows a prompt to complete the user profile, at most once per 30 days, when a profile exists and
 * is not yet complete. Its button opens the profile editor through a VIEW intent.
 */
package com.miridor.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.ui.views.NoticeDialog;

public class ProfileCompleteNotice {
    public static void show(final Context context) {
        // A missing timestamp reads as 0, so the first check always passes the interval test.
        long last = SPUtils.getInstance().getLong("lastLevelupPoped", 0);
        UserProfile profile = AccountService.getInstance().profile();
        if (profile == null)
            return;
        if (profile.isComplete()) {
            return;
        }

        // 1000L keeps the product in long: 30 days is 2,592,000,000 ms, which is past the int
        // maximum of 2,147,483,647.
        if (System.currentTimeMillis() - last > 1000L * 60 * 60 * 24 * 30) {
            new NoticeDialog(context, R.mipmap.bg_level_up, "做个有头有脸的票友！", "完善个人信息，与票友互动更方便~", "完善资料", new NoticeDialog.OnClickListener() {
                @Override
                public void onClick() {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://edit_profile")));
                }
            }).show();
            // The time is saved when the dialog is shown, not when its button is tapped.
            SPUtils.getInstance().put("lastLevelupPoped", System.currentTimeMillis());
        }
    }
}
