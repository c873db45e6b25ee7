/*
 * Handles back by asking the host to finish; sends no callback.
 */
package com.miridor.web.jsb.jshandler;

public class CloseWindowJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		jsHost().finish();
	}

}
