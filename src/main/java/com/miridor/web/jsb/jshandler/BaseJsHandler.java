/*
 * Shared base for bridge handlers. parseJsScheme fills the JsBean from the URL, and doExec runs
 * the subclass's exec. The jsCallback overloads turn a result into a javascript: call to the page
 * function named by the callback parameter and post it to the host. Subclasses implement only exec
 * and read their arguments from argsJson, which is non-null after parsing.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.miridor.web.jsb.JsBean;
import com.miridor.web.jsb.JsHandler;
import com.miridor.web.jsb.JsHost;

public abstract class BaseJsHandler implements JsHandler {
	
	protected static final String TAG = "BaseJsHandler";
	protected final JsBean mJsBean = new JsBean();
	protected JsHost mJsHost;
	
	// 权限字段
	public static final int AUTHORITY_DEFAULT = 0x02;
	public static final int AUTHORITY_USER = 0x01;
	public static final int AUTHORITY_FORBIDDEN = 0x00;
	public static final int AUTHORITY_ALL = 0xFF;
	
	/**
	 * Starts at AUTHORITY_DEFAULT; only setAuthority changes it.
	 */
	private int mAuthority = AUTHORITY_DEFAULT;

	@Override
	public void setJsHost(JsHost host) {
		mJsHost = host;
	}

	@Override
	public JsBean jsBean() {
		return mJsBean;
	}

	@Override
	public JsHost jsHost() {
		return mJsHost;
	}
	
	@Override
	public void doExec(){
		exec();
		// When the page passed a callback, its PNJSBridgeDequeue function, if defined, is run
		// through setTimeout after exec returns, so it runs outside the current script turn.
		if (!TextUtils.isEmpty(jsBean().callbackId)) {
			jsHost().loadJs("javascript:setTimeout(function(){window.PNJSBridgeDequeue && PNJSBridgeDequeue()})");
		}
	}
	
	public abstract void exec();

	public void jsCallbackErrorMsg(String errMsg) {
		JSONObject param = new JSONObject();
		try {
			param.put("status", "fail");
			param.put("errMsg", errMsg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsCallback(param);
	}
	
	/**
	 * Invalid JSON and a null parse result both leave argsJson as an empty object, so exec code
	 * can call getString without a null check.
	 */
	public void parseJsScheme(String jsScheme) {
		Uri uri = Uri.parse(jsScheme);
		mJsBean.url = jsScheme;
		mJsBean.method = uri.getQueryParameter("method");
		mJsBean.args = uri.getQueryParameter("params");
		mJsBean.callbackId = uri.getQueryParameter("callback");
		try {
			mJsBean.argsJson = JSONObject.parseObject(mJsBean.args);
		} catch (JSONException e) {
			mJsBean.argsJson = new JSONObject();
		}
		if (mJsBean.argsJson == null) {
			mJsBean.argsJson = new JSONObject();
		}
		
	}
	
	public void jsCallback(JSONObject param) {
		if (param == null) {
			param = new JSONObject();
		}
		// For callback cb and param {"a":1} this builds javascript:cb({"a":1}); and posts it
		// through the host, which loads it.
		final String jsString = "javascript:" + jsBean().callbackId + "(" + param.toString() + ");";
		jsHost().post(new Runnable() {

			@Override
			public void run() {
				jsHost().loadJs(jsString);
			}
		});
	}

	@Override
	public void jsCallback(String result) {
		try {
			JSONObject obj = JSONObject.parseObject(result);
			jsCallback(obj);
		} catch (JSONException e) {
			e.printStackTrace();
			// not JSON: pass the raw value to the callback
			final String jsString = "javascript:" + jsBean().callbackId + "(" + result + ");";
			jsHost().post(new Runnable() {

				@Override
				public void run() {
					jsHost().loadJs(jsString);
				}
			});
		}
		
	}

	@Override
	public void jsCallback() {
		jsCallback(new JSONObject());
	}

	@Override
	public int getAuthority() {
		return mAuthority;
	}
	
	public void setAuthority(int authority) {
		mAuthority = authority;
	}
	
	public String getHintMessage() {
		return "是否允许当前网页";
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
}
