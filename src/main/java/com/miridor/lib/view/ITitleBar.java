package com.miridor.lib.view;

import android.view.View;

/**
 * A title bar a screen can show or hide, with a left and a right button.
 */
public interface ITitleBar {
    void showTitleBar(boolean show);

    void setLLButton(String text, Integer iconRes, boolean isGone, View.OnClickListener listener);

    void setRRButton(String text, Integer iconRes, boolean isGone, View.OnClickListener listener);
}
