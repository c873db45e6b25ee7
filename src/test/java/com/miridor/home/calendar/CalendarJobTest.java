package com.miridor.home.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import server.StubServer;

/**
 * The show calendar, opened as the home toolbar does at the calendar tip's date: it asks for that day's
 * shows and lists them; a show opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobTest {

    @Test
    public void listsTheShowsOfTheTipsDayAndOpensOne() {
        StubServer server = StandIn.server();
        Calendar day = Calendar.getInstance();
        // The tip's time is mid-evening; the request checked below must still start at that day's
        // midnight.
        day.set(2027, Calendar.MARCH, 1, 19, 30, 0);
        Intent intent = new Intent(Driver.app(), CalendarShowActivity.class);
        intent.putExtra(CalendarShowActivity.EXTRA_TIME, String.valueOf(day.getTimeInMillis()));
        Activity screen = Driver.start(intent);
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("[上海]星光巡回演唱会"), 8000));
        assertTrue(Driver.visibleTexts(root).toString(), Driver.visibleTexts(root).contains("3月演出"));

        // Rebuilds the expected start: midnight of 1 March with milliseconds cleared, in the same
        // default time zone the screen's conversion would use.
        day.set(2027, Calendar.MARCH, 1, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<StubServer.Received> asked = server.received("GET v1/calendarActivities");
        StubServer.Received last = asked.get(asked.size() - 1);
        assertEquals(String.valueOf(day.getTimeInMillis()), last.query.get("startTime"));
        // The end is the same day's 23:59:59.000: 86,400,000 ms in a day minus 1,000.
        assertEquals(String.valueOf(day.getTimeInMillis() + 86399000L), last.query.get("endTime"));
        // Clears intents started while the screen came up, so the next one read is the one the
        // touch starts.
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(root, "[上海]星光巡回演唱会"));
        Uri detail = Driver.nextStarted(1000).getData();
        assertEquals("activity_detail", detail.getHost());
        assertEquals("101", detail.getQueryParameter("activityId"));
    }

    /** A day picked by finger (the calendar's centre is Wednesday 17 March 2027) is the day the list asks for. */
    @Test
    public void asksForTheDayPickedInTheCalendar() {
        StubServer server = StandIn.server();
        Calendar day = Calendar.getInstance();
        // Starts at midnight so that setting the day of month below yields the exact start the
        // picked day should ask for.
        day.set(2027, Calendar.MARCH, 1, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(Driver.app(), CalendarShowActivity.class);
        intent.putExtra(CalendarShowActivity.EXTRA_TIME, String.valueOf(day.getTimeInMillis()));
        Activity screen = Driver.start(intent);
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("[上海]星光巡回演唱会"), 8000));

        assertTrue(Driver.touch(screen.findViewById(com.miridor.android.R.id.calendar_view)));
        // The calendar still holds midnight with zero milliseconds, so this is midnight of 17
        // March.
        day.set(Calendar.DAY_OF_MONTH, 17);
        String start = String.valueOf(day.getTimeInMillis());
        // Earlier requests for 1 March are also recorded, so this looks for any request with the
        // new start rather than only the last.
        assertTrue(Driver.waitFor(() -> server.received("GET v1/calendarActivities").stream()
                .anyMatch(asked -> start.equals(asked.query.get("startTime"))), 5000));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("[上海]星光巡回演唱会"), 5000));
    }
}
