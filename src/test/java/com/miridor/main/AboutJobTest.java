/*
 * Opens the settings screen by its URI, touches the about row, follows the screen that touch
 * started and checks its visible texts for the app name with version and the two agreement rows.
 */
package com.miridor.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 关于 in the settings shows the app's name and version and the agreement rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {

    @Test
    public void showsTheAppAndItsVersion() {
        StandIn.server();
        Activity settings = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        assertTrue(Driver.touch(settings.getWindow().getDecorView(), "关于"));
        // follow waits up to 1000 ms for the screen the tap started and opens it.
        View root = Driver.follow(1000).getWindow().getDecorView();
        List<String> seen = Driver.visibleTexts(root);
        // Each text is asserted on its own, and the failure message lists everything seen, so a
        // missing row shows what appeared instead.
        for (String text : new String[]{"Miridor v1.0.0", "用户协议", "隐私政策"}) {
            assertTrue(text + " in " + seen, seen.contains(text));
        }
    }
}
