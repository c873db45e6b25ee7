package com.miridor.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn with the app's icon font, so a glyph code shows as an icon.
 */
public class IconFontView extends AppCompatTextView {

    public IconFontView(Context context) {
        this(context, null);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(IconFontManager.getInstance().getTypeFace());
    }
}
