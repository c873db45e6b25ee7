/*
 * Reports the active network's type and subtype integers; with no active network, or on any
 * exception, the callback gets an empty object.
 */
package com.miridor.web.jsb.jshandler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;

public class GetNetworkTypeJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		JSONObject content = new JSONObject();
		try {
			@SuppressLint("MissingPermission") ConnectivityManager cm = (ConnectivityManager) jsHost().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null != cm) {
				NetworkInfo maninNetwork = cm.getActiveNetworkInfo();
				if (null != maninNetwork) {
					// Both values are the platform's raw integer constants, passed through without
					// mapping.
					content.put("type", maninNetwork.getType());
					content.put("subType", maninNetwork.getSubtype());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		jsCallback(content);
	}

}
