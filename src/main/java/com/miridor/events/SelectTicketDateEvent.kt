package com.miridor.events

import com.miridor.lib.model.ActivityEventBean

/**
 * 选择日期事件
 */
class SelectTicketDateEvent(val activityEvent: ActivityEventBean)
