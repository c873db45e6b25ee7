/*
 * Builds rounded-rectangle drawables with a fill and an optional border.
 */
package com.miridor.lib.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded rectangles drawn in code, for backgrounds.
 */
public class PnDrawableUtil {

    public static GradientDrawable getGradientDrawable(int fillColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        // The radius is in pixels and applies to every corner.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable getGradientDrawable(int fillColor, int radius, int strokeWidth, int strokeColor) {
        // Starts from the filled drawable and adds a border strokeWidth pixels wide.
        GradientDrawable drawable = getGradientDrawable(fillColor, radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
