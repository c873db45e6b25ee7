/*
 * Adds strike-through and underline for tags that Html.fromHtml passes to its tag handler. An
 * opening tag leaves a zero-length mark span at the end of the text so far. The closing tag swaps
 * the latest mark of the same span class for a real span over the text written since. Tag names
 * match case-insensitively, and any other tag is left alone.
 */
package com.miridor.lib.view;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;

import org.xml.sax.XMLReader;

/**
 * Tags Html.fromHtml leaves out: &lt;del&gt;/&lt;s&gt;/&lt;strike&gt; strike through, &lt;u&gt;/&lt;ins&gt;
 * underline.
 */
public class ExpandTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String t = tag.toLowerCase();
        Object span;
        if (t.equals("del") || t.equals("s") || t.equals("strike")) {
            span = new StrikethroughSpan();
        } else if (t.equals("u") || t.equals("ins")) {
            span = new UnderlineSpan();
        } else {
            return;
        }
        if (opening) {
            output.setSpan(span, output.length(), output.length(), Spannable.SPAN_MARK_MARK);
        } else {
            // Walks from the end so that nested tags of one kind close the innermost mark first;
            // the SPAN_MARK_MARK flag tells a pending mark apart from a span that is already
            // finished.
            Object[] marks = output.getSpans(0, output.length(), span.getClass());
            for (int i = marks.length - 1; i >= 0; i--) {
                int start = output.getSpanStart(marks[i]);
                if (output.getSpanFlags(marks[i]) == Spannable.SPAN_MARK_MARK) {
                    output.removeSpan(marks[i]);
                    // An empty element such as <u></u> only drops its mark and leaves no span.
                    if (start != output.length()) {
                        output.setSpan(span, start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
            }
        }
    }
}
