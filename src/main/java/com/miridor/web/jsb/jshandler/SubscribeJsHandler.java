/*
 * Registers this handler with the host under the page's action name.
 */
package com.miridor.web.jsb.jshandler;

public class SubscribeJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String action = jsBean().argsJson.getString("action");

        jsHost().subscribe(action, this);
    }
}
