/*
 * Base class for the loading animators. On the first onDraw it calls onInit, creates the animation
 * through createAnim and starts it, and every onDraw then calls drawFrame. start replays the
 * animation from its beginning, and cancel stops it.
 */
package com.miridor.skeleton.view.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint

abstract class LoadingAnimator : ILoadingAnimtor {
    private var canvas: Canvas? = null
    private var anim: ValueAnimator? = null
    /**
     * This is set before onInit, so initialisation runs once per instance.
     */
    private var isInit = false

    override fun onDraw(cs: Canvas) {
        this.canvas = cs
        if (!isInit) {
            init()
        }
        drawFrame(cs)
    }

    private fun init() {
        isInit = true
        onInit()
        if (anim == null) {
            anim = createAnim()
        }
        startLoadingAnim()
    }

    override fun start() {
        startLoadingAnim()
    }

    override fun cancel() {
        if (anim != null) {
            anim!!.cancel()
        }
    }

    override fun setPaint(p: Paint) {}

    private fun startLoadingAnim() {
        synchronized(this) {
            // A running animation is cancelled first so that start begins again from its first
            // value.
            if (anim != null && anim!!.isRunning) {
                if (anim != null) {
                    anim!!.cancel()
                }
            }
            if (anim != null) {
                anim!!.start()
            }
        }
    }
}
