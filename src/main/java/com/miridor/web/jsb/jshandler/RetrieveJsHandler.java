/*
 * Reads the args key from the bridge's private preferences file and returns it as {"value": ...}.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

public class RetrieveJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		String key = jsBean().argsJson.getString("key");
		SharedPreferences prefs = jsHost().getContext().getSharedPreferences("jsbridge_storage", Context.MODE_PRIVATE);
		// A missing key gives null; fastjson drops null values when serializing by default, so the
		// page then receives an empty object.
		String value = prefs.getString(key, null);
		
		JSONObject obj = new JSONObject();
		try {
			if (value == null) {
				obj.put("value", null);
			} else {
				obj.put("value", value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		jsCallback(obj);
	}

}
