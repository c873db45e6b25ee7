/*
 * FrameLayout that inflates a loading layout into itself and pauses or resumes its progress bar's
 * spin. It does this by changing the end angle of the bar's indeterminate RotateDrawable. Both
 * calls do nothing below API 21, where setToDegrees is unavailable. Each call expects the drawable
 * to be a RotateDrawable and fails on the cast otherwise.
 */
package com.miridor.discovery

import android.content.Context
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.miridor.android.R

class CircleLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): FrameLayout(context, attrs, defStyle){

    companion object{
        private val TAG = this::class.java.name
    }

    init{
        LayoutInflater.from(context).inflate(R.layout.view_circle_loading, this)
    }

    /**
     * 停转加载动画
     */
    fun stopAnimate(){
        // An end angle of 0 shrinks the rotation sweep, which is how the spin is held still.
        if(Build.VERSION.SDK_INT >= 21){
            val progressBar = findViewById<ProgressBar>(R.id.pb_loading)
            (progressBar.indeterminateDrawable as RotateDrawable).setToDegrees(0f)
        }
    }

    /**
     * 重新转动加载动画
     */
    fun resumeAnimate(){
        // 1440 degrees is four full turns per animation cycle, which restores visible spinning.
        if(Build.VERSION.SDK_INT >= 21){
            val progressBar = findViewById<ProgressBar>(R.id.pb_loading)
            (progressBar.indeterminateDrawable as RotateDrawable).setToDegrees(1440f)
        }
    }



}
