/*
 * Pools detached views by class name for reuse: recycleView pushes a weak reference onto a
 * per-class list, and getView pops references until it finds a view not yet collected. The lists
 * live in a static android.util.LruCache created by a lazily loaded singleton.
 */
package com.miridor.util.base;

import android.util.LruCache;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class LruViewCache {
    /**
     * Static, but assigned in the constructor, so it exists only after instance() first runs.
     */
    private static LruCache<String, LinkedList<WeakReference<View>>> mMemoryCache;

    private static class LruViewCacheInner {
        static LruViewCache INSTANCE = new LruViewCache();
    }

    public static LruViewCache instance() {
        return LruViewCacheInner.INSTANCE;
    }

    private LruViewCache() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, LinkedList<WeakReference<View>>>(cacheSize);
    }


    /**
     * get view
     */
    public <T extends View> T getView(Class<T> clazz) {
        View view = null;
        LinkedList<WeakReference<View>> playPauseMessageLinkedList = mMemoryCache.get(clazz.getName());
        // A missing or empty list means no pooled view of this class.
        if (playPauseMessageLinkedList == null || playPauseMessageLinkedList.size() == 0) {
            return null;
        }
        try {
            WeakReference<View> pop;
            do {
                // The most recently recycled view comes out first, and references whose views were
                // collected are discarded; if every remaining reference is cleared, pop on the
                // empty list throws, the exception is printed and null is returned.
                pop = playPauseMessageLinkedList.pop();
                if (pop == null) {
                    return null;
                }
                view = pop.get();
            } while (view == null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast holds because lists are keyed by the exact runtime class name recycleView used.
        return (T) view;
    }

    /**
     * notify cacheable to recycle
     */
    public void recycleView(View v) {
        // Keyed by the view's exact runtime class, so a subclass instance is handed out only to
        // getView with that same class; push adds at the head, which getView pops first.
        LinkedList<WeakReference<View>> playPauseMessageLinkedList = mMemoryCache.get(v.getClass().getName());
        if (null == playPauseMessageLinkedList) {
            playPauseMessageLinkedList = new LinkedList<WeakReference<View>>();
            mMemoryCache.put(v.getClass().getName(), playPauseMessageLinkedList);
        }
        WeakReference<View> play = new WeakReference<View>(v);
        playPauseMessageLinkedList.push(play);
    }
}
