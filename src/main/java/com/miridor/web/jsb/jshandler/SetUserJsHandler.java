/*
 * Hands the page's "user" and "token" strings to the host; no callback follows.
 */
package com.miridor.web.jsb.jshandler;

public class SetUserJsHandler extends BaseJsHandler {

    public static final String SET_USER = "setUser";

    @Override
    public void exec() {
        jsHost().setUser(jsBean().argsJson.getString("user"), jsBean().argsJson.getString("token"));
    }
}
