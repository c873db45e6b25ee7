/*
 * Sets the title bar text to the page's "title" argument, then sends a plain callback.
 */
package com.miridor.web.jsb.jshandler;

public class SetTitleJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        String title = jsBean().argsJson.getString("title");

        jsHost().getTitleBarHost().setTitle(title);
        jsCallback();
    }
}
