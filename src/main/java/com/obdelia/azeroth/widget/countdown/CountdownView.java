/*
 * Subclass of the cn.iwgang.countdownview CountdownView that redeclares its end and interval
 * listener types so callbacks receive this subclass. Each setter wraps the caller's listener in a
 * lambda of the library's type. The lambda passes CountdownView.this instead of the library's cv
 * argument and forwards remainTime unchanged; a null listener is passed on as null.
 */
package com.obdelia.azeroth.widget.countdown;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 倒计时视图，计时与绘制用 cn.iwgang.countdownview.CountdownView；监听器回调本类。
 */
@SuppressWarnings("deprecation")
public class CountdownView extends cn.iwgang.countdownview.CountdownView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountdownEndListener(final OnCountdownEndListener listener) {
        super.setOnCountdownEndListener(listener == null ? null : cv -> listener.onEnd(CountdownView.this));
    }

    public void setOnCountdownIntervalListener(long interval, final OnCountdownIntervalListener listener) {
        super.setOnCountdownIntervalListener(interval, listener == null ? null
                : (cv, remainTime) -> listener.onInterval(CountdownView.this, remainTime));
    }
}
