// Stand-in for vanniktech emoji 0.6 (served as com.vanniktech:emoji:0.6.0 + emoji-ios, but built on the old
// support library, whose resources Debian's aapt can't compile together with AndroidX's). A text view; the system
// font draws the emoji characters.
package com.vanniktech.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
