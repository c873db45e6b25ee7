/*
 * Outside callback that receives retry taps relayed by AbstractPnLoadingQuickAdapter.
 */
package com.miridor.adapter

interface PnLoadingAdapterClickListener {
    fun onErrorBtnClick()
}
