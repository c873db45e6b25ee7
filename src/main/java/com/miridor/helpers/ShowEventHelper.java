/*
 * Picks a representative event from a list. getActivityEvent returns the first event flagged as
 * lowest price, else the first with tickets, else null. isSameDayEvent reports whether the given
 * event's id matches any list entry, and returns false for a null event. Both iterate the list
 * directly, so it must be non-null.
 */
package com.miridor.helpers;

import com.miridor.lib.model.ActivityEventBean;

import java.util.List;

public class ShowEventHelper {

    public static ActivityEventBean getActivityEvent(List<ActivityEventBean> activityEvents) {
        for (ActivityEventBean activityEvent : activityEvents) {
            if (activityEvent.getPriceLowest()) {
                return activityEvent;
            }
        }

        for (ActivityEventBean activityEvent : activityEvents) {

            if (activityEvent.getHasTicket()) {
                return activityEvent;
            }
        }
        return null;

    }
    public static boolean isSameDayEvent(List<ActivityEventBean> activityEvents, ActivityEventBean event) {
        if (event != null) {
            for (ActivityEventBean activityEvent : activityEvents) {
                if (event.getId() == activityEvent.getId()) {
                    return true;
                }
            }
        }
        return false;
    }
}
