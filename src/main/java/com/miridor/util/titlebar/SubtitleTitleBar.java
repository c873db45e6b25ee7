/*
 * Title bar whose title area stacks a larger title line above a smaller subtitle line, both
 * centered horizontally. BaseTitleBar obtains the view through createTitleContentView; callers can
 * set the title alone through setTitleText, or both lines from a JSON object through
 * setTitleContentParams. Width and title-text queries look only at the title line.
 */
package com.miridor.util.titlebar;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class SubtitleTitleBar extends BaseTitleBar {
	public SubtitleTitleBar(Context context) {
		super(context);
	}

	public SubtitleTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ITitleContent createTitleContentView() {
		return new SubtitleView(getContext());
	}

	private class SubtitleView extends LinearLayout implements ITitleContent {
		private TextView mSubtitleTextView;
		private TextView mTitleTextView;

		public SubtitleView(Context context) {
			this(context, null);
		}

		public SubtitleView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		/**
		 * Both lines are single-line and ellipsized at the end and wrap their content; the size
		 * values are in sp, giving the title 15 and the subtitle 11.
		 */
		private void init(Context context) {
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER_HORIZONTAL);
			mTitleTextView = new TextView(context);
			mTitleTextView.setTextSize(15);
			mTitleTextView.setSingleLine();
			mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
			mTitleTextView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			mSubtitleTextView = new TextView(context);
			mSubtitleTextView.setTextSize(11);
			mSubtitleTextView.setSingleLine();
			mSubtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
			mSubtitleTextView.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			// The order of addView sets the stacking, with the title above the subtitle.
			addView(mTitleTextView);
			addView(mSubtitleTextView);
		}

		@Override
		public void setTitleText(String title) {
			mTitleTextView.setText(title);
		}

		@Override
		public String getTitleText() {
			return mTitleTextView.getText().toString();
		}

		@Override
		public int getCalculatedWidth() {
			// Only the title's width is measured, so a subtitle wider than the title is not
			// counted.
			return (int) Layout.getDesiredWidth(getTitleText().toString(),
					mTitleTextView.getPaint());
		}

		/**
		 * A key that is absent falls back to an empty string, so that line is cleared; for
		 * example, {title: 'A'} shows "A" and an empty subtitle. A null paramJson throws a
		 * NullPointerException.
		 */
		@Override
		public void setTitleContentParams(JSONObject paramJson) {
			// {subtitle : '13:00', title : '嘉年华'}
			String subtitle = paramJson.optString("subtitle","");
			String title = paramJson.optString("title", "");
			mSubtitleTextView.setText(subtitle);
			mTitleTextView.setText(title);
		}
	}
}
