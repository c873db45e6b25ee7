/*
 * Builds styled text by collecting style choices in a Builder and applying them as spans over the
 * whole text when create is called. Setters only record flags, so their order does not matter, and
 * each create call returns a new SpannableStringBuilder with fresh span objects.
 */
package com.obdelia.azeroth.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 带样式文本的构造：getBuilder(text).setBold().setForegroundColor(color).create()。
 */
@SuppressWarnings("deprecation")
public final class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final CharSequence text;
        private boolean isBold;
        private int foregroundColor;
        /**
         * A separate flag is needed because 0 is a valid colour int (fully transparent), so
         * foregroundColor alone cannot mean unset.
         */
        private boolean hasForegroundColor;

        private Builder(CharSequence text) {
            // Null text becomes an empty string, and spans on it then cover the range 0 to 0.
            this.text = text == null ? "" : text;
        }

        public Builder setBold() {
            isBold = true;
            return this;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            hasForegroundColor = true;
            return this;
        }

        public SpannableStringBuilder create() {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            int end = builder.length();
            if (isBold) {
                // EXCLUSIVE_EXCLUSIVE means text later inserted at either end of the builder does
                // not take on the style.
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
    }
}
