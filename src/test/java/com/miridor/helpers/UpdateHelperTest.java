package com.miridor.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.android.R;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The update check against the stand-in's v2/apkTool/latest. */
@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    private static JSONObject latest(int versionCode, boolean force, boolean ignorable) {
        JSONObject info = new JSONObject();
        info.put("versionName", "3.0.0");
        info.put("versionCode", versionCode);
        info.put("changelog", "新版本");
        info.put("installUrl", StandIn.server().url() + "soltebex.apk");
        info.put("type", "release");
        info.put("isForceUpdate", force);
        info.put("isIgnorable", ignorable);
        info.put("tipsIntervalDays", 1);
        return info;
    }

    /**
     * Resetting first means only a dialog shown by this check is returned; if none appears within
     * 8 seconds the result is null.
     */
    private static Dialog check(Activity activity) {
        ShadowDialog.reset();
        UpdateHelper.checkUpdate(activity);
        Driver.waitFor(() -> ShadowDialog.getLatestDialog() != null, 8000);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A choice stored by an earlier case, such as an ignored version, would otherwise hide dialogs
     * these cases expect.
     */
    @Before
    public void noEarlierChoice() {
        // the app's settings outlive one test in this JVM: start from a user who chose nothing yet
        SPUtils.getInstance("update").getSp().edit().clear().commit();
    }

    @After
    public void restoreSeed() {
        // Leaves the route on 2990, which the first case shows is not offered, so later cases see
        // no update dialog.
        StandIn.server().put("GET v2/apkTool/latest", latest(2990, false, true));
    }

    @Test
    public void newerVersionShowsDialogUntilIgnored() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StandIn.server().put("GET v2/apkTool/latest", latest(2990, false, true));
        assertNull("the running version is not offered", check(activity));

        StandIn.server().put("GET v2/apkTool/latest", latest(3000, false, true));
        Dialog dialog = check(activity);
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Touching 忽略此版本 both closes the dialog and records 3000 as ignored, which the next check
        // relies on.
        assertTrue(Driver.touch(dialog.getWindow().getDecorView(), "忽略此版本"));
        assertFalse(dialog.isShowing());
        assertNull("an ignored version is not offered again", check(activity));
    }

    @Test
    public void forcedUpdateCannotBeIgnored() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // 3001 is ignored first, so the forced answer below must override that stored choice.
        StandIn.server().put("GET v2/apkTool/latest", latest(3001, false, true));
        assertTrue(Driver.touch(check(activity).getWindow().getDecorView(), "忽略此版本"));

        StandIn.server().put("GET v2/apkTool/latest", latest(3001, true, true));
        Dialog dialog = check(activity);
        assertNotNull("a forced update shows even when that version was ignored", dialog);
        // With the cancel button gone, 立即更新 is the only way out of the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue("back does not close it", dialog.isShowing());
        assertTrue(Driver.touch(dialog.getWindow().getDecorView(), "立即更新"));
        assertTrue("updating does not close it either", dialog.isShowing());
    }
}
