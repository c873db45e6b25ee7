/*
 * Handles assureLogin by delegating to the host; sends no callback itself.
 */
package com.miridor.web.jsb.jshandler;

public class AssureLoginJsHandler extends BaseJsHandler {

	public static final String ASSURE_LOGIN = "assureLogin";
	
	@Override
	public void exec() {
		jsHost().assureLogin();	
	}
}
