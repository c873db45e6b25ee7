/*
 * Image view that draws a step marker plus a thin vertical connector line for items in a sequence.
 * setCurrent swaps between two drawables and remembers which state it is in. setImageResource is
 * routed through setImageBitmap, so the bitmap height is known when drawing. onDraw paints a gray
 * line two pixels wide down the centre before the image is drawn, and it skips that line for the
 * last item.
 */
package com.miridor.user.buyer.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.miridor.android.R;

public class SequencyIndicatorView extends ImageView {

    private boolean mIsLastOne;
    private boolean mCurrentState;
    private int mBmpHeight;

    public SequencyIndicatorView(Context context) {
        super(context);
    }

    public SequencyIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SequencyIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrent(boolean b) {
        if (b) {
            setImageResource(R.drawable.sequency_indicator_p);
        } else {
            setImageResource(R.drawable.sequency_indicator_n);
        }
        mCurrentState = b;
    }

    public void setIsLastOne(boolean b) {
        mIsLastOne = b;

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!mIsLastOne) {
            Paint p = new Paint();
            p.setColor(getResources().getColor(com.miridor.map.R.color.light_gray));
            // The current item's line starts halfway down its bitmap, using integer division. For
            // example, a 41-pixel bitmap gives a top of 20, and any other item starts at 0.
            float top = mCurrentState ? mBmpHeight / 2 : 0;
            // The rectangle is centred on the view. For example, a width of 50 gives x from 24 to
            // 26, running to the full view height.
            canvas.drawRect(getWidth() / 2 - 1, top, getWidth() / 2 + 1, getHeight(), p);
        }
        // The parent draws the image after the line, so the image paints over the line where they
        // overlap.
        super.onDraw(canvas);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Records the height that onDraw uses to offset the line for the current item.
        mBmpHeight = bm.getHeight();
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {
        // The resource must resolve to a BitmapDrawable, because the cast fails otherwise. Its
        // bitmap goes through setImageBitmap so mBmpHeight is updated.
        setImageBitmap(((BitmapDrawable) getContext().getResources().getDrawable(resId)).getBitmap());
    }
}
