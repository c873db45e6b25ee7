/*
 * Draws an indexer's sections as equal bands down the view and maps a touch to the band under the
 * finger. On each down or move it asks the indexer for the section's first position, moves the
 * list there and then calls the listener; up or cancel only calls onUnselected. Nothing is drawn
 * or handled until setSectionIndexter supplies sections; the list view and the listener are
 * optional.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A column of section labels beside a list. Touching a label scrolls the list to that section
 * and tells the listener; letting go tells it too.
 */
public class AlphabetBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionIndexer mIndexer;
    private ListView mListView;
    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelected(int section, int position);

        void onUnselected();
    }

    public AlphabetBar(Context context) {
        this(context, null);
    }

    public AlphabetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11sp, so the size follows the user's font scale.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSectionIndexter(SectionIndexer indexer) {
        mIndexer = indexer;
        invalidate();
    }

    public void setListView(ListView listView) {
        mListView = listView;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    private Object[] sections() {
        Object[] sections = mIndexer == null ? null : mIndexer.getSections();
        // A missing indexer or null sections becomes an empty array, which onDraw and onTouchEvent
        // treat as nothing to show.
        return sections == null ? new Object[0] : sections;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            // Example: a bar 260px high with 26 sections has 10px bands, and label i is centred
            // across the width with its baseline at 10i + 7.
            canvas.drawText(String.valueOf(sections[i]), getWidth() / 2f, itemHeight * (i + 0.7f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] sections = sections();
        if (sections.length == 0) {
            // With no sections, the bar does not consume the touch.
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mListener != null) {
                mListener.onUnselected();
            }
            return true;
        }
        // Example: y 125 on a 260px bar with 26 sections gives 12.5, cut to 12. The clamp keeps a
        // finger dragged above or below the bar on the first or last section.
        int section = (int) (event.getY() / getHeight() * sections.length);
        section = Math.max(0, Math.min(section, sections.length - 1));
        int position = mIndexer.getPositionForSection(section);
        if (mListView != null) {
            mListView.setSelection(position);
        }
        if (mListener != null) {
            mListener.onSelected(section, position);
        }
        // Consuming the down event keeps the move events coming while the finger slides.
        return true;
    }
}
