// Stand-in for material-calendarview 1.4 (served as com.prolificinteractive:material-calendarview:1.4.3, but
// built on the old support library, whose resources Debian's aapt can't compile together with AndroidX's). What a decorator
// sets on the days it decorates.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

public class DayViewFacade {
    private Drawable backgroundDrawable;

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }
}
