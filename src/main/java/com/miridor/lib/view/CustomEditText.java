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
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The hint is the input's own: its size and colour are the input's. */
    public TextView getHintView() {
        return getEditText();
    }
}
