/*
 * A dialog fragment that shows a large number counting down whole seconds. The duration must be
 * given through setMsg before the view is created, because onCreateView reads it once to start the
 * timer. onDestroyView cancels the timer, so ticks stop when the view goes away.
 */
package com.miridor.videorecorder.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The countdown before a timed recording starts: shows the seconds left of the given milliseconds.
 */
public class RecorderCountingDialog extends DialogFragment {
    /**
     * Duration in milliseconds, read only when the view is created.
     */
    private int millis;
    private CountDownTimer timer;

    public void setMsg(int millis) {
        this.millis = millis;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(48);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the first tick shows the full count; for example, 2 999 ms left
                // shows 3 and 1 ms left shows 1.
                text.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Clears the number at the end; the dialog is not dismissed here.
                text.setText("");
            }
        }.start();
        return text;
    }

    @Override
    public void onDestroyView() {
        // Stops ticks that would otherwise write to a text view that is no longer shown.
        timer.cancel();
        super.onDestroyView();
    }

    public boolean isShowing() {
        // False before the dialog exists and after it is dismissed.
        return getDialog() != null && getDialog().isShowing();
    }
}
