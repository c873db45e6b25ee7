package com.miridor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.helpers.PrivacyHelper;
import com.miridor.main.MainActivity;
import com.miridor.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's privacy consent, the splash ad and its way on to MainActivity; the back-twice rule.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /**
     * The stored agreement outlives a test, so it is cleared first; otherwise launch would go
     * straight to the splash and latestDialog would return another dialog or none.
     */
    private static Dialog consent() {
        PrivacyHelper.INSTANCE.disagreePrivacyAgreement();
        Driver.launch();
        Dialog dialog = Driver.latestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingOpensTheSplashAndIsKept() {
        assertTrue(Driver.touch(consent().getWindow().getDecorView(), "同意"));
        // Agreeing both starts the splash and stores the agreement, so the check on PrivacyHelper
        // follows it.
        assertEquals(SplashActivity.class.getName(), Driver.nextStarted(2000).getComponent().getClassName());
        assertTrue(PrivacyHelper.INSTANCE.hasAgreePrivacyAgreement());

        // A second launch with the agreement kept shows no dialog: the launcher finishes at once
        // and starts the splash again.
        Activity again = Driver.launch();
        assertTrue(again.isFinishing());
        assertEquals(SplashActivity.class.getName(), Driver.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void refusingCloses() {
        Dialog dialog = consent();
        Activity privacy = dialog.getOwnerActivity();
        assertTrue(Driver.touch(dialog.getWindow().getDecorView(), "不同意"));
        // Refusing must start no activity within 500 ms and must leave the agreement unset.
        assertNull(Driver.nextStarted(500));
        assertFalse(PrivacyHelper.INSTANCE.hasAgreePrivacyAgreement());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        assertTrue(Driver.touch(consent().getWindow().getDecorView(), "用户协议"));
        // The agreement link opens a URI with host "web" that carries the page address in its url
        // query parameter, which must end in /agreement.html.
        Uri page = Driver.nextStarted(2000).getData();
        assertEquals("web", page.getHost());
        assertTrue(page.toString(), page.getQueryParameter("url").endsWith("/agreement.html"));
    }

    private static Activity splashWithAd() {
        // Starts the splash on its own rather than through the launcher, so no consent dialog
        // stands in the way.
        Activity splash = Driver.start(new Intent(Driver.app(), SplashActivity.class));
        ImageView poster = splash.findViewById(R.id.iv_poster);
        // Allows up to 8 s for the poster to get a drawable; only then is the skip button checked
        // for VISIBLE.
        assertTrue(Driver.waitFor(() -> poster.getDrawable() != null, 8000));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_skip).getVisibility());
        return splash;
    }

    @Test
    public void splashSkipsOrTimesOutToMain() {
        assertTrue(Driver.touch(splashWithAd().findViewById(R.id.btn_skip)));
        Intent skipped = Driver.nextStarted(1000);
        assertEquals(MainActivity.class.getName(), skipped.getComponent().getClassName());
        // A skip reaches MainActivity with no "scheme" extra, so no ad link is opened after it.
        assertNull("skipping opens no ad", skipped.getStringExtra("scheme"));

        Activity splash = splashWithAd();
        // A second splash that is left alone must start MainActivity within 6 s and finish itself.
        Intent main = Driver.nextStarted(6000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappedAdOpensItsLink() {
        assertTrue(Driver.touch(splashWithAd().findViewById(R.id.iv_poster)));
        Intent main = Driver.nextStarted(1000);
        // Tapping the poster passes the ad's link to MainActivity as the "scheme" extra; starting
        // that intent then starts the same link as intent data.
        assertEquals("soltebex://activity_detail?activityId=101", main.getStringExtra("scheme"));
        Driver.start(main);
        assertEquals("soltebex://activity_detail?activityId=101", String.valueOf(Driver.nextStarted(2000).getData()));
    }

    @Test
    public void backTwiceExits() {
        Activity main = Driver.start(new Intent(Driver.app(), MainActivity.class));
        Driver.settle(1000);
        // Clears the intents the tabs started during settle, so the checks after each back press
        // see only what that press caused.
        while (Driver.nextStarted(0) != null) {
            // what the tabs opened on their own
        }
        main.onBackPressed();
        assertTrue(Driver.waitFor(() -> ShadowToast.getLatestToast() != null, 1000));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.miridor.lib.R.id.text);
        assertEquals("再按一次退出票牛", toast.getText().toString());
        // The first back press only shows the toast and starts nothing.
        assertNull(Driver.nextStarted(0));
        main.onBackPressed();
        // A second press while the toast rule is active must start an intent in the CATEGORY_HOME
        // category, leaving the app.
        Intent home = Driver.nextStarted(1000);
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
