/*
 * Serializable calendar state: a default selected day in milliseconds, string-keyed scheme and
 * event maps, and a list of month entries.
 */
package com.miridor.lib.model

import com.haibin.calendarview.Calendar

import java.io.Serializable

class ChooseTicketCalendarData : Serializable {

    var defaultSelectedDayInMillis: Long = 0
    val schemeMap:MutableMap<String, Calendar> = mutableMapOf()
    var eventMap: MutableMap<String,MutableList<ActivityEventBean>> = mutableMapOf()
    var months:MutableList<Calendar> = mutableListOf()

}
