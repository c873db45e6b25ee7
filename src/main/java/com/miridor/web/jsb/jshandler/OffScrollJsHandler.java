/*
 * Calls the host's setOnScroll with false, then sends an empty callback.
 */
package com.miridor.web.jsb.jshandler;

public class OffScrollJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		jsHost().setOnScroll(false);
		jsCallback();
	}

}
