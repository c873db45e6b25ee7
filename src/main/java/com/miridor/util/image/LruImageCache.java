/*
 * Provides the in-memory bitmap cache used by Volley's ImageLoader. A single lazily created
 * instance wraps one LRU cache whose budget is an eighth of the VM's maximum heap, counted in
 * bitmap bytes. Requests for one image at different sizes share an entry, and whichever bitmap is
 * stored first is kept.
 */
package com.miridor.util.image;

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

    private static class LruImageCacheInner {
        static LruImageCache INSTANCE = new LruImageCache();
    }

    private LruImageCache() {
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The budget and sizeOf are both in bytes, so with a 256 MB heap the cache holds about 32
        // MB of pixel data before it evicts the least recently used bitmaps.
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
        String s = filter(url);
        return mMemoryCache.get(s);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        String s = filter(url);
        // getBitmap filters the key again and counts as a use, which refreshes the entry's LRU
        // position. A bitmap that is already present is not replaced.
        if (getBitmap(s) == null) {
            mMemoryCache.put(s, bitmap);
        }
    }

    // strips the "#W..#H..#S.." size prefix so all sizes of one URL share a cache key
    private String filter(String in) {
        // find() matches the prefix anywhere and keeps only the text after it, so
        // "#W100#H80#S1abc" becomes "abc". A string without the prefix is used unchanged.
        Pattern p1 = Pattern.compile("#W[0-9]+#H[0-9]+#S[0-9]+(.*)");
        Matcher m1 = p1.matcher(in);
        if (m1.find()) {
            return m1.group(1);
        }

        return in;
    }
}
