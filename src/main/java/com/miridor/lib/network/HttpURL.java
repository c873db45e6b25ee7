package com.miridor.lib.network;

import android.net.Uri;
import android.text.TextUtils;

public class HttpURL {

    private Uri.Builder uriBuilder;

    public HttpURL(String url) {
        uriBuilder = Uri.parse(url).buildUpon();
    }

    /**
     * Appends rather than replaces, so adding an existing key again leaves both values in the
     * query.
     */
    public HttpURL addQueryParam(String key, String value) {
        uriBuilder.appendQueryParameter(key, value);
        return this;
    }

    public HttpURL removeQueryParam(String key) {
        Uri uri = toUri();
        String oldValue = uri.getQueryParameter(key);
        // The query is rebuilt only when the key is present, even with an empty value. Every other
        // name is re-added with its first value only.
        if (oldValue != null) {
            // 重新rebuild一下Url，把那个key移除掉
            Uri.Builder newUriBuilder = uri.buildUpon().query(null);
            for (String k : uri.getQueryParameterNames()) {
                if (!key.equals(k)) {
                    newUriBuilder.appendQueryParameter(k, uri.getQueryParameter(k));
                }
            }
            uriBuilder = newUriBuilder;
        }
        return this;
    }

    public Uri toUri() {
        return uriBuilder.build();
    }

    @Override
    public String toString() {
        return uriBuilder.build().toString();
    }

}
