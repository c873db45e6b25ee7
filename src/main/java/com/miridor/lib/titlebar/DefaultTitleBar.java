/*
 * A title bar whose title area is a single-line, centered, end-ellipsized text view styled by
 * TitleBarTitleView. The base class gets this view from createTitleContentView and drives it
 * through ITitleContent.
 */
package com.miridor.lib.titlebar;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.miridor.lib.R;

import org.json.JSONObject;

public class DefaultTitleBar extends BaseTitleBar {

    public DefaultTitleBar(Context context) {
        super(context);
    }

    public DefaultTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DefaultTextView createTitleContentView() {
        DefaultTextView tv = new DefaultTextView(getContext());
        tv.setTextAppearance(getContext(), R.style.TitleBarTitleView);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    private class DefaultTextView extends AppCompatTextView implements ITitleContent {

        public DefaultTextView(Context context) {
            super(context);
        }

        /**
         * Takes no extra parameters; the title arrives only through setTitleText.
         */
        @Override
        public void setTitleContentParams(JSONObject obj) {

        }

        @Override
        public void setTitleText(String title) {
            setText(title);
        }

        @Override
        public String getTitleText() {
            return getText().toString();
        }

        /**
         * The width of the full title in the view's paint, unaffected by ellipsizing, truncated to
         * whole pixels.
         */
        @Override
        public int getCalculatedWidth() {
            return (int) Layout.getDesiredWidth(getTitleText().toString(), getPaint());
        }

    }

}
