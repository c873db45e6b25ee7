/*
 * Calls updateAmount on the fragment held by the click listener.
 */
package com.miridor.business.purchase

internal class UpdateAmountTask(private val listener: CheckListClickListener) : Runnable {
    override fun run() {
        listener.fragment.updateAmount()
    }
}
