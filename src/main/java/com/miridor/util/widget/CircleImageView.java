/*
 * Crops every bitmap set on this network image view to a circle before passing it to the parent
 * class, optionally adding a colored ring around it. The ring's color and width come from the
 * CircleImageView styleable attributes.
 */
package com.miridor.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.miridor.android.R;
import com.miridor.lib.view.NetworkImageView;

public class CircleImageView extends NetworkImageView {
	private int mStrokeWidth = 0;
	private int mStrokeColor = 0;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray t = context.obtainStyledAttributes(attrs,
				R.styleable.CircleImageView);
		// Indexes 0 and 1 are the first two attributes of the styleable; both default to 0, which
		// means no ring.
		mStrokeColor = t.getColor(0, 0);
		mStrokeWidth = t.getDimensionPixelSize(1, 0);
	}

	public Bitmap getCircleBitmap(Bitmap source, int targetWidth) {
		if (source == null) {
			return null;
		}
		// A targetWidth of 0 uses the shorter side, so a 300 by 200 bitmap gives a 200 by 200
		// result.
		int w = targetWidth == 0 ? Math.min(source.getWidth(),
				source.getHeight()) : targetWidth;
		Bitmap roundPic = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundPic);
		Paint paint = new Paint();
		// The disc is inset by the stroke width on every side: with w 200 and stroke 4, it spans 4
		// to 196, which leaves a band for the ring.
		Rect rect = new Rect(mStrokeWidth, mStrokeWidth, w - mStrokeWidth, w
				- mStrokeWidth);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawArc(rectF, 0, 360, true, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// SRC_IN keeps source pixels only where the disc was drawn, taking them from the same
		// inset top-left region of the source.
		canvas.drawBitmap(source, rect, rect, paint);
		if (mStrokeWidth > 0) {
			Rect r = new Rect(0, 0, w, w);
			RectF rf = new RectF(r);
			// DST_OVER paints the full-size colored circle behind pixels already drawn, so it
			// shows only in the stroke-width band outside the photo.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
			paint.setColor(mStrokeColor);
			canvas.drawArc(rf, 0, 360, false, paint);
		}
		return roundPic;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(getCircleBitmap(bm, 0));
	}

	@Override
	public void setImageResource(int resId) {
		// The resource must be a bitmap drawable or this cast throws; going through setImageBitmap
		// makes the result circular as well.
		BitmapDrawable drawable = (BitmapDrawable) getContext().getResources()
				.getDrawable(resId);
		Bitmap src = drawable.getBitmap();
		setImageBitmap(src);
	}

}
