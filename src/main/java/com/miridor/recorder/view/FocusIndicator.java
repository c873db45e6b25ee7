/*
 * Draws a ring as an oval inset by its own stroke width. The focus methods set the colour and show
 * the view, and focusCancel hides it. The view starts hidden.
 */
package com.miridor.recorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring shown where the user tapped to focus: white while focusing, green on success, red on
 * failure, hidden when cancelled.
 */
public class FocusIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp converted to pixels: at a density of 3 the stroke is 12 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    public void focus() {
        show(Color.WHITE);
    }

    public void focusSuccess() {
        show(Color.GREEN);
    }

    public void focusFail() {
        show(Color.RED);
    }

    public void focusCancel() {
        setVisibility(INVISIBLE);
    }

    private void show(int color) {
        paint.setColor(color);
        setVisibility(VISIBLE);
        // Invalidates because a colour change alone does not redraw, and setVisibility does
        // nothing when the view is already visible.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the outline, so the inset keeps it from being clipped at the
        // view's edges.
        float inset = paint.getStrokeWidth();
        canvas.drawOval(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
