package com.miridor.user.buyer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The settings screen from soltebex://setting shows the account and its rows; 退出登录 ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private static Activity open() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        Driver.settle(300);
        return screen;
    }

    @Test
    public void showsTheAccountAndLogsOut() {
        // The profile goes straight into AccountService, with no server login, so the screen reads
        // it as the current account.
        UserProfile profile = new UserProfile();
        profile.setUserId(7);
        profile.setUserName("小票友");
        profile.setMobileNo("13800001234");
        AccountService.getInstance().update(profile);
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        List<String> seen = Driver.visibleTexts(root);
        // 13800001234 is expected masked as 138****1234, keeping the first three and last four
        // digits.
        for (String row : new String[]{"账号", "138****1234", "修改密码", "意见反馈", "隐私与协议", "关于", "其他设置", "退出登录"}) {
            assertTrue(row + " in " + seen, seen.contains(row));
        }

        assertTrue(Driver.touch(root, "退出登录"));
        // Logout is checked right after the touch, with no wait, so it must take effect within the
        // touch.
        assertFalse(AccountService.getInstance().isLogined());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loggedOutShowsNoAccountRows() {
        List<String> seen = Driver.visibleTexts(open().getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("意见反馈"));
        assertFalse(seen.contains("修改密码"));
        assertFalse(seen.contains("退出登录"));
    }
}
