package com.miridor.lib.assist;

import android.os.SystemClock;

/**
 * A stopwatch in milliseconds.
 */
public class TimeCounter {
    private long startTime = SystemClock.elapsedRealtime();

    /**
     * Restarts the count and returns the start time.
     */
    public long start() {
        startTime = SystemClock.elapsedRealtime();
        return startTime;
    }

    public long duration() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /**
     * The time since the start, then restarts.
     */
    public long durationRestart() {
        long now = SystemClock.elapsedRealtime();
        long duration = now - startTime;
        startTime = now;
        return duration;
    }
}
