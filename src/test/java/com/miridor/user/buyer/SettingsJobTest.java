package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;
import com.obdelia.azeroth.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * M1: the settings screen (soltebex://setting from the user menu): the account's phone, the upload
 * watermark switches and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    private static Activity openLoggedIn() {
        StandIn.server();
        UserProfile profile = new UserProfile();
        profile.setUserId(7);
        profile.setUserName("小票友");
        profile.setMobileNo("13800001234");
        AccountService.getInstance().update(profile);
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        Driver.settle(300);
        return screen;
    }

    @Test
    public void logoutEndsTheSession() {
        Activity screen = openLoggedIn();
        assertEquals("138****1234", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());

        screen.findViewById(R.id.tv_logout).performClick();
        assertFalse(AccountService.getInstance().isLogined());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void watermarkSwitchesAreWhatUploadsRead() {
        Activity screen = openLoggedIn();
        assertTrue(SPUtils.getInstance().getBoolean(MoreSettingFragment.IMAGE_WATERMARK, true));

        screen.findViewById(R.id.lay_image_watermark).performClick();
        assertFalse(SPUtils.getInstance().getBoolean(MoreSettingFragment.IMAGE_WATERMARK, true));
        assertTrue(SPUtils.getInstance().getBoolean(MoreSettingFragment.VIDEO_WATERMARK, true));
        AccountService.getInstance().logout();
    }
}
