/*
 * Keeps a list of activities from creation until destruction, and counts those that have started
 * but not stopped. The app is in the foreground while that count is above zero. One shared
 * instance holds this state. It only gets events after it is registered as the application's
 * activity lifecycle callbacks.
 */
package com.miridor.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activities in start order (oldest first) and whether one of them is in the foreground.
 */
public class PNActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final PNActivityLifecycle instance = new PNActivityLifecycle();

    /**
     * Kept in creation order, oldest first. An entry leaves only in onActivityDestroyed, so a
     * finishing activity stays listed until it is destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    private int started;

    public static PNActivityLifecycle getInstance() {
        return instance;
    }

    public List<Activity> getActivities() {
        // Returns a copy, so callers can iterate over it while activities are created or
        // destroyed.
        return new ArrayList<>(activities);
    }

    public boolean isForeground() {
        // A count works where a flag would not when transitions overlap: if B starts before A
        // stops, the count goes 1, 2, 1 and never reaches zero.
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
