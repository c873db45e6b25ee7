/*
 * Routes share calls to the host: initShare stores share info, while share and shareTo start
 * sharing. Other method names do nothing.
 */
package com.miridor.web.jsb.jshandler;

import com.alibaba.fastjson.JSONObject;

public class ShareJsHandler extends BaseJsHandler {
    public static final String SHARE = "share";
    public static final String SHARE_TO = "shareTo";
    public static final String INIT_SHARE = "initShare";

    @Override
    public void exec() {
        // Copying callbackId into the arguments lets the host answer the page, since only this
        // JSON is passed on.
        jsBean().argsJson.put("callbackId", jsBean().callbackId);

        share(jsBean().argsJson);

    }

    private void share(JSONObject json) {
        switch (jsBean().method) {
            case INIT_SHARE:
                jsHost().setShareInfo(json);
                break;
            case SHARE:
            case SHARE_TO:
                jsHost().share(json);
                break;
        }
    }
}
