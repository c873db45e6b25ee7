/*
 * Compound input that inflates an edit field, an icon and a clear button into this LinearLayout
 * and keeps the clear button visible only while the field holds text. The view listens to its own
 * field: onTextChanged toggles the button, and tapping the button empties the field, which in turn
 * hides the button again. init hides the icon, though callers can still reach it through
 * getIconView. Only the two-argument constructor, the one Android uses for XML inflation, reads
 * the hint and phone-mode attributes.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miridor.lib.R;

public class EditTextHasClear extends LinearLayout implements TextWatcher, View.OnClickListener {

    private EditText mEdit;
    private ImageButton mClear;

    private ImageView mIcon;

    private boolean isPhone;
    private String hint;

    public EditTextHasClear(Context context) {
        super(context);
        init();
    }

    public EditTextHasClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first because the attribute values are applied to the field it looks up.
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextHasClear);
        isPhone = a.getBoolean(R.styleable.EditTextHasClear_etc_isPhone, false);
        // Without the attribute this is null, and setHint(null) leaves the field with no hint.
        hint = a.getString(R.styleable.EditTextHasClear_etc_hint);
        a.recycle();

        mEdit.setHint(hint);
        if(isPhone) {
            // Phone mode caps input at 11 characters. The new array replaces any filters the field
            // already had.
            mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }

    }

    public EditTextHasClear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.edittext_has_icon_hint, this);
        mEdit = (EditText) findViewById(R.id.et_content);
        mIcon = (ImageView) findViewById(R.id.iv_icon);
        mIcon.setVisibility(GONE);
        mClear = (ImageButton) findViewById(R.id.btn_clear);
        mEdit.addTextChangedListener(this);
        mClear.setOnClickListener(this);
        // Covers text the layout may preset; with an empty field the button starts hidden.
        if (TextUtils.isEmpty(mEdit.getText().toString())) {
            mClear.setVisibility(GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            mClear.setVisibility(GONE);
        } else {
            mClear.setVisibility(VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if(v == mClear) {
            // Setting empty text fires onTextChanged, which hides the clear button.
            mEdit.setText("");
        }
    }

    public EditText getEditText(){
        return mEdit;
    }

    public ImageButton getDeleteButton() {
        return  mClear;
    }

    public void setHint(String hint) {
        mEdit.setHint(hint);
    }

    public ImageView getIconView() {
        return mIcon;
    }

    public String getText() {
        return mEdit.getText().toString();
    }
}
