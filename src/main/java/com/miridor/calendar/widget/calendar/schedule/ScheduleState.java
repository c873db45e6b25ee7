/*
 * Two states, open and closed, for a schedule view.
 */
package com.miridor.calendar.widget.calendar.schedule;

/**
 * Desc: 状态枚举类：打开和关闭状态
 */
public enum ScheduleState {
    OPEN, CLOSE
}
