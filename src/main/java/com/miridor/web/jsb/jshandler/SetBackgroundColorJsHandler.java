package com.miridor.web.jsb.jshandler;

import android.graphics.Color;

public class SetBackgroundColorJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String colorStr = jsBean().argsJson.getString("color");
        // A bare six-digit hex such as "ff0000" gets "#"; other strings pass unchanged.
        if (colorStr.length() == 6) {
            colorStr = "#" + colorStr;
        }
        jsHost().setBackgroundColor(Color.parseColor(colorStr));
        jsCallback();
    }

}
