/*
 * Drops the host's subscription for the page's action name.
 */
package com.miridor.web.jsb.jshandler;

public class UnsubscribeJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String action = jsBean().argsJson.getString("action");
        jsHost().unsubscribe(action);
    }
}
