package com.miridor.lib.titlebar;

import org.json.JSONObject;

/**
 * The middle of a title bar: a view that shows the title.
 */
public interface ITitleContent {
    void setTitleContentParams(JSONObject obj);

    void setTitleText(String title);

    String getTitleText();

    int getCalculatedWidth();
}
