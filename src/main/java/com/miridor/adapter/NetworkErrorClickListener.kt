/*
 * Callback for a tap on the network error view's retry button.
 */
package com.miridor.adapter

interface NetworkErrorClickListener {
    fun onErrorBtnClick()
}
