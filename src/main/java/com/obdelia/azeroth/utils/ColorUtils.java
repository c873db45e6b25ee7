/*
 * Derives colors from bitmaps with Palette and converts color strings to "#RRGGBB" form, dropping
 * alpha.
 */
package com.obdelia.azeroth.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

public final class ColorUtils {
    public static int getMutedColorFromBitmap(Bitmap bitmap, int defaultColor) {
        int color = defaultColor;
        // generate() runs synchronously and blocks the calling thread; the first swatch found
        // among dark muted, muted and light muted wins, else defaultColor.
        Palette palette = Palette.from(bitmap).generate();
        if (palette.getDarkMutedSwatch() != null) {
            color = palette.getDarkMutedSwatch().getRgb();
        } else if (palette.getMutedSwatch() != null) {
            color = palette.getMutedSwatch().getRgb();
        } else if (palette.getLightMutedSwatch() != null) {
            color = palette.getLightMutedSwatch().getRgb();
        }
        return color;
    }

    public static int getPNDominantColorFromBitmap(Bitmap bitmap) {
        Palette palette = Palette.from(bitmap).generate();
        int defaultValue = 0xFFFFFFFF;
        int domainant = palette.getDominantColor(defaultValue);
        float[] hsv = new float[3];
        Color.colorToHSV(domainant, hsv);
        //降低饱和度和明度
        hsv[1] = 0.6f;
        hsv[2] = 0.4f;
        return Color.HSVToColor(hsv);
    }

    public static String getMapBoxSectionColorWithSelect(String colorString, boolean selected) {
        // parseColor throws IllegalArgumentException for an unknown string, and nothing here
        // catches it.
        int color = Color.parseColor(colorString);
        if (selected) {
            return "#" + String.format("%06X", color & 0xFFFFFF);
        } else {
            // Each channel c maps to c * 0.22 + 198.9, a pale tint from 198 to 255; "#FF0000"
            // gives "#FFC6C6".
            int red = (int) (((color >> 16) & 0xFF) * 0.22f + 198.9f);
            int green = (int) (((color >> 8) & 0xFF) * 0.22f + 198.9f);
            int blue = (int) ((color & 0xFF) * 0.22f + 198.9f);

            if (red > 255) {
                red = 255;
            }

            if (green > 255) {
                green = 255;
            }

            if (blue > 255) {
                blue = 255;
            }
            return "#" + String.format("%06X", Color.rgb(red, green, blue) & 0xFFFFFF);
        }
    }

    public static String getMapBoxSectionColor(String colorString) {
        int color = Color.parseColor(colorString);
        return "#" + String.format("%06X", color & 0xFFFFFF);
    }
}
