/*
 * Before showing as a drop-down on API 24 and above, sets the popup's height to the space between
 * the anchor's visible bottom edge and the bottom of the display.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow：Android 7.0 起 showAsDropDown 的高度为 MATCH_PARENT 时会盖住锚点，
 * 这里把高度改为锚点下方到屏幕底部的距离。
 */
@SuppressWarnings("deprecation")
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: heightPixels 1920 and an anchor whose visible bottom is at 400 px give a
            // height of 1520.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // When the anchor reaches the screen bottom, the height set before is kept; a height
            // set here also stays for later shows.
            if (height > 0) {
                setHeight(height);
            }
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
