/*
 * Callbacks that a delivery view receives when the user picks a delivery type or an address.
 */
package com.miridor.business.orderconfirm

import com.miridor.events.AddressSelectedEvent
import com.miridor.events.DeliverSelectedEvent

interface DeliverListener {
    fun onDeliverSelected(deliverSelectedEvent: DeliverSelectedEvent)
    fun onAddressSelected(addressSelectedEvent: AddressSelectedEvent)
}
