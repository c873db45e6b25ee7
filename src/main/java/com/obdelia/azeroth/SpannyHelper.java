/*
 * Builds styled text by appending pieces and attaching spans to the range just appended, or by
 * spanning each match of a key in the current text. Spans set through the private setSpan use the
 * flag field, so setFlag affects only later spans; spanText builds a separate SpannableString.
 */
package com.obdelia.azeroth;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

public class SpannyHelper extends SpannableStringBuilder
{
    /**
     * Constructor spans always get this default, since setFlag can only be called once the object
     * exists.
     */
    private int flag = SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpannyHelper() {
        super("");
    }

    public SpannyHelper(CharSequence text) {
        super(text);
    }

    public SpannyHelper(CharSequence text, Object what) {
        super(text);
        setSpan(what, 0, text.length());
    }

    public SpannyHelper(CharSequence text, Object... whats) {
        super(text);
        for (Object what : whats) {
            setSpan(what, 0, length());
        }
    }

    public SpannyHelper append(CharSequence text, Object... whats) {
        append(text);
        for (Object what : whats) {
            // Start is computed after the append, so for a builder holding "ab" and text "cd"
            // every span covers 2 to 4.
            setSpan(what, length() - text.length(), length());
        }
        return this;
    }

    public SpannyHelper append(CharSequence text, Object what) {
        append(text == null ? "" : text);
        setSpan(what, length() - (text == null ? 0 : text.length()), length());
        return this;
    }

    public SpannyHelper append(CharSequence text, ImageSpan what) {
        // the image span replaces a leading placeholder character
        String extReplace = ".";
        append(extReplace + text);
        // For a builder holding "ab" and text "x", the result is "ab.x"; start is 4 - 2 = 2 and
        // end 3, so the image covers only the "." and "x" stays plain.
        setSpan(what, length() - (extReplace + text).length(), length() - (extReplace + text).length() + extReplace.length());
        return this;
    }

    @Override
    public SpannyHelper append(CharSequence text) {
        super.append(text);
        return this;
    }

    @Deprecated
    public SpannyHelper appendText(CharSequence text) {
        append(text);
        return this;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    private void setSpan(Object what, int start, int end) {
        setSpan(what, start, end, flag);
    }

    public SpannyHelper findAndSpan(CharSequence key, GetSpan getSpan) {
        // An empty key must return here: indexOf would find it at every index, and index += 0
        // would loop forever.
        if (key.length() == 0) {
            return this;
        }
        int index = 0;
        while (index != -1) {
            index = toString().indexOf(key.toString(), index);
            if (index != -1) {
                // getSpan is called for each match because setting one span object again moves it;
                // matches don't overlap, so "aa" in "aaa" spans only 0 to 2.
                setSpan(getSpan.getSpan(), index, index + key.length());
                index += key.length();
            }
        }
        return this;
    }

    public interface GetSpan {
        Object getSpan();
    }

    public static SpannableString spanText(CharSequence text, Object... whats) {
        SpannableString spannableString = new SpannableString(text);
        for (Object what : whats) {
            spannableString.setSpan(what, 0, text.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString spanText(CharSequence text, Object what) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(what, 0, text.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
