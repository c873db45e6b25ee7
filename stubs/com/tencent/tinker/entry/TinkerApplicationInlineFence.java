package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.tinker.loader.app.ITinkerInlineFenceBridge;
import com.tencent.tinker.loader.app.TinkerApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for Tinker's application entry (part of a Tinker build, not served with tinker-android-loader).
 * TinkerApplication looks this class up by name; it creates the application class the app names as its
 * delegate (com.miridor.main.PNApplication), attaches it to the application's base context and passes the
 * application's lifecycle on. Loads no patches. The delegate shares the application's list of activity
 * lifecycle callbacks, so what it registers is called for every activity.
 */
public class TinkerApplicationInlineFence implements ITinkerInlineFenceBridge {
    private final String delegateClassName;
    private Application delegate;

    public TinkerApplicationInlineFence(int tinkerFlags, String delegateClassName, boolean tinkerLoadVerifyFlag,
                                        long applicationStartElapsedTime, long applicationStartMillisTime,
                                        Intent tinkerResultIntent) {
        this.delegateClassName = delegateClassName;
    }

    @Override
    public void attachBaseContext(TinkerApplication app, Context base) {
        try {
            delegate = (Application) Class.forName(delegateClassName, false, app.getClassLoader()).newInstance();
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(delegate, base);
            Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacks.setAccessible(true);
            callbacks.set(delegate, callbacks.get(app));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + delegateClassName, e);
        }
    }

    @Override
    public void onCreate(TinkerApplication app) {
        delegate.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTrimMemory(int level) {
        delegate.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        delegate.onLowMemory();
    }

    @Override
    public void onTerminate() {
        delegate.onTerminate();
    }

    @Override
    public ClassLoader getClassLoader(ClassLoader cl) {
        return cl;
    }

    @Override
    public Context getBaseContext(Context base) {
        return base;
    }

    @Override
    public AssetManager getAssets(AssetManager assets) {
        return assets;
    }

    @Override
    public Resources getResources(Resources resources) {
        return resources;
    }

    @Override
    public Object getSystemService(String name, Object service) {
        return service;
    }
}
