/*
 * Builds an org.json JSONObject through chainable puts that store each non-null key lowercased
 * with the root locale; get hands back the live object itself.
 */
package com.miridor.lib.analytics

import com.obdelia.azeroth.utils.LogUtils

import org.json.JSONObject
import java.util.Locale

class JsonGenerator() {
    private val instance = JSONObject()

    constructor(key: String?, value: Any?) : this() {
        put(key, value)
    }

    fun put(key: String?, value: Any?): JsonGenerator {
        // A null key is logged and skipped, and the builder is still returned so chaining
        // continues.
        if (key == null) {
            LogUtils.e("JsonGenerator", "Key should not be null! ")
        } else {
            try {
                // key 统一保存为小写
                instance.put(key.toLowerCase(Locale.ROOT), value)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return this
    }

    fun get(): JSONObject {
        return instance
    }
}
