/*
 * Parses the color argument and applies it as the host background, then acknowledges. A missing or
 * unparseable color returns with no callback.
 */
package com.miridor.web.jsb.jshandler;

import android.graphics.Color;

public class SetBackgroundColorJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String colorStr = jsBean().argsJson.getString("color");
        if (colorStr == null) {
            return;
        }
        // Bare hex such as ff8800 becomes #ff8800 for parseColor.
        if (colorStr.matches("[0-9a-fA-F]{6}")) {
            colorStr = "#" + colorStr;
        }
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (IllegalArgumentException e) {
            return;
        }
        jsHost().setBackgroundColor(color);
        jsCallback();
    }

}
