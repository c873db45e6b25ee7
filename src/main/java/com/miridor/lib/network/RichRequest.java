/*
 * Volley request that returns the raw NetworkResponse and adds app-wide headers, cookies and body
 * handling. Each constructor runs init, which sets dvid, pner and cityId as both headers and
 * cookies, adds a User-Agent and sets the retry policy. Parameters go to the query string except
 * for POST and PUT, where they become form fields unless a raw body from setPostBody overrides
 * getBody. On delivery it keeps a server-issued dvid, logs out when the pner cookie comes back
 * empty, starts login on 401, and then calls the listener.
 */
package com.miridor.lib.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.city.CityHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class RichRequest extends Request<NetworkResponse> {
    private RequestListener mListener;
    /**
     * Insertion order is kept, so headers and the Cookie string come out in the order they were
     * added.
     */
    private Map<String, String> mParams = new LinkedHashMap();
    private Map<String, String> mHeaders = new LinkedHashMap();
    private Map<String, String> mCookies = new LinkedHashMap();
    private HttpURL mURL;
    private String mContentType = "";
    private static final String BOUNDARY = "--------------------129392847239423";
    /**
     * Null means no raw body, and getBody falls back to Volley's form encoding of mParams.
     */
    private byte[] mPost = null;

    public RichRequest(int method, String url) {
        super(method, url, null);
        mURL = new HttpURL(url);
        init();
    }

    public RichRequest(int method, String url, RequestListener listener) {
        super(method, url, null);
        mListener = listener;
        mURL = new HttpURL(url);
        init();
    }

    public void setListener(RequestListener listener) {
        mListener = listener;
    }

    public void setPostBody(JSONObject post) {
        try {
            // A checked encoding failure becomes an unchecked one, so callers need no try block.
            mPost = post.toString().getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
        }
        mContentType = "application/json; charset=" + getParamsEncoding();
    }

    /**
     * Unlike the other overloads, this one leaves mContentType as it is, so the body goes out
     * under any type set before or Volley's default form type.
     */
    public void setPostBody(String post) {
        try {
            mPost = post.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
        }

    }

    public void setPostBody(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; the compressed bytes become the single part's data.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        mContentType = "multipart/form-data; boundary=" + BOUNDARY;
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        StringBuffer sb = new StringBuffer();
        // Part header: one field named "file" with a random UUID file name, and a blank CRLF line
        // that ends the headers before the image bytes.
        sb.append("--" + BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data;")
                .append(" name=\"" + "file" + "\"")
                .append("; filename=\"" + UUID.randomUUID() + ".jpg" + "\"").append("\r\n")
                .append("Content-Type: " + "image/jpeg").append("\r\n").append("\r\n");
        try {
            mByteArrayOutputStream.write(sb.toString().getBytes("utf-8"));
            mByteArrayOutputStream.write(out.toByteArray());
            mByteArrayOutputStream.write("\r\n".getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The closing delimiter is the boundary with "--" added, which ends the multipart
            // body.
            mByteArrayOutputStream.write(("--" + BOUNDARY + "--" + "\r\n").toString().getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPost = mByteArrayOutputStream.toByteArray();
    }

    /**
     * Account and city values are read once, at construction, so later changes do not reach
     * requests that already exist.
     */
    private void init() {
        String dvid = AccountService.getInstance().getDeviceId();
        String pner = AccountService.getInstance().getPner();
        if (!TextUtils.isEmpty(dvid)) {
            addHeader("dvid", dvid);
            setCookie("dvid", dvid);
        }
        if (!TextUtils.isEmpty(pner)) {
            addHeader("pner", pner);
            setCookie("pner", pner);
        }
        addHeader("cityId", String.valueOf(CityHelper.instance().getCurrentCityId()));
        addHeader("User-Agent", HttpUtil.getAPIUserAgent());
        setCookie("cityId", String.valueOf(CityHelper.instance().getCurrentCityId()));
        // 5000 ms timeout with one retry; with multiplier 1.0 the retry's timeout grows by 5000 to
        // 10000 ms.
        setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
    }

    public RichRequest(String url, RequestListener listener) {
        this(Method.GET, url, listener);
    }

    public RichRequest(String url) {
        this(Method.GET, url);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * For dvid=a and cityId=1 this builds "dvid=a;cityId=1" with the last semicolon removed; size
     * > 0 ensures there is a character to delete.
     */
    private void addCookies() {
        if (mCookies.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String key : mCookies.keySet()) {
                sb.append(key);
                sb.append("=");
                sb.append(mCookies.get(key));
                sb.append(";");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            // put replaces the earlier value, so calling getHeaders again rebuilds the Cookie
            // header instead of adding a second one.
            addHeader("Cookie", sb.toString());
        }
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // A server dvid is adopted only when no device id is stored locally; an existing id always
        // wins.
        if (response != null && response.headers != null && response.headers.containsKey("dvid") && TextUtils.isEmpty(AccountService.getInstance().getDeviceId())) {
            AccountService.getInstance().setDeviceId(response.headers.get("dvid"));
        }
        if (response != null && response.headers != null && response.headers.containsKey("Set-Cookie")) {
            handleServerCookies(response.headers.get("Set-Cookie"));
        }

        if (mListener != null) {
            mListener.onSuccess(this, response);
        }
    }

    // An emptied pner cookie from the server ends the local session
    private void handleServerCookies(String string) {
        // Pairs are split on ";" without trimming, so a pair after "; " keeps its leading space
        // and " pner" does not match "pner".
        String[] cookies = string.split(";");
        for (String cookie : cookies) {
            // Limit -1 keeps the trailing empty piece: "pner=" yields ["pner", ""], length 2,
            // while the default split would drop it and give length 1.
            String[] kv = cookie.split("=", -1);
            if (kv.length == 2) {
                // An empty value and a pair of quote characters both count as cleared.
                if ("pner".equals(kv[0]) && (TextUtils.isEmpty(kv[1]) || "\"\"".equals(kv[1]))) {
                    AccountService.getInstance().logout();
                }
            }
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            // A 401 starts the login flow first, and the listener still gets the error afterwards.
            if (error.networkResponse.statusCode == 401) {
                AccountService.login(Utils.getContext());
            }
        }
        if (mListener != null) {
            mListener.onError(this, error);
        }

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Cookies are merged into the headers here, so setCookie calls made before the request is
        // sent are included.
        addCookies();
        return mHeaders;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }

    @Override
    public String getUrl() {
        // Built from mURL, so query parameters added after construction show up, while the base
        // class's url stays the constructor string.
        return mURL.toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A raw body set by setPostBody takes priority over form parameters.
        if (mPost != null) {
            return mPost;
        } else {
            return super.getBody();
        }
    }

    public void addParam(String k, String v) {
        // The HTTP method decides where a parameter goes: GET with addParam("page", 2) extends the
        // query string, and POST puts it in the form map.
        if (getMethod() == Method.POST || getMethod() == Method.PUT) {
            mParams.put(k, v);
        } else {
            mURL.addQueryParam(k, v);
        }
    }

    public void setParam(String key, String value) {
        if (getMethod() == Method.POST || getMethod() == Method.PUT) {
            mParams.put(key, value);
        } else {
            // Removing first leaves a single value for the key in the query string.
            mURL.removeQueryParam(key);
            mURL.addQueryParam(key, value);
        }
    }

    public void addParam(String k, int v) {
        addParam(k, String.valueOf(v));
    }

    public void addHeader(String k, String v) {
        mHeaders.put(k, v);
    }

    public void setCookie(String k, String v) {
        mCookies.put(k, v);
    }

    @Override
    public String getBodyContentType() {
        // Empty means neither the JSON nor the Bitmap setPostBody overload has run, so Volley's
        // default content type applies.
        if (TextUtils.isEmpty(mContentType)) {
            return super.getBodyContentType();
        }
        return mContentType;
    }
}
