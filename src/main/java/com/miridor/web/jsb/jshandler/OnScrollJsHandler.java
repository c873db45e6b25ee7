/*
 * Calls the host's setOnScroll with true, then sends an empty callback.
 */
package com.miridor.web.jsb.jshandler;

public class OnScrollJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		jsHost().setOnScroll(true);
		jsCallback();
	}

}
