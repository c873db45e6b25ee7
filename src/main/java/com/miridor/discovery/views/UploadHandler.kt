/*
 * Callbacks reporting whether an upload finished or failed, with message.
 */
package com.miridor.discovery.views

interface UploadHandler {
    fun uploadSuccess()
    fun uploadFail(message: String)
}
