/*
 * Image span that can vertically center its drawable on the line's text. The constructor passes
 * ALIGN_CENTER to ImageSpan as ALIGN_BASELINE and keeps the requested value in mAlignment. getSize
 * and draw do their own centering only when that value is ALIGN_CENTER, and defer to ImageSpan for
 * any other value.
 */
package com.obdelia.azeroth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片 Span；verticalAlignment 为 2（ImageSpan.ALIGN_CENTER）时图片与所在行的文字垂直居中，
 * 其他取值同 ImageSpan。
 */
@SuppressWarnings("deprecation")
public class CustomImageSpan extends ImageSpan {

    public static final int ALIGN_CENTER = 2;

    private final int mAlignment;

    public CustomImageSpan(Context context, int resourceId, int verticalAlignment) {
        // The superclass receives ALIGN_BASELINE for the centered case, while mAlignment keeps the
        // requested value for getSize and draw.
        super(context, resourceId, verticalAlignment == ALIGN_CENTER ? ALIGN_BASELINE : verticalAlignment);
        mAlignment = verticalAlignment;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (mAlignment != ALIGN_CENTER) {
            return super.getSize(paint, text, start, end, fm);
        }
        Drawable d = getDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // centerY is the text's vertical middle relative to the baseline; e.g. ascent -30 and
            // descent 10 give fontHeight 40 and centerY -10.
            int centerY = pfm.ascent + fontHeight / 2;
            // The line grows only as far as the image needs: with drHeight 60 and centerY -10,
            // ascent becomes -40 and descent 20, while a short image keeps the font's own metrics.
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.top = fm.ascent;
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.bottom = fm.descent;
        }
        // The drawable's right bound is used as the span's width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (mAlignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline and (descent + ascent) / 2 the text's center offset; half the
        // drawable's bottom is subtracted so the image's middle lands there.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
        // save and restore keep the translation from affecting later drawing on the shared canvas.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
