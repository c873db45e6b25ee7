/*
 * Contract for one bridge call: bind a host, parse the scheme URL into the JsBean, run doExec,
 * then answer the page through one of the jsCallback overloads.
 */
package com.miridor.web.jsb;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

public interface JsHandler {

	public void setJsHost(JsHost host);

	public JsBean jsBean();

	public JsHost jsHost();

	public void doExec();

	public void parseJsScheme(String uri) throws Exception;

	public void jsCallback(JSONObject param);

	public void jsCallback(String param);

	public void jsCallback();

	int getAuthority();

	void onDestroy();
	
	void onActivityResult(int requestCode, int resultCode, Intent data);

}
