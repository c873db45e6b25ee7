/*
 * Process-wide singleton that owns one Volley request queue, whose HTTP stack passes every URL
 * through dealUrl, plus an image loader sharing that queue and an LRU cache. The static exec and
 * execSync methods push requests into the queue; execSync blocks the calling thread on a future
 * until the response arrives, the timeout runs out or the request fails. Debug values sit in a
 * private "server" SharedPreferences file, while the host used for rewriting and the alpha flag
 * come from DebugHelper.
 */
package com.miridor.lib.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.image.LruImageCache;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HttpService {
    private static final String TAG = HttpService.class.getSimpleName();
    private final RequestQueue mQueue;
    private final SharedPreferences mPrefs;
    private final ImageLoader mImageLoader;

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    private HttpService() {
        // The rewriter runs for each request as it is sent, so a change to the debug host affects
        // every request after it, including ones already queued.
        mQueue = Volley.newRequestQueue(Utils.getContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return dealUrl(originalUrl);
            }
        }));
        mPrefs = Utils.getContext().getSharedPreferences("server", Context.MODE_PRIVATE);
        mImageLoader = new ImageLoader(mQueue, LruImageCache.instance());
    }

    // Points requests at the configured host instead of the release host
    private String dealUrl(String url) {
        String host = getHttpHost();

        // A null or empty host leaves every URL untouched.
        if (TextUtils.isEmpty(host)) {
            return url;
        }

        // The release prefix, trailing slash included, is swapped for the host, so the host needs
        // its own trailing slash or it runs into the path.
        return url.replace("https://api.ticketapp.example/", host);
    }

    public String getHttpHost() {
        return DebugHelper.INSTANCE.getBetaApi();
    }

    public String mockServer() {
        return mPrefs.getString("mockServer", "");
    }

    public void setMockServer(String value) {
        // apply() writes to disk in the background, but reads in this process see the new value at
        // once.
        mPrefs.edit().putString("mockServer", value).apply();
    }

    public String sessionId() {
        // Falls back to a fixed default id when none has been stored.
        return mPrefs.getString("sessionId", "1454340350668702");
    }

    public void setSessidId(String value) {
        mPrefs.edit().putString("sessionId", value).apply();
    }

    public boolean isAlpha() {
        return DebugHelper.INSTANCE.isBetaApi();
    }

    public void setHttpHost(String host) {
        mPrefs.edit().putString("host", host).apply();
    }

    /**
     * The holder class is initialised only on the first call to instance(), and class
     * initialisation builds exactly one HttpService even if several threads call it together.
     */
    private static class HttpServiceInner {
        static HttpService INSTANCE = new HttpService();
    }

    public static HttpService instance() {
        return HttpServiceInner.INSTANCE;
    }

    public static void exec(Request request) {
        instance().add(request);
    }

    public static NetworkResponse execSync(RichRequest request, long timeout) throws ExecutionException, InterruptedException, TimeoutException {
        RichRequestFeature future = RichRequestFeature.newFuture();

        // The future replaces any listener given at construction, so the caller gets the result
        // only as the return value.
        request.setListener(future);

        instance().add(request);
        future.setRequest(request);
        // Throws TimeoutException once the timeout passes in milliseconds; Volley delivers results
        // on the main thread, so a call from the main thread blocks the very delivery it waits
        // for.
        return future.get(timeout, TimeUnit.MILLISECONDS);
    }

    public static NetworkResponse execSync(RichRequest request) throws ExecutionException, InterruptedException {
        RichRequestFeature future = RichRequestFeature.newFuture();

        request.setListener(future);

        instance().add(request);
        future.setRequest(request);
        // Waits with no time limit, so it must run off the main thread for the same reason as the
        // timed variant.
        return future.get();
    }

    public RequestQueue getRequestQueue() {
        return mQueue;
    }

    public void add(Request request) {
        mQueue.add(request);
    }
}
