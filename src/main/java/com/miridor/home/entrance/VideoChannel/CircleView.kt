/*
 * Draws a filled circle in the color taken from the first CircleStyle attribute, or black when it
 * is unset; the attribute array is recycled even if reading it fails.
 */
package com.miridor.home.entrance.VideoChannel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.miridor.android.R

/**
 * A circle with some color
 */
class CircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle){
  var color: Int = Color.BLACK

  init {
    val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleStyle, 0, 0)
    try {
      color = attributes.getColor(0, Color.BLACK)
    } finally {
      attributes.recycle()
    }
  }

  override fun onDraw(canvas: Canvas?) {
    val painter = Paint()
    // Half the height serves as the radius and as both center coordinates, so a height of 80 draws
    // the circle at (40, 40) with radius 40.
    val width = height.toFloat() / 2
    painter.color = color
    canvas?.drawCircle(width, width, width, painter)
  }
}
