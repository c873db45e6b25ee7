/*
 * Thin wrapper over BankABCCaller that supplies this app's fixed id, the pay method and a callback
 * target.
 */
package com.miridor.lib.pay

import android.app.Activity

import com.example.caller.BankABCCaller

class AbcPayUtil {

    companion object {
        private const val APP_ID = "com.miridor.android"

        private const val METHOD = "pay"

        /**
         * Matches the fully qualified name of AbcPayEntryActivity, so the two must change
         * together.
         */
        private const val CALLBACK_ID = "com.miridor.lib.pay.AbcPayEntryActivity"

        fun startBankABC(context: Activity, tokenId: String) {
            BankABCCaller.startBankABC(context, APP_ID, CALLBACK_ID, METHOD, tokenId)
        }

        fun isBankABCAvailable(context: Activity): Boolean {
            return BankABCCaller.isBankABCAvaiable(context)
        }
    }
}
