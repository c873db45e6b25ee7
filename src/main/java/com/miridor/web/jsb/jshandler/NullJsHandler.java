/*
 * Fallback for unregistered methods: it parses the URL as usual but sends no callback.
 */
package com.miridor.web.jsb.jshandler;

public class NullJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		// do nothing
	}

}
