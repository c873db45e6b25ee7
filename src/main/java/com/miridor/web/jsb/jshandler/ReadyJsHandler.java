/*
 * Only sends an empty callback, with no other work.
 */
package com.miridor.web.jsb.jshandler;

public class ReadyJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		jsCallback();
	}



}
