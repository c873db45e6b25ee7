/*
 * Configures Glide once at startup with LRU bitmap and memory caches, a disk cache in the app's
 * internal cache directory, separate executors for source fetches and disk-cache work, and
 * defaults that decode to ARGB_8888 without hardware bitmaps.
 */
package com.miridor.main;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用户自定义的模块配置Glide。
 * 本例中创建了LruBitmapPool和LruResourceCache的自定义内存缓存。
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    /**
     * Glide calls this while building its singleton, so these settings apply to every request made
     * afterwards.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        /**
         * 图片缓存池
         */
        builder.setBitmapPool(new LruBitmapPool(30L));
        builder.setMemoryCache(new LruResourceCache(30L));
        /**
         * 自定义内部存储
         */
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context));
        /**
         * 设置线程池
         */
        builder.setSourceExecutor(GlideExecutor.newSourceExecutor());
        // Keeping cache I/O on its own pool stops slow source loads from delaying cache hits.
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor());
        // Glide logs only warnings and errors.
        builder.setLogLevel(Log.WARN);
        // Apply options to the builder here.
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .disallowHardwareConfig());
    }

    // Disable manifest parsing.
    @Override
    public boolean isManifestParsingEnabled() {
        // Glide will not scan the manifest for legacy GlideModule entries.
        return false;
    }
}
