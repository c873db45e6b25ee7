package com.miridor.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miridor.android.R;
import com.miridor.lib.helpers.PrivacyHelper;
import com.obdelia.azeroth.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The walk from the start on a phone of 360 by 740 dp, drawn with native graphics: the privacy dialog, the splash,
 * a show of the home list, each tab of MainActivity (the home further down too) and the sign-in it offers, reached
 * by touch. On each screen every control (a clickable view), the pages a pager does not show aside, has a size,
 * lies on the screen (or in a list or scroll view the user moves) and takes a finger at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkJobTest {

    @Test
    public void everyControlOnTheWayInHasASizeAPlaceAndTakesAFinger() {
        PrivacyHelper.INSTANCE.disagreePrivacyAgreement();
        SPUtils.getInstance().getSp().edit().remove("check_location_permission").commit();
        Driver.launch();
        View consent = Driver.latestDialog().getWindow().getDecorView();
        usable("privacy dialog", consent);
        assertTrue(Driver.touch(consent, "同意"));
        usable("splash", Driver.follow(2000).getWindow().getDecorView());
        Activity main = Driver.follow(8000);
        usable("location question", Driver.shownDialog("开启定位").getWindow().getDecorView());
        Driver.declineLocation();
        View screen = main.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.touch(screen, "经典话剧《雷雨》\n"), 5000));
        Activity show = Driver.follow(2000);
        Driver.settle(2000);
        usable("show", show.getWindow().getDecorView());
        show.finish();
        Driver.back(main);
        for (String tab : new String[] {"首页", "分类", "发现", "消息", "我的"}) {
            assertTrue(tab, Driver.touch(main.findViewById(R.id.alphaIndicator), tab));
            Driver.settle(2000);
            if (tab.equals("发现")) {
                Driver.closeDailyTasks();
            }
            usable(tab, screen);
            if (tab.equals("首页")) {
                Driver.swipeHomeTo(main, "大家都在搜", 10);   // the toolbar widens its search as the list goes down
                usable("首页 further down", screen);
            }
        }
        assertTrue(Driver.touch(screen, "点击登录"));
        usable("sign-in", Driver.follow(2000).getWindow().getDecorView());
    }

    /** Fails when a control the window shows is 0 px, lies off the screen, or a finger at its centre misses it. */
    private static void usable(String name, View window) {
        Driver.settle(500);
        List<String> faults = new ArrayList<>();
        check((ViewGroup) window, window, false, faults);
        assertTrue(name + ": " + faults, faults.isEmpty());
    }

    private static void check(ViewGroup window, View view, boolean moves, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        if (view.isClickable()) {
            String control = name(view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect shown = new Rect();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(control + " is 0 px");
            } else if (!moves && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > window.getWidth()
                    || at[1] + view.getHeight() > window.getHeight())) {
                faults.add(control + " lies off the screen at " + at[0] + "," + at[1]);
            } else if (view.getGlobalVisibleRect(shown) && !reached(window, view, shown.exactCenterX(), shown.exactCenterY())) {
                faults.add(control + " does not take a finger at " + shown.centerX() + "," + shown.centerY());
            }
        }
        if (view instanceof ViewGroup) {
            boolean pager = view instanceof androidx.viewpager.widget.ViewPager;   // its shown page does not move
            boolean scrolls = moves || !pager && (view.canScrollVertically(1) || view.canScrollVertically(-1)
                    || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1));
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (!pager || child.getGlobalVisibleRect(new Rect())) {
                    check(window, child, scrolls, faults);
                }
            }
        }
    }

    /**
     * Puts a finger down at the point and lifts it off as a cancelled gesture: the control is reached when the
     * window hands the touch down to it or into it (the chain of touch targets passes through it).
     */
    private static boolean reached(ViewGroup window, View control, float x, float y) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        boolean reached = false;
        for (View target = window; target != null && !reached; target = touchTarget(target)) {
            reached = target == control;
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_CANCEL, x, y, 0));
        return reached;
    }

    private static View touchTarget(View view) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            Object target = view instanceof ViewGroup ? first.get(view) : null;
            if (target == null) {
                return null;
            }
            Field child = target.getClass().getDeclaredField("child");
            child.setAccessible(true);
            return (View) child.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String name(View view) {
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException generated) {
            id = String.valueOf(view.getId());
        }
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text;
    }
}
