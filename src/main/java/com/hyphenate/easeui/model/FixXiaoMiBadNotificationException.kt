/*
 * Checks a device's manufacturer and model strings against a fixed table of lower-case
 * manufacturer names and model keywords, through the stateless companion method matchModel.
 */
package com.hyphenate.easeui.model

import java.util.Locale

class FixXiaoMiBadNotificationException {

    companion object {
        /**
         * Lower-case manufacturer name to the model keywords that are matched for it.
         */
        private val manufacturerMap = hashMapOf("xiaomi" to hashMapOf("6" to 1, "5" to 1, "mix" to 1))

        fun matchModel(manufacturer: String?, model: String?): Boolean {
            if (manufacturer == null || model == null) return false
            if (!manufacturerMap.containsKey(manufacturer.toLowerCase(Locale.getDefault()))) return false

            // This is a substring match, so a lower-cased model such as "abc 5 plus" matches on
            // "5", and the first hit returns true.
            manufacturerMap[manufacturer.toLowerCase(Locale.getDefault())]?.keys?.forEach {
                if (model.toLowerCase(Locale.getDefault()).contains(it)) {
                    return true
                }
            }

            return false
        }
    }
}
