/*
 * Passes the args image URL to the host's previewImage; sends no callback itself.
 */
package com.miridor.web.jsb.jshandler;

public class PreviewImageJsHandler extends BaseJsHandler {
	
	public static final String PREVIEW_IMAGE = "previewImage";

	@Override
	public void exec() {
		String url = jsBean().argsJson.getString("image");
		jsHost().previewImage(url);
	}

}
