/*
 * A title bar whose title area stacks a 15 sp title over an 11 sp subtitle, both single-line and
 * end-ellipsized, in a horizontally centered vertical LinearLayout. The base class gets this view
 * from createTitleContentView. setTitleText changes only the title, while setTitleContentParams
 * sets both lines from a JSON object.
 */
package com.miridor.lib.titlebar;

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
        private TextView mTitleTextView;
        private TextView mSubtitleTextView;

        public SubtitleView(Context context) {
            this(context, null);
        }

        public SubtitleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        private void init(Context context) {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);

            mTitleTextView = new TextView(context);
            // setTextSize(float) takes sp values, as does the subtitle's size below.
            mTitleTextView.setTextSize(15);
            mTitleTextView.setSingleLine();
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mTitleTextView.setLayoutParams(titleParams);

            mSubtitleTextView = new TextView(context);
            mSubtitleTextView.setTextSize(11);
            mSubtitleTextView.setSingleLine();
            mSubtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams subtititleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mSubtitleTextView.setLayoutParams(subtititleParams);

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

        /**
         * Measures only the title line and ignores the subtitle, even when the subtitle is wider.
         */
        @Override
        public int getCalculatedWidth() {
            return (int) Layout.getDesiredWidth(getTitleText().toString(), mTitleTextView.getPaint());
        }

        /**
         * A missing title or subtitle key becomes an empty string, so every call overwrites both
         * lines; a JSON object with only a subtitle clears the title.
         */
        @Override
        public void setTitleContentParams(JSONObject obj) {
            String subtitle = obj.optString("subtitle", "");
            String title = obj.optString("title", "");
            mSubtitleTextView.setText(subtitle);
            mTitleTextView.setText(title);
        }
    }
}
