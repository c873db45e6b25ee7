/*
 * Image view that clips its content to a rounded rectangle through an outline provider, with a
 * corner radius that can change at runtime.
 */
package com.miridor.lib.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.appcompat.widget.AppCompatImageView

class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var radius: Float = 0f
        set(value) {
            field = value
            // Clipping is on only for a positive radius, and invalidateOutline makes the provider
            // rebuild the shape with the new value.
            clipToOutline = radius > 0f
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The size is read on each outline query, so the rounded shape follows later
                // layout size changes.
                val width: Int = view.width
                val height: Int = view.height
                outline.setRoundRect(0, 0, width, height, radius)
            }
        }
    }
}
