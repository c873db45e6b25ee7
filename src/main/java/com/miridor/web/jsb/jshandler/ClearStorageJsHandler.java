/*
 * Removes the args key from the bridge's private preferences file, then sends an empty callback.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Context;
import android.content.SharedPreferences;

public class ClearStorageJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		String key = jsBean().argsJson.getString("key");
		SharedPreferences prefs = jsHost().getContext().getSharedPreferences("jsbridge_storage", Context.MODE_PRIVATE);
		prefs.edit().remove(key).commit();
		jsCallback();
	}

}
