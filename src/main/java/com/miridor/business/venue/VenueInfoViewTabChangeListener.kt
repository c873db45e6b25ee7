/*
 * Callback interface that receives an Int tab value when the venue info tab changes.
 */
package com.miridor.business.venue

interface VenueInfoViewTabChangeListener {
    fun onVenueInfoTabChanged(tab:Int)
}
