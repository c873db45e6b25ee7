/*
 * Broadcasts an intent whose action is the args key, with data as a string extra, then sends the
 * whole args object to every registered host. An empty key returns before any callback; otherwise
 * the page gets an empty object, or status fail if sending throws.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.miridor.web.jsb.JsHandlerFactory;

public class PublishJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		String name = jsBean().argsJson.getString("key");
		String data = jsBean().argsJson.getString("data");
		JSONObject content = new JSONObject();
		try {
			if (TextUtils.isEmpty(name)) {
				return;
			}
			Intent intent = new Intent(name);
			if (!TextUtils.isEmpty(data)) {
				intent.putExtra("data", data);
			}
			Context context = jsHost().getContext();
			context.sendBroadcast(intent);
			JsHandlerFactory.publish(jsBean().argsJson);
		} catch (Exception e) {
			try {
				content.put("status", "fail");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		jsCallback(content);
	}

}
