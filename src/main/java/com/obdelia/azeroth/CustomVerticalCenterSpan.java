/*
 * Replacement span that redraws its characters at a fixed size in sp and centers them on the
 * line's text. getSize and draw both build the same resized copy of the line paint, so the
 * measured width matches what is drawn.
 */
package com.obdelia.azeroth;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.obdelia.azeroth.utils.ConvertUtils;

/**
 * 以另一字号（sp）绘制文字，并与所在行的文字垂直居中（如价格后较小的 "元起"）。
 */
@SuppressWarnings("deprecation")
public class CustomVerticalCenterSpan extends ReplacementSpan {

    private final int mFontSizeSp;

    public CustomVerticalCenterSpan(int fontSizeSp) {
        this.mFontSizeSp = fontSizeSp;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        // sp2px uses scaledDensity from the global context, so the size follows the user's font
        // scale.
        paint.setTextSize(ConvertUtils.sp2px(mFontSizeSp));
        return paint;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence sub = text.subSequence(start, end);
        // fm is left untouched, so the line keeps the height set by its other text.
        return (int) getCustomTextPaint(paint).measureText(sub.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence sub = text.subSequence(start, end);
        TextPaint p = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // 行中心与小字中心对齐
        float centerY = y + (paint.getFontMetricsInt().descent + paint.getFontMetricsInt().ascent) / 2f;
        // The baseline is chosen so the small text's center lands on centerY; e.g. a line center
        // 10 above y and a small-text center 6 above its baseline put the baseline at y - 4.
        canvas.drawText(sub.toString(), x, centerY - (fm.descent + fm.ascent) / 2f, p);
    }
}
