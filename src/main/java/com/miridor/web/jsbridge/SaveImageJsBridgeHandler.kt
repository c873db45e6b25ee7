/*
 * Reads the url field from the bridge call's JSON and asks the host's context to save that image.
 * It does nothing when no host is attached.
 */
package com.miridor.web.jsbridge

import com.obdelia.azeroth.utils.saveImage
import com.obdelia.azeroth.web.JsBridgeHandlerImpl

class SaveImageJsBridgeHandler : JsBridgeHandlerImpl() {
    override fun exec() {
        jsBridgeHost?.let {
            // Any exception from reading the url or saving the image is caught and printed, so the
            // call fails without notice.
            try {
                val urlImage = jsBridgeBean().jsonObject.getString("url")
                it.context.saveImage(urlImage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
