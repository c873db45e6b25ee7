/*
 * Callback pair for a switch to landscape or portrait.
 */
package com.miridor.video

interface VideoOrientationListener {
    fun onLandscape()
    fun onPortrait()
}
