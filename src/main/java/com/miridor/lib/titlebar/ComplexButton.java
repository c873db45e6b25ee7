/*
 * A title-bar slot that shows one of three children: an image, a text label (plain text or an
 * icon-font glyph) or a fixed-size blue button. setIconText or setBitmap chooses which one.
 * Construction reads text color and size attributes, then initView creates all three children
 * hidden. The isIcon flag, set by those setters, decides which child becomes visible. Touches tint
 * the image gray while pressed, and performClick passes successful clicks on to an optional
 * PerformClickListener.
 */
package com.miridor.lib.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.lib.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.view.IconFontManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ComplexButton extends FrameLayout {

    public TextView mTv;
    public ImageView mIv;
    public TextView mBtn;
    /**
     * Read once from attributes in the constructor; only mTv uses these two values.
     */
    private int mTextColor;
    private float mTextSize;

    public ComplexButton(Context context) {
        this(context, null);
    }

    public ComplexButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComplexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes fall back to the btn_blue color and the title_bar_text_size
        // dimension. The TypedArray is recycled after reading, and initView runs only afterwards
        // so it sees both fields set.
        final TypedArray tA = context.obtainStyledAttributes(attrs, R.styleable.ComplexButton);
        mTextColor = tA.getColor(R.styleable.ComplexButton_textColor, getContext().getResources().getColor(R.color.btn_blue));
        mTextSize = tA.getDimension(R.styleable.ComplexButton_textSize, getContext().getResources().getDimension(R.dimen.title_bar_text_size));
        tA.recycle();

        initView();
    }

    private void initView() {
        // mTv and mIv share this one LayoutParams object, so changing it on one changes the other;
        // matching the parent's height lets the text center vertically.
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTv = new TextView(getContext());
        mTv.setLayoutParams(params);
        // Applied in pixels because getDimension already returned pixels.
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mTv.setTextColor(mTextColor);
        mTv.setGravity(Gravity.CENTER_VERTICAL);
        mTv.setVisibility(View.GONE);
        mIv = new ImageView(getContext());

        mIv.setLayoutParams(params);
        mIv.setBackgroundColor(0);
        mIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mIv.setVisibility(View.GONE);
        mBtn = new TextView(getContext());
        mBtn.setLayoutParams(new FrameLayout.LayoutParams(ConvertUtils.dp2px(57), ConvertUtils.dp2px(32), Gravity.CENTER));
        mBtn.setBackgroundResource(R.drawable.btn_bg_blue);
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        mBtn.setTextColor(Color.WHITE);
        mBtn.setGravity(Gravity.CENTER);
        mBtn.setVisibility(View.GONE);
        // Added in this order, so in the FrameLayout mBtn draws above mTv, which draws above mIv.
        addView(mIv);
        addView(mTv);
        addView(mBtn);
    }

    /**
     * True when the image child is the one to show. setIconText and setBitmap set it, and
     * setIconText reads it after its branches; it keeps its last value when both icon and text are
     * empty.
     */
    private boolean isIcon;

    /**
     * The icon wins over the text. An icon starting with iconfont: is drawn as a glyph in mTv, one
     * starting with http is downloaded off the main thread, and any other is parsed as a URI. With
     * isGone set, only the whole view is hidden and nothing else changes. A null listener leaves
     * any earlier one in place.
     */
    public void setIconText(String text, final String icon, boolean showButton, boolean isGone, OnClickListener listener) {
        if (isGone) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);


        if (!TextUtils.isEmpty(icon)) {
            if (icon.startsWith("iconfont:")) {
                // Strips the 9-character iconfont: prefix, so iconfont:abc shows abc in the icon
                // typeface.
                String i = icon.substring(9);
                mTv.setTypeface(IconFontManager.getInstance().getTypeFace());
                mTv.setText(i);
                isIcon = false;
                mIv.setVisibility(View.GONE);
            } else {
                isIcon = true;
                if (icon.startsWith("http")) {

                    // Network access runs on a background thread and the result is posted back to
                    // the view's thread; a failed download leaves the image unchanged.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap bmp = getHttpBitmap(getContext(),icon);
                            if (bmp != null ) {
                                mIv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIv.setImageBitmap(bmp);                  
                                    }
                                });
                            }
                        }
                    }).start();
                } else {
                    mIv.setImageURI(Uri.parse(icon));
                }
            }
        } else if (!TextUtils.isEmpty(text)) {
            isIcon = false;
            Typeface f = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            mTv.setTypeface(f);
            mTv.setText(text);
        }
        // With showButton, the button shows the text argument, not an icon-font glyph.
        if (isIcon) {
            mIv.setVisibility(View.VISIBLE);
        } else {
            if (showButton) {
                mBtn.setText(text);
                mBtn.setVisibility(View.VISIBLE);
            } else {
                mTv.setVisibility(View.VISIBLE);
            }
        }

        if (listener != null) {
            setOnClickListener(listener);
        }
    }

    /**
     * Shows a caller-supplied bitmap, bypassing the icon/text path; a null bitmap still makes the
     * image child visible without changing its image.
     */
    public void setBitmap(Bitmap bitmap, OnClickListener listener) {
        setVisibility(View.VISIBLE);
        isIcon = true;
        mTv.setVisibility(View.GONE);
        mIv.setVisibility(View.VISIBLE);
        setOnClickListener(listener);
        if (null != bitmap) {
            // Fits the bitmap inside a 44 dp square while keeping its aspect ratio: with max at
            // 132 px, 200x100 becomes 132x66 and 50x300 becomes 22x132.
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            float max = Utils.dip2px(getContext(), 44f);
            if (width > max) {
                height = height * max / width;
                width = max;
            }
            if (height > max) {
                width = width * max / height;
                height = max;
            }
            Bitmap bitmapNew = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
            mIv.setImageBitmap(bitmapNew);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Darkens the image while pressed and clears the tint on release or cancel; returning
        // super's result keeps normal click handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mIv.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mIv.setColorFilter(null);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean result;
        // The assignment inside the condition keeps super's result. Super returns true only when
        // an OnClickListener ran, so the extra listener fires only after a handled click.
        if (result = super.performClick()) {
            if (performClickListener != null) {
                performClickListener.onPerformClick(ComplexButton.this);
            }
        }
        return result;
    }

    public void setPerformClickListener(PerformClickListener listener) {
        performClickListener = listener;
    }

    PerformClickListener performClickListener;

    public interface PerformClickListener {
        void onPerformClick(View view);
    }

    /**
     * This overload reads the value as sp, unlike the pixel size used at construction, and affects
     * only mTv.
     */
    public void setTextSize(int textSize) {
        mTv.setTextSize(textSize);
    }

    public void setTextColor(int textColor) {
        mTv.setTextColor(textColor);
    }


    // Downloads the image and scales it down to fit within 44dp
    public static Bitmap getHttpBitmap(Context context, String url) {
        // Any failure, such as a bad URL or a timeout, is printed and yields null.
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The 60-second limit covers connecting only; no read timeout is set here.
            conn.setConnectTimeout(60 * 1000);
            conn.setDoInput(true);
            conn.setUseCaches(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream and connection are released whether or not decoding succeeded.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        if (bitmap != null) {
            float width = bitmap.getWidth();
            float height = bitmap.getHeight();
            // Same fit-within-44dp arithmetic as setBitmap.
            float max = Utils.dip2px(context, 44f);
            if (width > max) {
                height = height * max / width;
                width = max;
            }
            if (height > max) {
                width = width * max / height;
                height = max;
            }
            Bitmap bitmapNew = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
            // createScaledBitmap returns the source itself when the size is unchanged, so the
            // source is recycled only when a new bitmap was made.
            if (bitmapNew != bitmap) {
                bitmap.recycle();
            }
            return bitmapNew;
        }
        return bitmap;
    }
}
