/*
 * Holds an event time in epoch milliseconds, names, ids and a Venue, and turns them into display
 * text. getTime and getDate format activityEventDate in the device's default time zone and locale,
 * and getName prefers the short name.
 */
package com.miridor.lib.model;

import android.text.TextUtils;

import com.obdelia.azeroth.utils.TimeUtils;
import com.miridor.lib.base.BaseModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ToWatchBean extends BaseModel {

    //时间
    private long activityEventDate;
    private String activityName;
    //关联的订单ID
    private int orderId;
    private int activityId;
    private String shortName;
    private Venue venue;
    private int activityEventId;
    private int unifiedOrderId;


    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }


    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public long getActivityEventDate() {
        return activityEventDate;
    }

    public void setActivityEventDate(long activityEventDate) {
        this.activityEventDate = activityEventDate;
    }


    /**
     * 时间
     */
    public String getTime() {
        // A new SimpleDateFormat is built on each call, so this non-thread-safe class is never
        // shared. The pattern pads month and day to two digits and uses 24-hour time, so month 3,
        // day 7 at 21:05 gives 03-07 21:05.
        return TimeUtils.millis2String(activityEventDate,new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()));
    }

    public String getDate() {
        Calendar cbean = Calendar.getInstance();
        cbean.setTimeInMillis(activityEventDate);
        int itemDay = cbean.get(Calendar.DAY_OF_MONTH);
        int itemYear = cbean.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, but it is only compared with another MONTH value and never
        // shown, so the offset cancels out.
        int itemMonth = cbean.get(Calendar.MONTH);

        // The same Calendar is reused. The event's fields must be read before it is reset to now,
        // so this order has to stay.
        cbean.setTimeInMillis(System.currentTimeMillis());
        int day = cbean.get(Calendar.DAY_OF_MONTH);
        int year = cbean.get(Calendar.YEAR);
        int month = cbean.get(Calendar.MONTH);
        if (year == itemYear && month == itemMonth && day == itemDay) {
            return "今天";
        }
        // Adding one day to now lets Calendar roll over the end of a month or year, so on the 31st
        // an event on the 1st of the next month still gives 明天 (tomorrow). No comparison looks at
        // the hour.
        cbean.add(Calendar.DAY_OF_MONTH, 1);
        if (cbean.get(Calendar.YEAR) == itemYear && cbean.get(Calendar.MONTH) == itemMonth
                && cbean.get(Calendar.DAY_OF_MONTH) == itemDay) {
            return "明天";
        }

        // Every other day, including yesterday and earlier days, falls through to the full date
        // with unpadded month and day, so month 3 day 7 appears as .3.7 after the year.
        return TimeUtils.millis2String(activityEventDate,new SimpleDateFormat("yyyy.M.d", Locale.getDefault()));
    }

    public String getName() {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to
        // activityName, which may itself be null.
        if (!TextUtils.isEmpty(shortName)) {
            return shortName;
        }
        return activityName;
    }


    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getActivityEventId() {
        return activityEventId;
    }

    public void setActivityEventId(int activityEventId) {
        this.activityEventId = activityEventId;
    }

    public int getUnifiedOrderId() {
        return unifiedOrderId;
    }

    public void setUnifiedOrderId(int unifiedOrderId) {
        this.unifiedOrderId = unifiedOrderId;
    }
}
