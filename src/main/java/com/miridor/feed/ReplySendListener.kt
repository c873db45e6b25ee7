/*
 * Callback that a host implements to learn that a reply was sent.
 */
package com.miridor.feed

interface ReplySendListener {
    fun ReplySendSuccess()
}
