/*
 * Callback fired after a credits fetch delivers a response or fails.
 */
package com.miridor.user.buyer

interface FqlCreditsFetchListener {
    fun onFetchFinish()
}
