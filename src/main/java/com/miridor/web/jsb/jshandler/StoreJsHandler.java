/*
 * Writes one string key/value pair to the private "jsbridge_storage" preferences, then answers the
 * page.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Context;

public class StoreJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String key = jsBean().argsJson.getString("key");
        String value = jsBean().argsJson.getString("value");

        // commit writes synchronously, so the callback follows the write.
        jsHost().getContext().getSharedPreferences("jsbridge_storage", Context.MODE_PRIVATE).edit().putString(key, value).commit();
        jsCallback();
    }
}
