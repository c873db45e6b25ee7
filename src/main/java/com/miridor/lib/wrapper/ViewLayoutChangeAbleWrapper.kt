/*
 * Reads and writes a View's layout-params width; the setter reassigns layoutParams so the view
 * lays itself out again.
 */
package com.miridor.lib.wrapper

import android.view.View

class ViewLayoutChangeAbleWrapper constructor(private val target: View) {

    fun getWidth(): Int {
        // Needs layoutParams to be set already, or this throws.
        return target.layoutParams.width
    }

    fun setWidth(width: Int) {
        val layoutParams = target.layoutParams
        layoutParams.width = width
        target.layoutParams = layoutParams
    }
}
