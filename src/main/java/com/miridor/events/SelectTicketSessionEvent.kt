package com.miridor.events

import com.miridor.lib.model.ActivityEventBean

/**
 * 选择分场事件
 */
class SelectTicketSessionEvent(val activityEvent: ActivityEventBean)
