/*
 * Callback through which a picker video tile reports that its video was removed.
 */
package com.miridor.discovery.views

interface DiscoverPickerVideoItemListener {
    fun onRemove()
}
