/*
 * Two states, HIDDEN and EXPAND, for the ordinary ticket-choice persistent pop.
 */
package com.miridor.business.purchase

enum class ChooseTicketOrdinaryPersistentPopState {
    HIDDEN,
    EXPAND,
}
