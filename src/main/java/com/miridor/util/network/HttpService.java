/*
 * Keeps one process-wide Volley request queue and image loader, created on the first call to
 * instance(). The queue's HTTP stack rewrites each outgoing URL so that DEFAULT_HOST is replaced
 * by a host saved in the "server" shared preferences. The host is read again for every request, so
 * a setHttpHost call applies to the next URL that is rewritten. Requests go in through exec or
 * add.
 */
package com.miridor.util.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.miridor.main.PNApplication;
import com.miridor.util.image.LruImageCache;

public class HttpService {

	public static final String DEFAULT_HOST = HttpURL.HOST;

	private final RequestQueue mQueue;

	private final SharedPreferences mPrefs;

	private ImageLoader mImageLoader;

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	/**
	 * Runs once, when the holder class is first initialised.
	 */
	private HttpService() {
		mQueue = Volley.newRequestQueue(PNApplication.instance(),
				new HurlStack(new HurlStack.UrlRewriter() {
					@Override
					public String rewriteUrl(String originalUrl) {
						return dealUrl(originalUrl);
					}
				}));
		mPrefs = PNApplication.instance().getSharedPreferences("server",
				Context.MODE_PRIVATE);
		mImageLoader = new ImageLoader(mQueue, LruImageCache.instance());
	}

	// Swaps the default host for the one stored in preferences, if any.
	private String dealUrl(String originalUrl) {
		String server = getHttpHost();
		if (!TextUtils.isEmpty(server)) {
			// String.replace swaps every occurrence, so DEFAULT_HOST + "/v1/config" becomes the
			// stored host followed by "/v1/config".
			return originalUrl.replace(DEFAULT_HOST, server);
		} else {
			return originalUrl;
		}
	}

	public String getHttpHost() {
		return mPrefs.getString("host", "");
	}

	/**
	 * True when no override is saved or the saved host equals the default.
	 */
	public boolean isAlpha() {
		return TextUtils.isEmpty(getHttpHost())
				|| DEFAULT_HOST.equals(getHttpHost());
	}

	public void setHttpHost(String host) {
		mPrefs.edit().putString("host", host).apply();
	}

	/**
	 * JVM class initialisation creates INSTANCE lazily and only once, without explicit locking.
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

	public RequestQueue getRequestQueue() {
		return mQueue;
	}

	public void add(Request request) {
		mQueue.add(request);
	}
}
