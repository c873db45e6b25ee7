/*
 * Single-method callback that hands a purchased TicketGroup to its implementer.
 */
package com.miridor.business.ticket.view

import com.miridor.lib.model.TicketGroup

interface OnTicketPurchaseListener {
    fun onPurchase(ticket: TicketGroup)
}
