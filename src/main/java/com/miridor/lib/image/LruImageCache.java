/*
 * Process-wide in-memory bitmap cache for Volley's ImageLoader. Keys are URLs with any
 * #W..#H..#S.. size marker stripped, so one image requested at several sizes shares one entry. The
 * single instance is built lazily by the holder class on the first instance() call, and that
 * constructor also creates the static LruCache.
 */
package com.miridor.lib.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LruImageCache implements ImageLoader.ImageCache {

    private static LruCache<String, Bitmap> mMemoryCache;

    public static LruImageCache instance() {
        return LruImageCacheInner.INSTANCE;
    }

    private LruImageCache() {
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // Capacity is one eighth of the heap ceiling in bytes, for example 256 MB gives 32 MB.
        // sizeOf below also reports bytes, so the two units match.
        final int cacheSize = maxMemory / 8;

        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {

        String key = filter(url);

        return mMemoryCache.get(key);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {

        String key = filter(url);

        // An existing entry for the key is kept, so the first bitmap stored under a filtered key
        // wins.
        if (getBitmap(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }


    private String filter(String key) {

        String pattern = "#W[0-9]+#H[0-9]+#S[0-9]+(.*)";//去除url中的#W250#H200#S1
        // 创建 Pattern 对象
        Pattern r = Pattern.compile(pattern);

        // 现在创建 matcher 对象
        Matcher m = r.matcher(key);
        // find() matches anywhere in the string, so "a#W250#H200#S1b" becomes "b" and any text
        // before the marker is dropped. Keys with no marker are used unchanged.
        if (m.find()) {
            return m.group(1);
        }

        return key;
    }

    private static class LruImageCacheInner {
        static LruImageCache INSTANCE = new LruImageCache();
    }

}
