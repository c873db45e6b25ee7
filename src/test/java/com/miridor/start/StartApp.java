package com.miridor.start;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start (README): boots the app from the manifest's application and launcher against the backend stand-in,
 * agrees to the privacy dialog, goes through the splash to MainActivity, prints what the current tab shows and
 * saves a screenshot. With -Dlink=soltebex://... it then opens that screen the way NavigationHelper.goTo does.
 *   mvn -B -q test -Dtest=StartApp [-Dlink=soltebex://activity_detail?activityId=101]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        System.out.println("stand-in at " + StandIn.server().url());
        Activity screen = Driver.launch();
        show(screen);
        Dialog consent = Driver.latestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("-- dialog: " + Driver.visibleTexts(consent.getWindow().getDecorView()));
            Driver.tap(consent.getWindow().getDecorView(), "同意");
        }
        screen = Driver.follow(5000);                // SplashActivity
        show(screen);
        screen = Driver.follow(20000);               // MainActivity, when the splash is done
        Driver.settle(3000);
        show(screen);
        Driver.screenshot(screen.getWindow().getDecorView(), new File(OUT, "main.png"));

        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            Class.forName("com.miridor.helpers.NavigationHelper")
                    .getMethod("goTo", android.content.Context.class, String.class).invoke(null, screen, link);
            screen = Driver.follow(5000);
            Driver.settle(3000);
            show(screen);
            Driver.screenshot(screen.getWindow().getDecorView(), new File(OUT, "link.png"));
        }
        System.out.println("screenshots in " + OUT.getAbsolutePath());
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : Driver.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
