/*
 * Opens the system calendar's insert-event screen, prefilled with the title, location, start and
 * end from the page's arguments. No callback is sent, and exceptions are only printed.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;

public class SetScheduleJsHandler extends BaseJsHandler {
    @Override
    public void exec() {
        try {

            String title = jsBean().argsJson.getString("title");
            String addr = jsBean().argsJson.getString("addr");
            long start = jsBean().argsJson.getLongValue("start");
            // Without a title, nothing is opened.
            if(!TextUtils.isEmpty(title)) {
                Intent calIntent = new Intent(Intent.ACTION_INSERT);
                calIntent.setData(CalendarContract.Events.CONTENT_URI);
                // Start and end are passed as raw long values; fastjson reads a missing one as 0.
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start);
                // The inner try lets a bad end value be skipped while the event still opens with
                // the other fields.
                try {
                    calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, jsBean().argsJson.getLongValue("end"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calIntent.putExtra(CalendarContract.Events.TITLE, title);
                calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, addr);
                jsHost().getContext().startActivity(calIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
