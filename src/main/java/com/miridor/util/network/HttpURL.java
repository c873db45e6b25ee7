/*
 * Holds endpoint constants, all built on HOST, which HttpService swaps for a stored host when a
 * request is sent. An instance wraps a Uri.Builder so a base URL can gain query parameters step by
 * step. RichRequest keeps one instance per request and reads it back through toString.
 */
package com.miridor.util.network;

import android.net.Uri;
import android.text.TextUtils;

public class HttpURL {

	/**
	 * HttpService.DEFAULT_HOST is this value, and its URL rewrite searches for this exact string.
	 */
	public static final String HOST = "https://api.ticketapp.example";

	public static final String PREFIX = HOST + "/v1";

	public static final String URL_REG = PREFIX + "/user/reg";
	public static final String URL_SENDCODE = PREFIX + "/user/sendCode";
	public static final String URL_LOGIN = PREFIX + "/user/login";
	public static final String URL_PASSWORD = PREFIX + "/user/password";
	public static final String URL_NEED_INVITATION = PREFIX + "/user/needInviteCode";
	public static final String URL_ACTIVITIES = PREFIX + "/activities";
	public static final String URL_ACTIVITY_HOT = PREFIX + "/activities/hot";
	public static final String URL_ACTIVITY_HOT_SEARCH = PREFIX + "/activities/hottest";
	public static final String URL_ACTIVITY_DISCOUNT = PREFIX + "/activities/discount";
	public static final String URL_VENUES = PREFIX + "/venues";
	public static final String URL_CONFIG = PREFIX + "/config";
	public static final String URL_HOME_BANNER = PREFIX + "/home/banners";
	public static final String URL_HOME_RECOMMENDS = PREFIX + "/home/recommends";
	/**
	 * Unlike the other constants, this one ends with a slash.
	 */
	public static final String URL_TICKET_CATEGORIES = PREFIX + "/ticketCategories/";
	public static final String URL_MY_ADDRESS = PREFIX + "/myaddress";
	public static final String URL_MY_ORDERS = PREFIX + "/myorders";
	/**
	 * Built on URL_MY_ORDERS rather than PREFIX.
	 */
	public static final String URL_ORDER_COUNTS = URL_MY_ORDERS + "/orderCounts";
	public static final String URL_SALER_TICKETS = PREFIX + "/salerTickets";
	public static final String URL_AVATAR = PREFIX + "/user/avatar";
	public static final String URL_CAPTCHA = PREFIX + "/user/captcha";
	public static final String URL_BASE_INFO = PREFIX + "/user/baseInfo";
	public static final String URL_ORDER = PREFIX + "/order";
	public static final String URL_TICKETS = PREFIX + "/tickets";
	public static final String URL_FIND_PASSWORD_SEND_CODE = PREFIX + "/user/findPassword/sendCode";
	public static final String URL_FIND_PASSWORD_CHANGE = PREFIX + "/user/findPassword/change";
	public static final String URL_FIND_PASSWORD_CHECK_CODE = PREFIX + "/user/findPassword/check";
	public static final String URL_FEEDBACK = PREFIX + "/feedback";
	public static final String URL_COUPONS = PREFIX + "/coupons";
	/**
	 * Built on URL_ORDER rather than PREFIX.
	 */
	public static final String URL_ORDER_COUPONS = URL_ORDER + "/coupons";
	public static final String URL_MERCHANT_TODO = PREFIX + "/merchant/todos";
	public static final String URL_MERCHANT_SHIPPED = PREFIX + "/merchant/todos/merchantShipped";
	public static final String URL_TICKETS_LIST = PREFIX + "/salerTickets/list";

	/**
	 * Mutable; removeQueryParam replaces it with a rebuilt builder.
	 */
	private Uri.Builder uriBuilder;

	public HttpURL(String urlPrefix) {
		uriBuilder = Uri.parse(urlPrefix).buildUpon();
	}

	/**
	 * appendQueryParameter encodes the value and allows repeated keys, so adding "a" twice yields
	 * a=1&a=2. Returns this so calls can be chained.
	 */
	public HttpURL addQueryParam(String key, String value) {
		uriBuilder.appendQueryParameter(key, value);
		return this;
	}

	// Rebuilds the query without the given key.
	public HttpURL removeQueryParam(String key) {
		// Takes a built snapshot so the current parameters can be read.
		Uri uri = toUri();
		// getQueryParameter returns null only when the key is absent, so in that case nothing
		// changes. A key with an empty value returns "" and is still removed.
		if(uri.getQueryParameter(key) != null) {
			// query(null) clears the query string but keeps the scheme, authority, path and
			// fragment.
			Uri.Builder temp = uri.buildUpon().query(null);
			// Each distinct name appears once and only its first value is re-added, so removing b
			// from a=1&b=2&a=3 leaves a=1.
			for(String k : uri.getQueryParameterNames()) {
				if(!key.equals(k)) {
					temp.appendQueryParameter(k, uri.getQueryParameter(k));
				}
			}
			uriBuilder = temp;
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
