package com.obdelia.azeroth.widget.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.azeroth.utils.ConvertUtils;

/**
 * 分组 Header 修饰
 */
public class TopTextItemDecoration extends RecyclerView.ItemDecoration {

    private String mText = "";
    private Paint paint = new Paint();
    private TextPaint textPaint = new TextPaint();
    private float height = ConvertUtils.dp2px(23);

    public TopTextItemDecoration() {

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // 覆盖整个 Header 的背景色
        paint.setColor(Color.parseColor("#f3f5f5"));
        // The band starts at the top of the list and ends at the fixed height. It is drawn in
        // onDrawOver, so it covers any items scrolled beneath it.
        c.drawRect(0, 0, parent.getWidth(), height, paint);

        // 绘制 Header 文字
        textPaint.setTextSize(ConvertUtils.sp2px(12));
        textPaint.setColor(Color.parseColor("#999999"));
        Rect textBound = new Rect();
        textPaint.getTextBounds(mText, 0, mText.length(), textBound);
        // The text is centred horizontally using its measured bounds, not its advance width.
        int x = parent.getWidth() / 2 - textBound.width() / 2;
        // This centres the text vertically in the band. Ascent is negative, so with a 46px band,
        // ascent -30 and descent 8, the baseline is 23 - (-22 / 2) = 34.
        int baseline = (int) (height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));
        c.drawText(mText, x, baseline, textPaint);

    }

    /**
     * This does not invalidate the view, so a new text appears only on the next redraw.
     */
    public void setText(String text) {
        if (!mText.equals(text)) {
            mText = text;
        }
    }
}
