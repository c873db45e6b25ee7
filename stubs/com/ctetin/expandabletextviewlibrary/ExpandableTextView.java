// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary.ExpandableTextView), which is not
// served: a TextView that shows its content cut to a few lines with a tappable "展开" (expand) at the end,
// and the whole content with "收起" (contract) once expanded. Layout attributes ep_max_line and
// ep_need_contract are read by name where the app declares them.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandOrContractClickListener {
        /** type is the state the text was in when tapped. */
        void onClick(StatusType type);
    }

    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";
    private static final String ELLIPSIS = "...";

    private int maxLines = 4;
    private boolean needContract = true;
    private CharSequence content = "";
    private StatusType currStatus = StatusType.STATUS_CONTRACT;
    private int expandColor = 0xff999999;
    private OnExpandOrContractClickListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = attr(attrs, "ep_max_line");
            if (a != null) {
                maxLines = a.getInt(0, maxLines);
                a.recycle();
            }
            a = attr(attrs, "ep_need_contract");
            if (a != null) {
                needContract = a.getBoolean(0, needContract);
                a.recycle();
            }
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        if (getText() != null && getText().length() > 0) {
            content = getText().toString();
        }
    }

    /**
     * Finds the ep_ attributes by name in the app's own package, so either one goes unread when
     * the app does not declare it. The library ships these attributes itself.
     */
    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    public void setContent(String content) {
        // The content is laid out as plain text. URLs and @-mentions are not turned into tappable
        // spans, as the library can do.
        this.content = content == null ? "" : content;
        render();
    }

    public StatusType getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(StatusType status) {
        this.currStatus = status;
        render();
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(this::render);
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(content);
            return;
        }
        Layout layout = layout(content, width);
        if (layout.getLineCount() <= maxLines) {
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (currStatus == StatusType.STATUS_EXPAND) {
            text.append(content);
            if (needContract) {
                text.append(' ');
                appendToggle(text, CONTRACT_TEXT);
            }
        } else {
            int end = layout.getLineEnd(maxLines - 1);
            CharSequence cut = content.subSequence(0, end);
            while (end > 0 && layout(cut + ELLIPSIS + " " + EXPAND_TEXT, width).getLineCount() > maxLines) {
                end--;
                cut = content.subSequence(0, end);
            }
            text.append(cut).append(ELLIPSIS).append(' ');
            appendToggle(text, EXPAND_TEXT);
        }
        setText(text);
    }

    private void appendToggle(SpannableStringBuilder text, String label) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StatusType before = currStatus;
                currStatus = before == StatusType.STATUS_EXPAND ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
                render();
                if (listener != null) {
                    listener.onClick(before);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(expandColor);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout layout(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }
}
