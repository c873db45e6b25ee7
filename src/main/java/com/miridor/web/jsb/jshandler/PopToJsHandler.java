/*
 * Opens the args url with a VIEW intent and always calls back, with an empty object on success or
 * status fail plus an error message when startActivity throws.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class PopToJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		String url = jsBean().argsJson.getString("url");
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		// CLEAR_TOP brings forward a matching activity already in the task and finishes the
		// activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		JSONObject param = new JSONObject();
		try {
			jsHost().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				param.put("status", "fail");
				param.put("errMsg", "Cannot find matched activity");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		jsCallback(param);
	}

	
}
