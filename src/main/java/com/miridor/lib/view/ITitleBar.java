package com.miridor.lib.view;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A title bar a screen (or its web page) can show or hide: a title, a loading bar, and two
 * buttons on each side (LL and LR on the left, RL and RR on the right).
 */
public interface ITitleBar {
    void showTitleBar(boolean show);

    void setTitle(String title);

    void showProgressBar(boolean show);

    void setLLButton(String text, Integer iconRes, boolean isGone, View.OnClickListener listener);

    void setLRButton(String text, Integer iconRes, boolean isGone, View.OnClickListener listener);

    void setRLButton(String text, Integer iconRes, boolean isGone, View.OnClickListener listener);

    void setRRButton(String text, Integer iconRes, boolean isGone, View.OnClickListener listener);

    void setLLButton(Bitmap bitmap, View.OnClickListener listener);

    void setLRButton(Bitmap bitmap, View.OnClickListener listener);

    void setRLButton(Bitmap bitmap, View.OnClickListener listener);

    void setRRButton(Bitmap bitmap, View.OnClickListener listener);
}
