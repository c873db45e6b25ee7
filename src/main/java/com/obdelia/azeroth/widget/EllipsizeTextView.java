/*
 * Forces end-of-text ellipsizing in every construction path.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超出 maxLines 的文本（含 Spannable）在末尾显示省略号。
 */
@SuppressWarnings("deprecation")
public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle as the default attribute gives the two-argument form the platform
        // TextView's default style, and every constructor chains to the three-argument one so
        // setEllipsize always runs.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ellipsis appears only when a line or width limit actually cuts the text.
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
