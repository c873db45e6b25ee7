package com.miridor.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.main.MainActivity;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.network.OkHttpUtil;
import com.obdelia.azeroth.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Drives the app under Robolectric as the system would: starts the manifest's launcher, starts each activity
 * the app asks for (explicit, or resolved through the manifest's intent filters), and lets the main looper
 * run while the stand-in answers the app's requests.
 */
public final class Driver {
    private Driver() {
    }

    public static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Logs in as user 7 (小票友), as a finished log-in leaves the account. */
    public static UserProfile logIn() {
        OkHttpUtil.clearSession();   // a new log-in: no earlier session cookie of the backend stand-in
        UserProfile profile = new UserProfile();
        profile.setUserId(7);
        profile.setUserName("小票友");
        AccountService.getInstance().update(profile);
        return profile;
    }

    /** Whether a text of the screen contains the given one within 8 s (answers arrive meanwhile). */
    public static boolean shows(Activity screen, String text) {
        return waitFor(() -> visibleTexts(screen.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains(text)), 8000);
    }

    /** The first WebView in a view tree, or null. */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The manifest's MAIN/LAUNCHER activity, created and resumed. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        return start(intent);
    }

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private static Application startedIn;

    /**
     * Destroys the screens this test started, newest first, as leaving them does: a screen that listens on
     * the app's event bus or registers a receiver then meets no later test.
     */
    public static void closeStarted() {
        for (ActivityController<? extends Activity> screen : started) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Starts the activity an intent names or resolves to, as the system would. */
    public static Activity start(Intent intent) {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new AssertionError("no activity of the manifest handles " + intent);
            }
            name = info.activityInfo.name;
        }
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            if (startedIn != app()) {
                // a new test (each has its own application): the screens of an earlier one are not this test's
                started.clear();
                startedIn = app();
            }
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            started.add(0, screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the manifest names " + name + ", which is not built", e);
        }
    }

    /**
     * The user comes back to a screen from the one it opened over itself: the screen is stopped and resumed, as
     * the system does (a screen opened with a scene transition holds its window's layout till then).
     */
    public static void back(Activity screen) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().resume();
                return;
            }
        }
        throw new AssertionError(screen + " was not started by Driver.start");
    }

    /** The next activity the app asked to start, or null when none came within the time. */
    public static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Starts the next activity the app asks for; fails when it asks for none within the time. */
    public static Activity follow(long millis) {
        Intent intent = nextStarted(millis);
        if (intent == null) {
            throw new AssertionError("the app started no activity within " + millis + " ms");
        }
        return start(intent);
    }

    /**
     * Runs the main looper (its clock too, so timers fire) until the condition holds or the real time is
     * over; network answers arrive on other threads in between.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Touches the text a tree shows with a finger (down and up at its centre, through the window): rows of
     * lists that take taps from a touch listener on the list, not from click listeners, are tapped this way.
     */
    public static boolean touch(View root, String text) {
        View view = shown(root, text);
        return view != null && touch(view);
    }

    /**
     * Touches a view that shows no text (an icon, a row) with a finger at the centre of the part of it that shows
     * (a row half under a list's edge is touched where it is seen), as a device does: the
     * topmost window there takes the touch (a dialog or popup over the view, or a newer screen), and whatever
     * lies over that point in it, or a view of no size, takes the touch in its place. True when the view's own
     * window took it.
     */
    public static boolean touch(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)) {
            return false;
        }
        View own = view.getRootView();
        float x = frame(own).left + shown.exactCenterX();
        float y = frame(own).top + shown.exactCenterY();
        View window = topWindow(x, y);
        if (window == null) {
            return false;
        }
        x -= frame(window).left;
        y -= frame(window).top;
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return window == own;
    }

    /**
     * A finger drags up a third of the view's height from 80% down the part of it shown in its window (a list
     * taller than the screen is dragged where it shows), through the topmost window there (as touch does), and
     * the app settles.
     */
    public static void swipe(View view) {
        drag(view, false);
    }

    /** A finger drags left four fifths of the view's width from 90% across the part of it shown, at half its height. */
    public static void swipeLeft(View view) {
        drag(view, true);
    }

    private static void drag(View view, boolean left) {
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            return;
        }
        float x = frame(view.getRootView()).left + (left ? shown.left + shown.width() * 0.9f : shown.centerX());
        float from = frame(view.getRootView()).top + (left ? shown.centerY() : shown.top + shown.height() * 0.8f);
        View window = topWindow(x, from);
        if (window == null) {
            return;
        }
        x -= frame(window).left;
        from -= frame(window).top;
        float dx = left ? -view.getWidth() * 0.8f : 0;
        float dy = left ? 0 : -view.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, android.view.MotionEvent.ACTION_MOVE,
                    x + i * dx / 10, from + i * dy / 10, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP,
                x + dx, from + dy, 0));
        settle(300);
    }

    /**
     * The window a touch at this screen point goes to: of the shown, touchable windows, topmost first, the first
     * that contains the point or is touch-modal (focusable, not FLAG_NOT_TOUCH_MODAL: it takes every touch).
     * Windows lie as the window manager stacks them: a screen's dialogs and popups over that screen, in the order
     * they came, and the screens in the order they came; the windows of a finished screen are gone.
     */
    private static View topWindow(float x, float y) {
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        java.util.Map<Activity, Integer> screens = new java.util.HashMap<>();
        int top = windows.size();
        for (int i = 0; i < windows.size(); i++) {
            if (type(windows.get(i)) == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                screens.put(owner(windows.get(i)), i);
            }
        }
        windows.sort(java.util.Comparator.comparingInt(window -> screens.getOrDefault(owner(window), top) * 2
                + (type(window) == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? 0 : 1)));
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            Activity owner = owner(window);
            if (window.getVisibility() != View.VISIBLE || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                    || owner != null && (owner.isFinishing() || owner.isDestroyed())) {
                continue;
            }
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (modal || frame(window).contains((int) x, (int) y)) {
                return window;
            }
        }
        return null;
    }

    private static int type(View window) {
        return ((WindowManager.LayoutParams) window.getLayoutParams()).type;
    }

    /** The screen a window belongs to (its content was made in the screen's context), or null. */
    private static Activity owner(View window) {
        Context context = window instanceof ViewGroup && ((ViewGroup) window).getChildCount() > 0
                ? ((ViewGroup) window).getChildAt(0).getContext() : window.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Where a window lies on the screen: placed by its gravity and offsets, as the window manager does. */
    private static android.graphics.Rect frame(View window) {
        android.graphics.Rect frame = new android.graphics.Rect(0, 0, window.getWidth(), window.getHeight());
        if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            android.util.DisplayMetrics screen = window.getResources().getDisplayMetrics();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                    new android.graphics.Rect(0, 0, screen.widthPixels, screen.heightPixels), params.x, params.y, frame);
        }
        return frame;
    }

    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view in a tree that shows the given text (a button, a tab), as a user would. */
    public static boolean tap(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View target = root;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the app run for a while: answers come in and are shown. */
    public static void settle(long millis) {
        waitFor(() -> false, millis);
    }

    /**
     * The discovery tab's first showing puts the daily-task page over the whole screen; the user closes it with
     * the page's close control, which calls the app's bridge (removeWebview), as its script does.
     */
    public static void closeDailyTasks() {
        PopupWindow[] box = new PopupWindow[1];
        assertTrue("daily tasks", waitFor(() -> (box[0] = shadowOf(app()).getLatestPopupWindow()) != null
                && box[0].isShowing(), 5000));
        WebView page = box[0].getContentView().findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("mission/container.html"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "js://_?method=removeWebview&params=%7B%7D&callback=cb1"));
        assertFalse(box[0].isShowing());
    }

    /** The dialog on screen that shows the text, once it came. */
    public static Dialog shownDialog(String text) {
        Dialog[] found = new Dialog[1];
        assertTrue(text, waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains(text))
                .findFirst().orElse(null)) != null, 5000));
        return found[0];
    }

    /** Installs the device's document picker, which answers a request for a picture (ACTION_GET_CONTENT). */
    public static void installDocumentPicker() {
        ComponentName documents = new ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
        IntentFilter pick = IntentFilter.create(Intent.ACTION_GET_CONTENT, "*/*");
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(documents);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(documents, pick);
    }

    /**
     * Declines the home tab's location question by touch, once nothing lies over it (the loading spinner goes
     * when the answers come).
     */
    public static void declineLocation() {
        View asked = shownDialog("开启定位").getWindow().getDecorView();
        assertTrue("location question", waitFor(() -> touch(asked, "暂不开启"), 5000));
    }

    /**
     * The main screen on a start that asks for location, as the first does (the app's settings outlive one test
     * in this JVM), with the question declined.
     */
    public static Activity startHome() {
        SPUtils.getInstance().getSp().edit().remove("check_location_permission").commit();
        Activity main = start(new Intent(app(), MainActivity.class));
        declineLocation();
        return main;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Closes the latest dialog by its word, when one is showing (a reminder that a first time brings). */
    public static void closeDialogIfShown(String word) {
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            assertTrue(word, touch(dialog.getWindow().getDecorView(), word));
        }
    }

    /**
     * Swipes the home list (at most the given times) until the text shows, then once more, so the text comes up
     * whole from under the tab bar and a finger lands on it.
     */
    public static void swipeHomeTo(Activity main, String text, int most) {
        swipeTo(main.findViewById(R.id.rv_home), text, most);
    }

    /** Swipes a list (at most the given times) until it shows the text, then once more, so the text shows whole. */
    public static void swipeTo(View list, String text, int most) {
        for (int i = 0; i < most && !visibleTexts(list).contains(text); i++) {
            swipe(list);
        }
        swipe(list);
    }

    /** The texts a user sees in a view tree, top to bottom. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // off screen (another page of a pager, scrolled away) or hidden: not seen
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * A picture of a view tree: backgrounds of solid colour, images as grey boxes, texts in their colour and
     * size. Drawn with java.awt, as Robolectric's native graphics are not on every machine.
     */
    public static void screenshot(View root, File png) throws IOException {
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        int[] origin = new int[2];
        root.getLocationInWindow(origin);
        paint(g, root, origin);
        g.dispose();
        png.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(image, "png", png);
    }

    private static void paint(Graphics2D g, View view, int[] origin) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] - origin[0];
        int y = at[1] - origin[1];
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) background).getColor(), true));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable d = ((ImageView) view).getDrawable();
            g.setColor(d instanceof ColorDrawable ? new Color(((ColorDrawable) d).getColor(), true) : new Color(0xCCCCCC));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, Math.round(text.getTextSize()))));
            g.drawString(String.valueOf(text.getText()), x + text.getPaddingLeft(),
                    y + text.getPaddingTop() + Math.round(text.getTextSize()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(g, group.getChildAt(i), origin);
            }
        }
    }

    /**
     * Types into the field a tree shows with the given hint, as a user does: a finger touches the field at its
     * centre through the window (a covered or 0-px field takes no focus, and nothing is typed), then the text
     * goes into it.
     */
    public static boolean type(View root, String hint, String text) {
        android.widget.EditText field = hinted(root, hint);
        if (field == null) {
            return false;
        }
        touch(field);
        if (!field.isFocused()) {
            return false;
        }
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static android.widget.EditText hinted(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (view instanceof android.widget.EditText && ((android.widget.EditText) view).getHint() != null
                && hint.contentEquals(((android.widget.EditText) view).getHint())) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = hinted(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lets the app run for a while as a shown screen does, which draws a frame whenever it changes: a scroll that
     * moves on frame by frame (a NestedScrollView's smooth scroll, as a section tab asks) goes on. Robolectric
     * draws no frame by itself.
     */
    public static void settleDrawn(View root, long millis) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            root.draw(canvas);
            return false;
        }, millis);
    }
}
