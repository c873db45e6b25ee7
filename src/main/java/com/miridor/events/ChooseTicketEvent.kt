/*
 * Pairs an activity event with a ticket category; both are mutable and nullable.
 */
package com.miridor.events

import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.TicketCategory

class ChooseTicketEvent(var activityEvent: ActivityEventBean?, var ticketCategory: TicketCategory?) {
}
