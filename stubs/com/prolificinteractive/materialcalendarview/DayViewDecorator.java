// Stand-in for material-calendarview 1.4 (served as com.prolificinteractive:material-calendarview:1.4.3, but
// built on the old support library, whose resources Debian's aapt can't compile together with AndroidX's).
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
