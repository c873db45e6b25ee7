/*
 * Shows a horizontal row of star images for a score counted in half-star units, where 2 units fill
 * one star and an odd count adds a half star. The constructor reads size, margin, star count,
 * drawables, text color and clickability from XML attributes, then adds one ImageView per star,
 * each with a click handler. A tap goes through getClickStarCount to work out the new score,
 * setStar redraws every star from it, and the listener is told. An optional TextView placed after
 * the stars shows a numeric score through setStarText.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibabacloud.rum.android.sdk.track.TrackInstrument;
import com.miridor.lib.R;

/**
 * Ratingbar 评分显示控件
 */
public class RatingBar extends LinearLayout {

    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    /**
     * Only getStarImageView reads this value, and it runs in the constructor, so stars already
     * added keep their size.
     */
    private float starImageSize;
    private float mStarMargin;
    private int mTotalStarCount;
    private boolean mClickable;
    private int mTextColor;
    private OnRatingChangeListener onRatingChangeListener;
    /**
     * The current score in half-star units. After setStar it lies between 0 and min(10, 2 × star
     * count).
     */
    private int mCurrentStarCount;
    /**
     * The lower bound for a tapped score; nothing here changes it from 0.
     */
    private int mMinStarCount = 0;

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }

    /**
     * setStar reads all three drawables on each call, so a drawable swapped in through a setter
     * appears at the next redraw.
     */
    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setOnRatingChangeListener(
            OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Checked on every tap, so changing it takes effect at once for the existing stars.
     */
    public void setmClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RatingBar);
        // getDimension returns pixels, and the fallbacks 20f and 5f are used as raw pixels, not
        // dp.
        starImageSize = a.getDimension(
                R.styleable.RatingBar_starImageSize, 20f);
        mStarMargin = a.getDimension(R.styleable.RatingBar_starMargin, 5f);
        mTotalStarCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.RatingBar_starFill);
        // 设置半星资源
        starHalfDrawable = a.getDrawable(R.styleable.RatingBar_starHalf);
        mTextColor = a.getColor(R.styleable.RatingBar_rt_textColor, 0xffffb238);
        mClickable = a.getBoolean(R.styleable.RatingBar_clickable, true);

        for (int i = 0; i < mTotalStarCount; i++) {
            ImageView star = getStarImageView(context, attrs);
            star.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    TrackInstrument.trackViewOnClick(v);
                    if (mClickable) {
                        // The return value is unused: the call stores the new score in
                        // mCurrentStarCount, which setStar then clamps and draws.
                        getClickStarCount(v);
                        setStar(mCurrentStarCount);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener
                                    .onRatingChange(mCurrentStarCount);
                        }
                    }
                }
            });
            addView(star);
        }
        a.recycle();

    }

    // 设置星星的属性
    private ImageView getStarImageView(Context context, AttributeSet attrs) {
        ImageView imageView = new ImageView(context);
        int dimension = Math.round(starImageSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dimension, dimension);
        // The margin is set only on the right and truncated to int, so the last star also has
        // trailing space.
        params.setMargins(0, 0, (int) mStarMargin, 0);
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(starEmptyDrawable);
        return imageView;
    }

    private TextView getStarTextView(Context context) {
        // Index mTotalStarCount directly follows the stars. A non-null child
        // there is assumed to be the text view.
        TextView textView = (TextView) getChildAt(mTotalStarCount);
        if (textView != null) return textView;
        textView = new TextView(context);
        textView.setTextColor(mTextColor);
        // 14 is in sp, the TextView default unit, and the left padding is 3dp converted through
        // dp2px.
        textView.setTextSize(14);
        textView.setPadding(dp2px(3), 0, 0, 0);
        addView(textView, mTotalStarCount);
        return textView;
    }

    public void setStarText(double count) {
        TextView starTextView = getStarTextView(getContext());
        // Zero or a negative count shows the no-rating text. A positive double prints in Java's
        // form, so 4 shows as 4.0.
        String v = "暂无评分";
        if (count > 0) {
            v = "" + count;
        }
        starTextView.setText(v);
    }

    // 为星星设置值
    public void setStar(int starCount) {
        // Clamped to 0–10 and to the star count, so at most five stars ever fill. Any stars beyond the fifth stay empty.
        if (starCount > Math.min(10, mTotalStarCount * 2)) {
            starCount = Math.min(10, mTotalStarCount * 2);
        }
        if (starCount < 0) {
            starCount = 0;
        }
        // Example: starCount 7 with five stars gives fillStarIndex 3 and halfStarIndex 3, so stars
        // 0–2 are full, star 3 is half and star 4 is empty. A count of 6 gives three full stars
        // and no half.
        int fillStarIndex = starCount / 2;
        int halfStarIndex = starCount % 2 == 1 ? fillStarIndex : -1;

        // 填充星星
        for (int i = 0; i < fillStarIndex; i++) {
            ((ImageView) this.getChildAt(i))
                    .setImageDrawable(starFillDrawable);
        }

        // 填充半星控件
        if (halfStarIndex != -1) {
            ((ImageView) this.getChildAt(halfStarIndex))
                    .setImageDrawable(starHalfDrawable);
        }

        // Steps past the half star so the empty-star loop starts after it.
        fillStarIndex += (halfStarIndex != -1 ? 1 : 0);
        // 填充空星
        for (int i = fillStarIndex; i < mTotalStarCount; i++) {
            ((ImageView) this.getChildAt(i))
                    .setImageDrawable(starEmptyDrawable);
        }
        this.mCurrentStarCount = starCount;
    }

    // 根据点击的星星计算评分
    private int getClickStarCount(View v) {
        // A tap on star i targets (i+1)*2 half-units, and repeated taps on the same star cycle.
        // With the third star full (6), a tap gives 5, the next gives 4, and the next gives 6
        // again, because a gap of 1 drops the target by a whole star.
        int starsCount = (indexOfChild(v) + 1) * 2;
        if (starsCount == mCurrentStarCount) {
            starsCount -= 1;
        } else if ((starsCount - mCurrentStarCount) == 1) {
            starsCount -= 2;
        }
        starsCount = starsCount < mMinStarCount ? mMinStarCount : starsCount;
        this.mCurrentStarCount = starsCount;
        return starsCount;
    }

    public int getStars() {
        return mCurrentStarCount;
    }

    // 将dp转为px
    private int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density
        // 2.75 is 8.25, plus 0.5 gives 8.75, and truncation yields 8.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Maps half-star units in pairs to five labels, so 3 and 4 share one label. Zero, negatives
     * and anything above 10 return an empty string.
     */
    public String getRatingText(int stars) {
        switch (stars) {
            case 1:
            case 2: return "非常差";
            case 3:
            case 4: return "差";
            case 5:
            case 6: return "一般";
            case 7:
            case 8: return "好";
            case 9:
            case 10:return "非常好";
            default:return "";
        }
    }
}
