package com.miridor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The input with a clear button ({@link EditTextHasClear}) under the name most screens use, so one layout
 * serves both a binding that reads it as EditTextHasClear and a screen that casts it to this class.
 */
public class CustomEditText extends EditTextHasClear {

    public CustomEditText(Context context) {
        super(context);
        getEditText().setId(com.miridor.lib.R.id.edit_text);
    }

    /** Cells look the input up as edit_text (ForgetCell sets its length filters so). */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        getEditText().setId(com.miridor.lib.R.id.edit_text);
    }

    /** The hint is the input's own: its size and colour are the input's. */
    public TextView getHintView() {
        return getEditText();
    }
}
