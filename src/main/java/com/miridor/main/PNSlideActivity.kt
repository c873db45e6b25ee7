/*
 * Gives subclasses a slide transition on entry and return, from the end edge. The end edge is the
 * right side in left-to-right layouts and the left side in right-to-left ones.
 */
package com.miridor.main

import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import androidx.core.view.GravityCompat

/**
 * 从右向左滑动打开页面
 */
abstract class PNSlideActivity : PNBaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		window.apply {
			enterTransition = Slide(GravityCompat.getAbsoluteGravity(Gravity.END, resources.configuration.layoutDirection));
			returnTransition = Slide(GravityCompat.getAbsoluteGravity(Gravity.END, resources.configuration.layoutDirection));
		}
		super.onCreate(savedInstanceState)
	}
}
