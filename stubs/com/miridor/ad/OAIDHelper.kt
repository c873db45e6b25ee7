// Stand-in for the app's wrapper of the device's OAID (advertising identifier) service, a vendor SDK
// on the phone. This host has no such service, so every request reports that no id is available.
package com.miridor.ad

import android.content.Context

class OAIDHelper(private val appIdsUpdater: AppIdsUpdater) {

    interface AppIdsUpdater {
        fun onOaidValid(oaid: String?)
        fun onIdsValid(ids: String?)
    }

    fun getOAID(context: Context?, cert: String?) {
        appIdsUpdater.onIdsValid(null)
    }
}
