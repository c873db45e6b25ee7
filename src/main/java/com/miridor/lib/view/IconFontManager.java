/*
 * Lazily holds one shared Typeface loaded from the font/icomoon.ttf asset, together with a set of
 * string constants. getInstance returns the single instance, which the nested holder class creates
 * on first access. getTypeFace reloads the font whenever the field is null.
 */
package com.miridor.lib.view;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.obdelia.azeroth.utils.Utils;

public class IconFontManager {

    public static final String ICON_ARR_RIGHT = "";
    public static final String ICON_STAR = "";
    public static final String ICON_ADDR = "";
    public static final String ICON_TITLE = "";
    public static final String ICON_PHONE = "";
    public static final String ICON_SEARCH = "";
    public static final String ICON_TRAN_TOP = "";
    public static final String ICON_TRAN_DOWN = "";
    public static final String ICON_TALK = "";
    public static final String ICON_STAR_FULL = "";
    public static final String ICON_CHECK = "";

    private Typeface mTypeface;

    private IconFontManager() {
        createTypeFace();
    }

    public static IconFontManager getInstance() {
        return IconFontManagerInner.INSTANCE;
    }

    public Typeface getTypeFace() {
        if (mTypeface == null) {
            createTypeFace();
        }
        return mTypeface;
    }

    private void createTypeFace() {
        // The asset manager comes from the context returned by Utils.getContext(), so callers pass
        // no context.
        AssetManager am = Utils.getContext().getAssets();
        mTypeface = Typeface.createFromAsset(am, "font/icomoon.ttf");
    }

    public String getTestString(){
        return "";
    }

    private static class IconFontManagerInner {
        /**
         * The JVM initialises this holder only when getInstance first touches it, and class
         * initialisation runs once, so every caller sees the same instance.
         */
        static IconFontManager INSTANCE = new IconFontManager();
    }
}
