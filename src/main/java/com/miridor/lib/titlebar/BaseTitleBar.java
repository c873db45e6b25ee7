package com.miridor.lib.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.miridor.lib.view.ITitleBar;

/**
 * A 48dp bar: a button on the left, one on the right, the title content a subclass makes in the
 * middle, and a thin line along the bottom.
 */
public abstract class BaseTitleBar extends FrameLayout implements ITitleBar {
    public ComplexButton mButtonLL;
    public ComplexButton mButtonRR;
    protected ITitleContent mTitleContent;
    private View mShadowLine;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density + 0.5f));
        setBackgroundColor(Color.WHITE);
        int side = (int) (12 * density + 0.5f);

        mButtonLL = new ComplexButton(context);
        mButtonLL.setPadding(side, 0, side, 0);
        mButtonLL.setVisibility(GONE);
        addView(mButtonLL, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (48 * density + 0.5f), Gravity.START | Gravity.CENTER_VERTICAL));

        mButtonRR = new ComplexButton(context);
        mButtonRR.setPadding(side, 0, side, 0);
        mButtonRR.setVisibility(GONE);
        addView(mButtonRR, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (48 * density + 0.5f), Gravity.END | Gravity.CENTER_VERTICAL));

        mTitleContent = createTitleContentView();
        if (mTitleContent instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Room is left on both sides for the buttons.
            params.leftMargin = params.rightMargin = (int) (64 * density + 0.5f);
            addView((View) mTitleContent, params);
        }

        mShadowLine = new View(context);
        mShadowLine.setBackgroundColor(0xFFE5E5E5);
        addView(mShadowLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)), Gravity.BOTTOM));
    }

    public abstract ITitleContent createTitleContentView();

    public void setTitle(String title) {
        if (mTitleContent != null) {
            mTitleContent.setTitleText(title);
        }
    }

    public void showShadowLine(boolean show) {
        mShadowLine.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void showTitleBar(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setLLButton(String text, Integer iconRes, boolean isGone, OnClickListener listener) {
        setButton(mButtonLL, text, iconRes, isGone, listener);
    }

    @Override
    public void setRRButton(String text, Integer iconRes, boolean isGone, OnClickListener listener) {
        setButton(mButtonRR, text, iconRes, isGone, listener);
    }

    public void setRRButton(String text, OnClickListener listener) {
        setRRButton(text, null, false, listener);
    }

    /**
     * An icon wins over the text; isGone hides the button.
     */
    private void setButton(ComplexButton button, String text, Integer iconRes, boolean isGone, OnClickListener listener) {
        String icon = iconRes == null ? null
                : "android.resource://" + getContext().getPackageName() + "/" + iconRes;
        button.setIconText(text, icon, false, isGone, listener);
    }
}
