/*
 * Title bar whose title area is a single centered, one-line text view that cuts long text with a
 * trailing ellipsis. BaseTitleBar asks for the view through createTitleContentView and then uses
 * it through the ITitleContent methods.
 */
package com.miridor.util.titlebar;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.miridor.android.R;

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
		// The shared title style is applied before the settings below, so those settings take
		// precedence over anything the style sets.
		tv.setTextAppearance(getContext(), R.style.TitleBarTitleView);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

    private class DefaultTextView extends TextView implements ITitleContent {

        public DefaultTextView(Context context) {
            super(context);
        }

        @Override
        public void setTitleText(String title) {
            setText(title);
        }

        @Override
        public String getTitleText() {
            return getText().toString();
        }

        @Override
        public int getCalculatedWidth() {
            // Width of the whole text laid out on one line with the current paint, truncated to an
            // int, so it can be wider than the ellipsized view.
            return (int) Layout.getDesiredWidth(getTitleText().toString(), getPaint());
        }

        @Override
        public void setTitleContentParams(JSONObject paramJson) {

        }
    }

}
