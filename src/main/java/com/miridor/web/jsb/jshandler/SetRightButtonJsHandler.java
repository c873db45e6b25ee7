/*
 * Fills the title bar's RR slot, the same host call SetRRButtonJsHandler makes, from a pending
 * bitmap or from the inherited text, icon and disabled state. With callbackId "0" the default
 * listener runs; otherwise clicks call back to the page.
 */
package com.miridor.web.jsb.jshandler;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class SetRightButtonJsHandler extends SetTitleButtonJsHandler {

    /**
     * Bridge method name served by this handler.
     */
    public static final String SET_RIGHT_BUTTON = "setRightButton";

    @Override
    public void setTitleButton() {

        if(mBitmap != null) {
            // In the bitmap branch, each click sends {"status":"action"}.
            jsHost().getTitleBarHost().setRRButton(mBitmap, "0".equals(jsBean().callbackId) ? mDefaultClickListener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("status", "action");
                    } catch (JSONException e) {
                        Log.e("BaseJsHandler", e.toString());
                    }
                    jsCallback(jsonObject);
                }
            });

            // Consuming the bitmap sends the next call to the text branch.
            mBitmap = null;
        }else {
            jsHost().getTitleBarHost().setRRButton(mText, mIcon, mDisable, "0".equals(jsBean().callbackId) ? mDefaultClickListener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the text branch, a click sends an empty JSON object with no status field.
                    JSONObject jsonObject = new JSONObject();
                    jsCallback(jsonObject);
                }
            });
        }
    }
}
