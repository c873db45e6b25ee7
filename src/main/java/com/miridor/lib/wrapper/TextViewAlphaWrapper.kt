/*
 * Exposes a TextView's text colour alpha as a get/set pair, replacing only the alpha channel.
 */
package com.miridor.lib.wrapper

import android.graphics.Color
import android.widget.TextView

class TextViewAlphaWrapper constructor(private val target: TextView) {

    fun setTextAlpha(alphaInt: Int) {

        var color = target.currentTextColor
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // alphaInt is used as the 0–255 alpha byte; e.g. 128 on 0xFFFF0000 gives 0x80FF0000, and
        // any colour state list is replaced.
        target.setTextColor(Color.argb(alphaInt, red, green, blue))

    }

    fun getTextAlpha(): Int {
        return Color.alpha(target.currentTextColor)
    }
}
