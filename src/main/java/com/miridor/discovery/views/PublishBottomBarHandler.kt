/*
 * Receives taps from the bottom bar's topic, at and image buttons.
 */
package com.miridor.discovery.views

interface PublishBottomBarHandler {
    fun tapTopic()

    fun tapAt()

    fun tapImage()
}
