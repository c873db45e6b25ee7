/*
 * Contract for storing OkHttp cookies per URL: add, look up by URL, list all, and remove one or
 * all.
 */
package com.miridor.lib.network.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    void add(HttpUrl url, List<Cookie> cookies);

    void add(HttpUrl uri, Cookie cookie);

    List<Cookie> get(HttpUrl uri);

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

    boolean removeAll();
}
