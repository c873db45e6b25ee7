/*
 * A dialog with a spinner above a text message, both built in code. The message is read once, when
 * the view is created.
 */
package com.miridor.recorder.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a message while the recorder works on a clip.
 */
public class RecorderLoadingDialog extends DialogFragment {
    /**
     * Only read in onCreateView, so it must be set before the dialog is shown; later calls don't
     * change the text on screen.
     */
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 20 dp of padding on every side, converted to pixels.
        int padding = (int) (20 * inflater.getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(inflater.getContext()));
        TextView text = new TextView(inflater.getContext());
        // A null message leaves the text empty.
        text.setText(msg);
        content.addView(text);
        return content;
    }
}
