/*
 * Service that watches the external image store and reports screenshots to a subclass. onCreate
 * registers a main-thread ContentObserver, and each change queries for the newest image. That
 * image is reported if it was added within ten seconds and its path or name contains "screenshot".
 * mLastPath keeps the same file from being reported twice in a row, and onDestroy unregisters the
 * observer.
 */
package com.obdelia.azeroth.screenshotobserver;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听服务：监视媒体库中新增的图片，文件路径或名称含 "screenshot" 且是刚加入的（10 秒内），
 * 即回调 {@link #onScreenShotTaken(String, String)}。
 */
@SuppressWarnings("deprecation")
public abstract class ScreenshotObserverService extends Service {

    /**
     * Compared with DATE_ADDED, which the media store keeps in seconds.
     */
    private static final long MAX_AGE_SECONDS = 10;
    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    private ContentObserver mObserver;
    private String mLastPath;

    protected abstract void onScreenShotTaken(String path, String name);

    @Override
    public void onCreate() {
        super.onCreate();
        // The main-looper Handler makes onChange, and so onScreenShotTaken, run on the main
        // thread.
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                checkLatestImage();
            }
        };
        // notifyForDescendants true also reports changes to single image URIs under the
        // collection.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    private void checkLatestImage() {
        // Sorting by DATE_ADDED descending makes the first row the newest image;
        // try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) return;
            // Column indices follow PROJECTION order: DATA, DISPLAY_NAME, DATE_ADDED.
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            long dateAdded = cursor.getLong(2);
            long now = System.currentTimeMillis() / 1000;
            // One file can trigger several change events, and the mLastPath check drops repeats of
            // the path just reported. For age, dateAdded 1000 with now 1011 gives 11 seconds, over
            // the limit.
            if (path == null || path.equals(mLastPath) || now - dateAdded > MAX_AGE_SECONDS) return;
            // Path and name are joined so a match in either counts; Locale.ROOT keeps lowercasing
            // independent of the device language.
            String lower = (path + "/" + name).toLowerCase(Locale.ROOT);
            if (lower.contains("screenshot")) {
                mLastPath = path;
                onScreenShotTaken(path, name);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it runs only when started.
        return null;
    }

    @Override
    public void onDestroy() {
        if (mObserver != null) {
            getContentResolver().unregisterContentObserver(mObserver);
        }
        super.onDestroy();
    }
}
