/*
 * Defines a Volley request that returns the raw NetworkResponse and carries session data. At
 * construction, init copies the device id and "pner" value from AccountService into headers and
 * cookies, and getHeaders later folds the cookies into one Cookie header. On delivery it stores a
 * server-sent device id, logs out when the "pner" cookie comes back emptied, and starts login on a
 * 401 before notifying the listener. Parameters go into the form body for POST and PUT and into
 * the query string otherwise. A body set through setPostBody replaces the form body.
 */
package com.miridor.util.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.miridor.account.AccountService;
import com.miridor.util.base.BaseApplication;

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
	 * Used only for POST and PUT; Volley's default getBody form-encodes it.
	 */
	private Map<String, String> mParams = new LinkedHashMap<String, String>();

	private Map<String, String> mHeaders = new LinkedHashMap<String, String>();

	private Map<String, String> mCookies = new LinkedHashMap<String, String>();

	/**
	 * Empty means getBodyContentType falls back to Volley's default.
	 */
	private String mContentType = "";

	private byte[] mPost = null;

	/**
	 * getUrl reads this, so query parameters added after construction still reach the wire.
	 */
	private HttpURL mURL;

	private static final String BOUNDARY = "--------------------" + "129392847239423";

	// Multipart delimiter line: "--" followed by the boundary.
	private static final String PREFIX = "--" + BOUNDARY;

	public void setListener(RequestListener listener) {
		this.mListener = listener;
	}

	public RichRequest(int method, String url, RequestListener listener) {
		// No Volley error listener is needed because deliverError is overridden.
		super(method, url, null);
		mListener = listener;
		mURL = new HttpURL(url);
		init();
	}

	public RichRequest(int method, String url) {
		super(method, url, null);
		mURL = new HttpURL(url);
		init();
	}

	public RichRequest(String url, RequestListener listener) {
		this(Method.GET, url, listener);
	}

	public RichRequest(String url) {
		this(Method.GET, url);
	}

	@Override
	protected Response<NetworkResponse> parseNetworkResponse(
			NetworkResponse response) {
		return Response.success(response,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	/**
	 * Runs on every getHeaders call; put overwrites the Cookie header, so repeated calls do not
	 * duplicate it.
	 */
	private void addCookies() {
		if (mCookies.size() > 0) {
			StringBuilder cookie = new StringBuilder();
			for (String key : mCookies.keySet()) {
				// With dvid=abc and cityId=1 this builds "dvid=abc;cityId=1;", and the trailing
				// semicolon is then removed.
				cookie.append(key).append("=").append(mCookies.get(key))
						.append(";");
			}
			if (cookie.length() > 0) {
				cookie.deleteCharAt(cookie.length() - 1);
			}
			addHeader("Cookie", cookie.toString());
		}
	}

	@Override
	protected void deliverResponse(NetworkResponse response) {
		// Stores the server's device id only when none is saved yet, so an existing id is never
		// replaced.
		if(response != null && response.headers != null
				&& response.headers.containsKey("dvid")
				&& TextUtils.isEmpty(AccountService.getInstance().getDeviceId())) {
			AccountService.getInstance().setDeviceId(response.headers.get("dvid"));
		}
		if(response != null && response.headers != null
				&& response.headers.containsKey("Set-Cookie")) {
			handleServerCookies(response.headers.get("Set-Cookie"));
		}
		if (mListener != null) {
			mListener.onSuccess(this, response);
		}
	}

	// An emptied "pner" cookie from the server logs the user out.
	private void handleServerCookies(String cookieString) {
		// A header of "pner=; Path=/" splits into "pner=" and " Path=/". Splitting "pner=" with
		// limit -1 keeps the empty value and gives ["pner", ""], which triggers logout. The key
		// must match "pner" exactly, with no leading space.
		String cookies[] = cookieString.split(";");
		for (String cookie : cookies) {
			String keyValue[] = cookie.split("=", -1);
			if (keyValue.length == 2) {
				if ("pner".equals(keyValue[0])
						&& (TextUtils.isEmpty(keyValue[1]) || "\"\"".equals(keyValue[1]))) {
					AccountService.getInstance().logout();
				}
			}
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		// A 401 starts the login flow, but the listener is still told of the error afterwards.
		if (error != null && error.networkResponse != null
				&& error.networkResponse.statusCode == 401) {
			AccountService.login(BaseApplication.instance().getApplicationContext());
		}
		if (mListener != null) {
			mListener.onError(this, error);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		addCookies();
		return mHeaders;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return mParams;
	}

	@Override
	public String getUrl() {
		return mURL.toString();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		// When no explicit body is set, Volley form-encodes mParams.
		return mPost != null ? mPost : super.getBody();
	}

	public void setPostBody(Bitmap bitmap) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// JPEG at quality 80.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
		mContentType = "multipart/form-data; boundary=" + BOUNDARY;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		StringBuffer fileTitle = new StringBuffer();
		fileTitle.append(PREFIX);
		fileTitle.append("\r\n");
		fileTitle.append("Content-Disposition: form-data;");
		fileTitle.append(" name=\"file\"");
		fileTitle.append("; filename=\"");
		// A random file name on each call keeps uploads from sharing a name.
		fileTitle.append(UUID.randomUUID() + ".jpg");
		fileTitle.append("\"");
		fileTitle.append("\r\n");
		fileTitle.append("Content-Type: ");
		fileTitle.append("image/jpeg");
		fileTitle.append("\r\n");
		// The blank line ends the part headers; the image bytes follow.
		fileTitle.append("\r\n");
		try {
			byteArrayOutputStream.write(fileTitle.toString().getBytes("utf-8"));
			byteArrayOutputStream.write(os.toByteArray());
			byteArrayOutputStream.write("\r\n".getBytes("utf-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		StringBuffer end = new StringBuffer();
		end.append(PREFIX);
		// The closing delimiter is the boundary line with a trailing "--".
		end.append("--");
		end.append("\r\n");
		try {
			byteArrayOutputStream.write(end.toString().getBytes("utf-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		mPost = byteArrayOutputStream.toByteArray();

	}

	public void addParam(String key, String value) {
		// The HTTP method chosen at construction decides whether a parameter goes to the body or
		// the URL.
		if (getMethod() == Request.Method.POST || getMethod() == Request.Method.PUT) {
			mParams.put(key, value);
		} else {
			mURL.addQueryParam(key, value);
		}
	}

	/**
	 * Unlike addParam, this replaces any existing query value on non-body methods; for POST and
	 * PUT, put already replaces.
	 */
	public void setParam(String key, String value) {
		if (getMethod() == Request.Method.POST || getMethod() == Request.Method.PUT) {
			mParams.put(key, value);
		} else {
			mURL.removeQueryParam(key);
			mURL.addQueryParam(key, value);
		}
	}

	public void addParam(String key, int value) {
		addParam(key, String.valueOf(value));
	}

	public void addHeader(String key, String value) {
		mHeaders.put(key, value);
	}

	public void setCookie(String key, String value) {
		mCookies.put(key, value);
	}

	public void setPostBody(JSONObject post) {
		try {
			mPost = post.toString().getBytes(getParamsEncoding());
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encoding not supported: "
					+ getParamsEncoding(), e);
		}
		// Marks the body as JSON in the same charset used to encode it.
		mContentType = "application/json; charset=" + getParamsEncoding();
	}

	/**
	 * Leaves mContentType unchanged, so a previously set type or Volley's default applies.
	 */
	public void setPostBody(String post) {
		try {
			mPost = post.getBytes(getParamsEncoding());
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encoding not supported: "
					+ getParamsEncoding(), e);
		}
	}

	@Override
	public String getBodyContentType() {
		return TextUtils.isEmpty(mContentType) ? super.getBodyContentType() : mContentType;
	}

	private void init() {
		String dvid = AccountService.getInstance().getDeviceId();
		String pner = AccountService.getInstance().getPner();
		if(!TextUtils.isEmpty(dvid)) {
			addHeader("dvid", dvid);
			setCookie("dvid", dvid);
		}
		if(!TextUtils.isEmpty(pner)) {
			addHeader("pner", pner);
			setCookie("pner", pner);
		}
		// Every request carries city id "1" as both a header and a cookie.
		addHeader("cityId", "1");
		setCookie("cityId", "1");
	}
}
