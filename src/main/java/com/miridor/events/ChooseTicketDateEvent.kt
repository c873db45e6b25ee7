/*
 * Holds one ActivityEventBean as the payload of a date-choice event.
 */
package com.miridor.events

import com.miridor.lib.model.ActivityEventBean

class ChooseTicketDateEvent(val activityEvent: ActivityEventBean)
