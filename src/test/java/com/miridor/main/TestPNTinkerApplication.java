package com.miridor.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.miridor.lib.account.AccountListener;
import com.miridor.lib.account.AccountService;
import com.miridor.start.StandIn;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric starts this in place of the manifest's PNTinkerApplication (its "Test" + name rule). It only
 * sets the app's own debug API host (SP spUtils/debug_custom_api, read by DebugHelper) to the backend
* stand-in before the app starts, as a developer sets it on a device before launching, and lets Retrofit
 * deliver results on the main thread as on a device, and has an intent that no activity handles throw
 * ActivityNotFoundException, as a device does, and drops the screens of an earlier test from the account's
 * listeners and the event bus; everything else is PNTinkerApplication's own start.
 */
public class TestPNTinkerApplication extends PNTinkerApplication {
    /** The JVM's own crash handler, before any application of this run installed one. */
    private static final Thread.UncaughtExceptionHandler JVM_DEFAULT = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    protected void attachBaseContext(Context base) {
        // Each test starts the application again in one JVM; on a device each start is a new process, whose
        // default crash handler is not the previous start's (which the app's handler would chain to itself).
        Thread.setDefaultUncaughtExceptionHandler(JVM_DEFAULT);
        base.getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit()
                .putString("debug_custom_api", StandIn.server().url()).commit();
        // Retrofit hands call results to the main thread only on a device, which it tells by the VM's name;
        // the JVM hosting Robolectric has another name, so Retrofit's platform is chosen while it reads as
        // on a device (OkHttp, which checks the same name, is left to find the JVM's platform).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).checkActivities(true);
        // what handles the system's own intents on a device: the home screen and the permission dialog
        systemActivity(new ComponentName("com.android.launcher3", "com.android.launcher3.Launcher"),
                Intent.ACTION_MAIN, Intent.CATEGORY_HOME);
        systemActivity(new ComponentName(getPackageManager().getPermissionControllerPackageName(),
                "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity"),
                "android.content.pm.action.REQUEST_PERMISSIONS", null);
        super.onCreate();
        // each test is a new start, as a new process on a device: the screens an earlier start left open are
        // gone and no longer hear the account (one that asked for a log-in would rebuild itself over this
        // start's screens when this start logs in)
        try {
            Field heard = AccountService.class.getDeclaredField("listeners");
            heard.setAccessible(true);
            for (Object listener : new ArrayList<>((List<?>) heard.get(AccountService.getInstance()))) {
                if (listener instanceof Activity && ((Activity) listener).getApplication() != this) {
                    AccountService.getInstance().removeListener((AccountListener) listener);
                }
            }
            // nor the event bus (a screen or page that hears a log-in there asks for the profile, whose answer
            // would log this start in)
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                Activity screen = subscriber instanceof Fragment ? ((Fragment) subscriber).getActivity()
                        : subscriber instanceof Activity ? (Activity) subscriber : null;
                if (screen != null && screen.getApplication() != this) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void systemActivity(ComponentName name, String action, String category) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (category != null) {
            filter.addCategory(category);
        }
        Shadows.shadowOf(getPackageManager()).addActivityIfNotPresent(name);
        Shadows.shadowOf(getPackageManager()).addIntentFilterForActivity(name, filter);
    }
}
