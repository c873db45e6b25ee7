/*
 * Holds one parsed bridge call: the raw URL, method, params string and JSON, and the callback
 * name.
 */
package com.miridor.web.jsb;

import com.alibaba.fastjson.JSONObject;

public class JsBean {

	public String url;
	public String method;
	public String args;
	public JSONObject argsJson;
	public String callbackId;
	
	
}
