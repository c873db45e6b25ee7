// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarLayout), which is not served: the column
// that holds a CalendarView over a content view, which reports whether it is scrolled to its top.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
