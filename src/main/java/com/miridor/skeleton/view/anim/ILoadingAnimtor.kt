package com.miridor.skeleton.view.anim

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint

interface ILoadingAnimtor {
    /***
     * 自定义view 一般分为两步，onMeasure()测量，onDraw()绘制。
     * 然后调用onDraw()绘制内容。
     * @param canvas ： 绘制的画板
     */
    fun onDraw(canvas: Canvas)

    /**
     * 启动画框动画
     */
    fun start()

    /**
     * 撤销画框动画
     */
    fun cancel()

    /**
     * 设置绘制的画笔（相当于画刷）
     * @param p 画笔（画刷）
     */
    fun setPaint(p: Paint)

    /**
     * 子类需要在这个方法里new一些动画对象anim，并设置一些初始的动画过渡效果
     */
    fun createAnim(): ValueAnimator

    /**
     * 将内存中的动画对象anim，进行渲染绘制。
     * @param canvas 绘制的画框
     */
    fun drawFrame(canvas: Canvas)

    /**
     * 加入子类需要使用一些资源：Drawable，请在这里实例化
     */
    fun onInit()

    /**
     * The names match the two animator classes: 0 and 1.
     */
    companion object {
        const val TYPE_BAI_JV_GUO_XI = 0
        const val TYPE_RUO_YIN_RUO_XIAN = 1
    }
}
