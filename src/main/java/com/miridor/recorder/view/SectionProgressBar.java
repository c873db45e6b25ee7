/*
 * Draws recording progress as bars scaled against totalTime. breakPoints holds the cumulative end
 * time of each recorded section, so the last entry is the total recorded. x() maps a time to
 * pixels, capped at the full width. onDraw draws the kept part, the pale part pending deletion,
 * the running section while in START, and then the marks.
 */
package com.miridor.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress of a sectioned recording against the total time: the recorded sections with a mark at
 * each break point, the minimum length (first point), and while recording (State.START) the
 * running section. confirmDelete marks the last section for deletion (drawn paler) until
 * removeLastBreakPoint drops it or cancelRemoveLastTransparentBreakPoing keeps it.
 */
public class SectionProgressBar extends View {

    public enum State {
        START, PAUSE
    }

    private final Paint progressPaint = new Paint();
    private final Paint deletePaint = new Paint();
    private final Paint markPaint = new Paint();
    /**
     * Cumulative end times in the order they were added; each entry should be no less than the one
     * before it.
     */
    private final List<Long> breakPoints = new ArrayList<>();
    /**
     * Starts at 1 and is never set below 1, so x() never divides by zero.
     */
    private long totalTime = 1;
    private long firstPointTime;
    private State state = State.PAUSE;
    /**
     * Set on every state change, PAUSE included. The running section is uptimeMillis() minus this,
     * so section times are in milliseconds.
     */
    private long sectionStartedAt;
    private boolean deletePending;

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#FF2661"));
        deletePaint.setColor(Color.parseColor("#80FF2661"));
        markPaint.setColor(Color.WHITE);
    }

    public void setTotalTime(Context context, long totalTime) {
        // A zero or negative total becomes 1.
        this.totalTime = Math.max(1, totalTime);
        invalidate();
    }

    public void setFirstPointTime(long firstPointTime) {
        this.firstPointTime = firstPointTime;
        invalidate();
    }

    public void setCurrentState(State state) {
        this.state = state;
        sectionStartedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void addBreakPointTime(long time) {
        breakPoints.add(time);
        invalidate();
    }

    public void confirmDelete() {
        // With no sections there is nothing to delete, so the flag stays false.
        deletePending = !breakPoints.isEmpty();
        invalidate();
    }

    public void cancelRemoveLastTransparentBreakPoing() {
        deletePending = false;
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            breakPoints.remove(breakPoints.size() - 1);
        }
        deletePending = false;
        invalidate();
    }

    private float x(long time) {
        // For example, with a width of 600 and a total of 15000, a time of 5000 maps to 200 px;
        // anything past the total maps to 600.
        return getWidth() * Math.min(1f, time / (float) totalTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        long recorded = breakPoints.isEmpty() ? 0 : breakPoints.get(breakPoints.size() - 1);
        // With points [3000, 7000] and a deletion pending, the kept part is 3000 and 3000 to 7000
        // is drawn pale. With one point [3000] pending, the kept part is 0. With no deletion
        // pending, the kept part is the whole 7000.
        long kept = deletePending && breakPoints.size() > 1 ? breakPoints.get(breakPoints.size() - 2) : deletePending ? 0 : recorded;
        canvas.drawRect(0, 0, x(kept), height, progressPaint);
        if (kept < recorded) {
            canvas.drawRect(x(kept), 0, x(recorded), height, deletePaint);
        }
        if (state == State.START) {
            // For example, with 7000 recorded and a section started 1200 ms ago, the bar runs on
            // to 8200.
            long now = recorded + SystemClock.uptimeMillis() - sectionStartedAt;
            canvas.drawRect(x(recorded), 0, x(now), height, progressPaint);
            // Requests another frame, so the running section grows for as long as recording
            // continues.
            postInvalidateOnAnimation();
        }
        // Marks are 1 dp wide. Break marks sit just left of their point, and the minimum-length
        // mark sits just right of its point.
        float markWidth = getResources().getDisplayMetrics().density;
        for (long point : breakPoints) {
            canvas.drawRect(x(point) - markWidth, 0, x(point), height, markPaint);
        }
        // 0 means no minimum is set, so its mark is skipped.
        if (firstPointTime > 0) {
            canvas.drawRect(x(firstPointTime), 0, x(firstPointTime) + markWidth, height, markPaint);
        }
    }
}
