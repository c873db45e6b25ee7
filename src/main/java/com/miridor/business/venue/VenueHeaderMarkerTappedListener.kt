/*
 * Callback interface with one no-argument method for reacting to a venue marker tap.
 */
package com.miridor.business.venue

interface VenueHeaderMarkerTappedListener {
    fun onVenueMarkerTapped()
}
