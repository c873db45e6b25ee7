/*
 * Holds one icon typeface loaded from the app's font asset, together with string constants that
 * are rendered in views using that typeface. A holder class creates the single instance on the
 * first getInstance call, and its constructor already loads the font.
 */
package com.miridor.util.widget;

import android.graphics.Typeface;

import com.miridor.main.PNApplication;

/**
 * 图标字体管理类
 */
public class IconFontManager {

    private static class IconFontManagerInner {
        /**
         * The JVM initializes the holder class once, on first access, so every caller shares this
         * one instance.
         */
        static IconFontManager INSTANCE = new IconFontManager();
    }

    public static IconFontManager getInstance() {
        return IconFontManagerInner.INSTANCE;
    }

    private Typeface mTypeface;
    public static final String ICON_TRAN_DOWN = "";
    public static final String ICON_TRAN_TOP = "";
    public static final String ICON_ARR_RIGHT = "";
    public static final String ICON_ADDR = "";
    public static final String ICON_PHONE = "";
    public static final String ICON_CHECK = "";
    public static final String ICON_TALK = "";
    public static final String ICON_TITLE = "";
    public static final String ICON_SEARCH = "";
    public static final String ICON_STAR = "";
    public static final String ICON_STAR_FULL = "";
    public String getTestString(){
        // Joins ten copies of the right-arrow icon string, reading the static constant through the
        // instance.
        return getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT+getInstance().ICON_ARR_RIGHT;
    }
    private IconFontManager() {
        createTypeFace();
    }

    public Typeface getTypeFace() {
        // Loads the font again only if the field is still null after construction.
        if (mTypeface == null) {
            createTypeFace();
        }
        return mTypeface;
    }

    private void createTypeFace() {
        // Reads assets through the application instance, so that instance must already exist when
        // the manager is first used.
        mTypeface = Typeface.createFromAsset(PNApplication.instance().getAssets(), "font/icomoon.ttf");
    }
}
