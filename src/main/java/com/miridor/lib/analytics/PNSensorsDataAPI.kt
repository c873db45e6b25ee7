/*
 * Groups analytics initialization and event-tracking calls on a companion object, so they are
 * called without an instance.
 */
package com.miridor.lib.analytics

import org.json.JSONObject

class PNSensorsDataAPI {

    companion object {

        fun initSensorsAnalytics() {
        }

        private fun registerPublicProperties() {
        }

        fun track(eventName: String, properties: JSONObject?){
        }

        fun track(eventName: String, key: String, value: Any?){
        }

        fun trackInstallation(){
        }

    }

}
