// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator),
// which is not served: a line at the bottom under the selected tab that slides as the page scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<View> mTabs = new ArrayList<>();
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private int mPosition;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(0xffff2661);
    }

    @Override
    public void onPositionDataProvide(List<View> tabs) {
        mTabs = tabs;
        onPageScrolled(mPosition, 0, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTabs.isEmpty() || position < 0 || position >= mTabs.size()) {
            return;
        }
        View current = mTabs.get(position);
        View next = mTabs.get(Math.min(mTabs.size() - 1, position + 1));
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset;
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        invalidate();
    }

    private float lineLeft(View tab) {
        return mLineWidth > 0 ? tab.getLeft() + (tab.getWidth() - mLineWidth) / 2 : tab.getLeft();
    }

    private float lineRight(View tab) {
        return mLineWidth > 0 ? lineLeft(tab) + mLineWidth : tab.getRight();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        onPageScrolled(position, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * Only the first colour is used here, while the library's LinePagerIndicator takes a colour
     * per tab from the list and blends between them as the page scrolls.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }
}
