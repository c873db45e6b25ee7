/*
 * Shows text collapsed to a fixed line count and, once a layout pass shows that the text
 * overflows, lets clicks toggle between the full and collapsed heights.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 长文本收起显示：setFullString 后超过 {@link #COLLAPSED_LINES} 行时只显示前几行并以省略号结尾，
 * 点击展开全文，再点收起。
 */
@SuppressWarnings("deprecation")
public class CollapsibleTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 6;
    private boolean mExpanded;

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFullString(CharSequence text) {
        mExpanded = false;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setText(text);
        // Posting defers the check until after layout, when the line count and ellipsis data
        // exist.
        post(() -> {
            // && binds tighter than ||, so the null check guards only the ellipsis test, which
            // catches overflow that the capped line count cannot show.
            if (getLineCount() > COLLAPSED_LINES || getLayout() != null && getLayout().getEllipsisCount(getLineCount() - 1) > 0) {
                setOnClickListener(v -> toggle());
            }
        });
    }

    private void toggle() {
        mExpanded = !mExpanded;
        // Integer.MAX_VALUE removes the line cap; the end ellipsis stays set but has nothing to
        // cut.
        setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
