/*
 * Holds two typefaces in a single enum instance, loading each from the app assets the first time
 * it is asked for and reusing it for every later TextView.
 */
package com.miridor.helpers;

import android.graphics.Typeface;
import android.widget.TextView;

public enum TypefaceHelper {
    INSTANCE; // 定义一个自身的实例

    private Typeface typeface_athelas_bold;
    private Typeface typeface_brandon_blk;

    public void setTypefaceAthelasBold(TextView textView) {
        // The first caller's context supplies the assets; later calls skip the load.
        if (typeface_athelas_bold == null) {
            typeface_athelas_bold = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/athelas-bold.ttf");
        }
        textView.setTypeface(typeface_athelas_bold);
    }

    public void setTypefaceOswald(TextView textView) {
        // This field holds the oswald-medium face despite its name.
        if (typeface_brandon_blk == null) {
            typeface_brandon_blk = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/oswald-medium.ttf");
        }
        textView.setTypeface(typeface_brandon_blk);
    }

    /** The callers' older name of the face the typeface_brandon_blk field holds. */
    public void setTypefaceBrandonBlk(TextView textView) {
        setTypefaceOswald(textView);
    }
}
