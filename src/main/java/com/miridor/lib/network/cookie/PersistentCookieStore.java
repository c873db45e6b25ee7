/*
 * Keeps cookies in a map from host to a map keyed by name, domain and path, and mirrors each
 * host's map into SharedPreferences as a JSON array of cookie strings stored under the host name.
 * The constructor rebuilds the maps from those strings. add and remove change one host's map and
 * rewrite that host's entry, while get also drops the expired cookies it passes and rewrites the
 * hosts it changed. Every public method is synchronized on the store, so the memory map and the
 * preferences change under one lock.
 */
package com.miridor.lib.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept per host in memory and in SharedPreferences, so a session outlives the process.
 * A cookie replaces an earlier one with the same name, domain and path; an expired cookie is
 * dropped when met.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // Each preference key is a host; a host that does not parse into a URL, or a value that is
        // not a String, is skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String host = entry.getKey();
            HttpUrl url = HttpUrl.parse("https://" + host + "/");
            if (url == null || !(entry.getValue() instanceof String)) {
                continue;
            }
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            for (Object raw : JSON.parseArray((String) entry.getValue())) {
                // Cookie.parse returns null for a string it cannot read, and such a cookie is left
                // out.
                Cookie cookie = Cookie.parse(url, String.valueOf(raw));
                if (cookie != null) {
                    hostCookies.put(key(cookie), cookie);
                }
            }
            cookies.put(host, hostCookies);
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        // expiresAt is in epoch milliseconds and is compared with the wall clock.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /**
     * An absent or empty map deletes the host's key; otherwise the whole map is serialized again.
     * apply updates memory at once and writes to disk in the background.
     */
    private void save(String host) {
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null || hostCookies.isEmpty()) {
            prefs.edit().remove(host).apply();
            return;
        }
        JSONArray array = new JSONArray();
        for (Cookie cookie : hostCookies.values()) {
            array.add(cookie.toString());
        }
        prefs.edit().putString(host, array.toJSONString()).apply();
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Each cookie goes through the single-cookie add, so each one rewrites the host's
            // preference entry.
            add(url, cookie);
        }
    }

    @Override
    public synchronized void add(HttpUrl uri, Cookie cookie) {
        // Cookies are filed under the request host, not under the cookie's domain attribute.
        String host = uri.host();
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(host, hostCookies);
        }
        if (isExpired(cookie)) {
            // A server deletes a cookie by sending it already expired.
            hostCookies.remove(key(cookie));
        } else {
            hostCookies.put(key(cookie), cookie);
        }
        save(host);
    }

    /**
     * Every live cookie, from any host, that applies to the url.
     */
    @Override
    public synchronized List<Cookie> get(HttpUrl uri) {
        List<Cookie> result = new ArrayList<>();
        // Every host is scanned because a cookie stored under one host can match a request to
        // another; Cookie.matches does the domain, path and https checks.
        for (Map.Entry<String, Map<String, Cookie>> entry : cookies.entrySet()) {
            boolean changed = false;
            Iterator<Cookie> it = entry.getValue().values().iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (isExpired(cookie)) {
                    // Removing through the iterator keeps the loop over the same map valid.
                    it.remove();
                    changed = true;
                } else if (cookie.matches(uri)) {
                    result.add(cookie);
                }
            }
            // Only hosts that lost an expired cookie are written back.
            if (changed) {
                save(entry.getKey());
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            for (Cookie cookie : hostCookies.values()) {
                // Unlike get, expired cookies are skipped here but not removed.
                if (!isExpired(cookie)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(HttpUrl uri, Cookie cookie) {
        // The lookup uses the url's host, so a cookie is found only under the host it was filed
        // under in add.
        Map<String, Cookie> hostCookies = cookies.get(uri.host());
        if (hostCookies != null && hostCookies.remove(key(cookie)) != null) {
            save(uri.host());
            return true;
        }
        return false;
    }

    @Override
    public synchronized boolean removeAll() {
        cookies.clear();
        // Clears every key in the preferences file, not only the hosts held in memory.
        prefs.edit().clear().apply();
        return true;
    }
}
