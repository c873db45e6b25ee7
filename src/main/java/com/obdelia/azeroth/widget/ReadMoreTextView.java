/*
 * TextView that starts capped at TRIM_LINES lines with an end ellipsis, and each click toggles
 * between that cap and no cap.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 简介类文本：默认显示 {@link #TRIM_LINES} 行，末尾省略；点击展开全部，再点收起。
 */
@SuppressWarnings("deprecation")
public class ReadMoreTextView extends AppCompatTextView {

    public static final int TRIM_LINES = 3;
    private boolean mExpanded;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(TRIM_LINES);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            // Integer.MAX_VALUE removes the line limit in practice; registering the listener also
            // makes the view clickable.
            setMaxLines(mExpanded ? Integer.MAX_VALUE : TRIM_LINES);
        });
    }
}
