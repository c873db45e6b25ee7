/*
 * Holds the Application for the other utilities and keeps a most-recent-last list of live
 * activities, fed by lifecycle callbacks. init must run before getApp or getContext, which throw
 * otherwise; it moves the callbacks from any earlier Application to the new one and empties the
 * list. Created, started and resumed events move an activity to the end of the list, and destroyed
 * removes it, so the last element is the activity that most recently reached one of those states.
 */
package com.obdelia.azeroth.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 工具类入口：保存 Application，并记录打开中的 Activity（供 ActivityUtils.getTopActivity 使用）。
 */
@SuppressWarnings("deprecation")
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;

    /**
     * Package-private so other classes in this package can read it; ordered from oldest to most
     * recently touched, with no duplicates.
     */
    static final LinkedList<Activity> sActivityList = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityList.remove(activity);
        }
    };

    private Utils() {
    }

    public static void init(Application app) {
        if (sApplication != null) {
            // Unregistering first keeps a second init from leaving the old callbacks attached to
            // the old Application.
            sApplication.unregisterActivityLifecycleCallbacks(mCallbacks);
        }
        sApplication = app;
        // Clearing drops activities recorded under the previous Application.
        sActivityList.clear();
        app.registerActivityLifecycleCallbacks(mCallbacks);
    }

    public static Application getApp() {
        if (sApplication != null) return sApplication;
        throw new NullPointerException("u should init first");
    }

    public static Context getContext() {
        // Returns the application context rather than an activity, so holders do not keep a single
        // screen alive.
        return getApp().getApplicationContext();
    }

    private static void setTopActivity(Activity activity) {
        // Example: with [A, B], A resuming gives [B, A]; A resuming again moves nothing; a new C
        // is appended, giving [B, A, C].
        if (sActivityList.contains(activity)) {
            if (!sActivityList.getLast().equals(activity)) {
                sActivityList.remove(activity);
                sActivityList.addLast(activity);
            }
        } else {
            sActivityList.addLast(activity);
        }
    }
}
