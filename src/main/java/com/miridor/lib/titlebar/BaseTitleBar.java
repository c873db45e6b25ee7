/*
 * Builds a white title bar in code and routes its setters to four corner buttons, the title
 * content, a loading bar and a bottom line. The constructor adds the children in a fixed order:
 * the left and right button rows, then the content a subclass returns, then the progress bar and
 * the line at the bottom, so later children draw over earlier ones. Each button setter delegates
 * to ComplexButton. The text-and-icon setters go through setButton, which turns a drawable id into
 * a resource URI.
 */
package com.miridor.lib.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.miridor.lib.view.ITitleBar;

/**
 * A 48dp bar: two buttons on the left (LL, LR), two on the right (RL, RR), the title content a
 * subclass makes in the middle, a loading bar and a thin line along the bottom.
 */
public abstract class BaseTitleBar extends FrameLayout implements ITitleBar {
    public ComplexButton mButtonLL;
    public ComplexButton mButtonLR;
    public ComplexButton mButtonRL;
    public ComplexButton mButtonRR;
    protected ITitleContent mTitleContent;
    private final View mShadowLine;
    private final ProgressBar mProgressBar;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds dp to pixels: at density 3 the bar is 144px. It is set as a minimum height, so
        // the parent can still make the bar taller.
        int height = (int) (48 * density + 0.5f);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        LinearLayout left = new LinearLayout(context);
        // LL is added to the row before LR, so LL sits at the outer left edge; in the same way,
        // adding RL before RR puts RR at the outer right.
        mButtonLL = newButton(context, left);
        mButtonLR = newButton(context, left);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout right = new LinearLayout(context);
        mButtonRL = newButton(context, right);
        mButtonRR = newButton(context, right);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));

        // This runs inside the base constructor, before the subclass's own field initializers and
        // constructor body, so an implementation must not depend on them. A result that is not a
        // View still gets titles but is never added.
        mTitleContent = createTitleContentView();
        if (mTitleContent instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // Room is left on both sides for the buttons.
            params.leftMargin = params.rightMargin = (int) (64 * density + 0.5f);
            addView((View) mTitleContent, params);
        }

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(GONE);
        // 2dp high, and gone until showProgressBar(true).
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * density + 0.5f), Gravity.BOTTOM));

        mShadowLine = new View(context);
        mShadowLine.setBackgroundColor(0xFFE5E5E5);
        // Half a dp rounded down, but never less than one pixel: density 1.5 gives 0, raised to 1,
        // and density 3 gives 1. Because it is added after the progress bar, it draws over the
        // bar's bottom edge.
        addView(mShadowLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)), Gravity.BOTTOM));
    }

    private static ComplexButton newButton(Context context, LinearLayout parent) {
        // 12dp of side padding, for example 36px at density 3.
        int side = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        ComplexButton button = new ComplexButton(context);
        button.setPadding(side, 0, side, 0);
        // Starts gone, so a button no setter has touched takes no room in its row.
        button.setVisibility(GONE);
        parent.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    public abstract ITitleContent createTitleContentView();

    @Override
    public void setTitle(String title) {
        // Null when the subclass returned no content; the title is then ignored.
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
    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setLLButton(String text, Integer iconRes, boolean isGone, OnClickListener listener) {
        setButton(mButtonLL, text, iconRes, isGone, listener);
    }

    @Override
    public void setLRButton(String text, Integer iconRes, boolean isGone, OnClickListener listener) {
        setButton(mButtonLR, text, iconRes, isGone, listener);
    }

    @Override
    public void setRLButton(String text, Integer iconRes, boolean isGone, OnClickListener listener) {
        setButton(mButtonRL, text, iconRes, isGone, listener);
    }

    @Override
    public void setRRButton(String text, Integer iconRes, boolean isGone, OnClickListener listener) {
        setButton(mButtonRR, text, iconRes, isGone, listener);
    }

    public void setRRButton(String text, OnClickListener listener) {
        // A visible text button with no icon.
        setRRButton(text, null, false, listener);
    }

    @Override
    public void setLLButton(Bitmap bitmap, OnClickListener listener) {
        // The bitmap setters skip setButton and pass the bitmap and listener straight to the
        // button.
        mButtonLL.setBitmap(bitmap, listener);
    }

    @Override
    public void setLRButton(Bitmap bitmap, OnClickListener listener) {
        mButtonLR.setBitmap(bitmap, listener);
    }

    @Override
    public void setRLButton(Bitmap bitmap, OnClickListener listener) {
        mButtonRL.setBitmap(bitmap, listener);
    }

    @Override
    public void setRRButton(Bitmap bitmap, OnClickListener listener) {
        mButtonRR.setBitmap(bitmap, listener);
    }

    /**
     * An icon (a drawable id other than 0) wins over the text; isGone hides the button.
     */
    private void setButton(ComplexButton button, String text, Integer iconRes, boolean isGone, OnClickListener listener) {
        String icon = iconRes == null || iconRes == 0 ? null
                : "android.resource://" + getContext().getPackageName() + "/" + iconRes;
        // Every call from this class passes false as the third argument.
        button.setIconText(text, icon, false, isGone, listener);
    }
}
