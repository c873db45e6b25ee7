package com.miridor.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An input with its own hint label over it: the label shows while the input is empty.
 */
public class CustomEditText extends FrameLayout {
    private final EditText mEditText;
    private final TextView mHintView;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setSingleLine();
        mEditText.setGravity(Gravity.CENTER_VERTICAL);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mHintView = new TextView(context);
        mHintView.setTextColor(Color.parseColor("#999999"));
        mHintView.setGravity(Gravity.CENTER_VERTICAL);
        mHintView.setPadding(mEditText.getPaddingLeft(), 0, 0, 0);
        // Taps go through to the input.
        mHintView.setClickable(false);
        addView(mHintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mHintView.setVisibility(TextUtils.isEmpty(s) ? VISIBLE : GONE);
            }
        });
    }

    public void setHint(String hint) {
        mHintView.setText(hint);
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public EditText getEditText() {
        return mEditText;
    }

    public TextView getHintView() {
        return mHintView;
    }
}
