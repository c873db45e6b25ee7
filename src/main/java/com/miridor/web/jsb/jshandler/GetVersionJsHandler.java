/*
 * Returns the app's versionName as {"version": ...}.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public class GetVersionJsHandler extends BaseJsHandler {
	
	/**
	 * Shared by every instance after the first successful lookup; a failed lookup leaves it null,
	 * so the next call retries.
	 */
	private static String VERSION;

	@Override
	public void exec() {
		JSONObject result = new JSONObject();
		try {
			if (VERSION == null) {
				Context context = jsHost().getContext();
				VERSION = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			}
			result.put("version", VERSION);
		} catch (Exception e) {
			e.printStackTrace();
		}
		jsCallback(result);
	}

}
