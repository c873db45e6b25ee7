/*
 * A FrameLayout that inflates the network error layout into itself and forwards taps on its retry
 * view to errorClickListener.
 */
package com.miridor.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.miridor.android.R

class NetworkErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    companion object {
        private val TAG = this::class.java.name
    }

    var retryView: TextView
    var errorClickListener: NetworkErrorClickListener? = null

    init {
        // Inflating with this as root attaches the layout, and the root is returned, so the lookup
        // searches the inflated content.
        retryView =
                LayoutInflater.from(context).inflate(R.layout.network_error_view, this).findViewById(
                    R.id.btn_network_error_retry
                )
        retryView.setOnClickListener {
            // Read at tap time, so a listener set after construction still works; with none set,
            // taps do nothing.
            errorClickListener?.let {
                it.onErrorBtnClick()
            }
        }

    }
}
