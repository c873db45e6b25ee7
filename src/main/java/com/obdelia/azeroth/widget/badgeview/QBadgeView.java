/*
 * Draws a number badge as a rounded pill over another view. bindTarget moves the target into a new
 * FrameLayout that holds the target and then this view, both filling it, and puts that container
 * in the target's old slot. Setters update paints or placement and invalidate, and setBadgeNumber
 * also toggles visibility. onDraw sizes the pill from the text metrics and places it by gravity
 * and offsets.
 */
package com.obdelia.azeroth.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 角标：bindTarget 把目标视图和角标一起放进一个 FrameLayout（占目标原来的位置），
 * 角标按 gravity 与偏移画在目标之上。数字为 0 时不显示，大于 99 显示 "99+"。
 */
@SuppressWarnings("deprecation")
public class QBadgeView extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private float mStrokeWidth;
    private View mTarget;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(DisplayUtil.dp2px(context, 11));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.WHITE);
        mOffsetX = DisplayUtil.dp2px(context, 1);
        mOffsetY = DisplayUtil.dp2px(context, 1);
    }

    public QBadgeView bindTarget(View target) {
        ViewParent parent = target.getParent();
        // A target that is already bound, or one with no ViewGroup parent, is only recorded; this
        // keeps a repeat call from wrapping the target in a second container.
        if (mTarget == target || !(parent instanceof ViewGroup)) {
            mTarget = target;
            return this;
        }
        // A view can have only one parent, so the badge leaves any earlier container before it is
        // added to this one.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup targetParent = (ViewGroup) parent;
        // Index and layout params are read before removal so the container takes the target's
        // exact slot: child 2 with weight 1 stays child 2 with weight 1.
        int index = targetParent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        targetParent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // With clipping off, badge drawing past the container's edges, such as from negative
        // offsets, isn't cut at this container.
        container.setClipChildren(false);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge draws on top of it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        targetParent.addView(container, index, targetParams);
        mTarget = target;
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        mBadgeNumber = badgeNumber;
        // Zero or negative hides the badge with GONE; any positive number shows it again.
        setVisibility(badgeNumber > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return mBadgeNumber;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        return this;
    }

    public QBadgeView setStrokeWidth(float width, boolean isDpValue) {
        mStrokeWidth = isDpValue ? DisplayUtil.dp2px(getContext(), width) : width;
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        invalidate();
        return this;
    }

    public QBadgeView setStrokeWidthColor(int color) {
        mStrokePaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        // Sp sizes are scaled by scaledDensity, which includes the user's font scale; otherwise
        // the size is taken in pixels.
        mTextPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        mOffsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        invalidate();
        return this;
    }

    String getBadgeText() {
        return mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeNumber <= 0) return;
        String text = getBadgeText();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + DisplayUtil.dp2px(getContext(), 2);
        // Height is the font's ascent-to-descent span plus 2 dp. Width is text width plus half the
        // height, never below the height, so one digit gives a circle. With height 36, '5'
        // measuring 14 gives max(36, 32) = 36, and '99+' measuring 40 gives 58.
        float width = Math.max(height, mTextPaint.measureText(text) + height / 2);
        // Horizontal gravity is resolved by layout direction, so START and END become LEFT and
        // RIGHT. Any value other than LEFT or CENTER_HORIZONTAL anchors right, and any vertical
        // value other than BOTTOM or CENTER_VERTICAL anchors top.
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = mOffsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (getWidth() - width) / 2f + mOffsetX;
        } else {
            // At the right edge the X offset pushes the badge inward: view width 200, badge 36 and
            // offset 3 give left 161.
            left = getWidth() - width - mOffsetX;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = getHeight() - height - mOffsetY;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (getHeight() - height) / 2f + mOffsetY;
        } else {
            top = mOffsetY;
        }
        mBadgeRect.set(left, top, left + width, top + height);
        float radius = height / 2f;
        canvas.drawRoundRect(mBadgeRect, radius, radius, mBackgroundPaint);
        if (mStrokeWidth > 0) {
            canvas.drawRoundRect(mBadgeRect, radius, radius, mStrokePaint);
        }
        // The baseline centers the glyphs because ascent is negative: ascent -24, descent 6 and
        // centerY 20 give baseline 20 + 9 = 29.
        canvas.drawText(text, mBadgeRect.centerX(), mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
