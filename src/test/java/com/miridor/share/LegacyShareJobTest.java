package com.miridor.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.miridor.android.R;
import com.miridor.business.pay.MoneyDialog;
import com.miridor.lib.model.CouponPackageBean;
import com.miridor.sso.wx.WXUtils;
import com.miridor.start.Driver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The red-packet dialog's share opens the legacy share screen (soltebex://share) with its text and picture;
 * WeChat, which this machine lacks, is asked for; cancel closes the screen and drops the share's listener and picture.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyShareJobTest {

    /** The screen left its WeChat answer listener with WXUtils: no later test gets this share's answer. */
    @After
    public void forgetListener() {
        WXUtils.unregisterWxApiListener();
    }

    @Test
    public void redPacketOpensTheShareScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponPackageBean packet = new CouponPackageBean();
        packet.setTotal(50);
        packet.setTitle("送你一个红包");
        packet.setUrl("https://m.tickets.example/redpacket");
        MoneyDialog dialog = new MoneyDialog(host, packet);
        dialog.show();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(dialog.getWindow().getDecorView()).contains("恭喜获得50元红包~"), 8000));

        assertTrue(Driver.touch(dialog.findViewById(R.id.iv_click)));
        Intent link = Driver.nextStarted(2000);
        assertEquals("soltebex://share", link.getDataString());
        assertNotNull(ShareManager.getInstance().getShareBitmap());
        Activity screen = Driver.start(link);
        assertEquals(ShareActivity.class, screen.getClass());

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "微信好友"));
        assertTrue(Driver.waitFor(() -> "您尚未安装微信".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(screen.isFinishing());
        assertNotNull(ShareManager.getInstance().getShareListener());

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "取消"));
        assertTrue(screen.isFinishing());
        assertNull(ShareManager.getInstance().getShareListener());
        assertNull(ShareManager.getInstance().getShareBitmap());
    }
}
