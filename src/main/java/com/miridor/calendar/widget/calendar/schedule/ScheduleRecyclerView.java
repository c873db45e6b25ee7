package com.miridor.calendar.widget.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list a {@link ScheduleLayout} holds below its calendars; while it is scrolled down, a drag down
 * scrolls it rather than opening the month.
 */
public class ScheduleRecyclerView extends RecyclerView {

    public ScheduleRecyclerView(Context context) {
        super(context);
    }

    public ScheduleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
