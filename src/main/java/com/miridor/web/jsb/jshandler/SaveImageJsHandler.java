/*
 * Passes the args url to the host's saveImage; sends no callback itself.
 */
package com.miridor.web.jsb.jshandler;

public class SaveImageJsHandler extends BaseJsHandler {
	
	public static final String SAVE_IMAGE = "saveImage";

	@Override
	public void exec() {
		String url = jsBean().argsJson.getString("url");
		jsHost().saveImage(url);
	}

}
