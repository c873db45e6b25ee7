/*
 * Hides or shows the title bar according to the page's integer flag. It always answers the page: a
 * plain callback on success, a failure object otherwise.
 */
package com.miridor.web.jsb.jshandler;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class SetNavigationBarHiddenJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        // fastjson's getIntValue returns 0 for a missing flag, so a call without a flag shows the
        // bar.
        int flag = jsBean().argsJson.getIntValue("flag");

        if (1 == flag) {
            jsHost().getTitleBarHost().showTitleBar(false);
            jsCallback();
        } else if(0 == flag) {
            jsHost().getTitleBarHost().showTitleBar(true);
            jsCallback();
        } else {
            // Any other value, such as 2, gets status "fail" with an error message.
            JSONObject json = new JSONObject();
            try {
                json.put("status", "fail");
                json.put("errMsg", "UNIMPLEMENTED PARAMETERS");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsCallback(json);
        }
    }
}
