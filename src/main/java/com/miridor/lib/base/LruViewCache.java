/*
 * Process-wide pool of views keyed by view class name, holding them only through weak references
 * so pooled views can still be garbage-collected. recycleView pushes a view onto its class's list
 * and getView pops entries until it finds one still alive. The LruCache evicts whole per-class
 * lists in least-recently-used order once its limit is passed.
 */
package com.miridor.lib.base;

import android.util.LruCache;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class LruViewCache {
    /**
     * Static but assigned in the constructor; the holder class below makes that constructor run
     * once, on the first instance() call.
     */
    private static LruCache<String, LinkedList<WeakReference<View>>> mMemoryCache;

    private static class LruViewCacheInner {
        /**
         * The JVM initialises this holder, and so builds the single instance, on first access with
         * class-initialisation locking, which makes the lazy creation thread-safe.
         */
        static LruViewCache INSTANCE = new LruViewCache();
    }

    public static LruViewCache instance() {
        return LruViewCacheInner.INSTANCE;
    }

    private LruViewCache() {
        // 获取最大的运行内存
        int maxSize = (int) Runtime.getRuntime().maxMemory();
        // 取1/8作为最大的缓存
        maxSize = maxSize / 8;
        mMemoryCache = new LruCache<>(maxSize);
    }

    public <T extends View> T getView(Class<T> clazz) {

        LinkedList<WeakReference<View>> list = mMemoryCache.get(clazz.getName());
        if (list == null || list.size() == 0) {
            return null;
        }
        try {
            while (true) {
                // Entries are popped, not peeked, so a returned view leaves the pool and dead
                // references are discarded on the way; once the list is empty, pop throws and the
                // catch returns null.
                WeakReference<View> viewWeakReference = list.pop();
                if (viewWeakReference == null) {
                    return null;
                } else {
                    View view = viewWeakReference.get();
                    if (view != null) {
                        return (T) view;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void recycleView(View view) {
        LinkedList<WeakReference<View>> list = mMemoryCache.get(view.getClass().getName());
        if (list == null) {
            list = new LinkedList<>();
            mMemoryCache.put(view.getClass().getName(), list);
        }
        // Pushed at the head, so getView returns the most recently recycled view first; recycling
        // the same view twice puts it in the list twice.
        list.push(new WeakReference<>(view));

    }
}
