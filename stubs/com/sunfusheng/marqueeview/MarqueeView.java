// Stand-in for MarqueeView (com.sunfusheng.marqueeview.MarqueeView), which is not served: a ViewFlipper that
// shows one line of a list at a time and slides to the next every few seconds; taps report the line shown.
// Layout attributes mvInterval, mvAnimDuration, mvTextSize and mvTextColor are read by name where declared.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private int interval = 3000;
    private int animDuration = 500;
    private float textSize = -1;
    private int textColor = 0xff999999;
    private final List<CharSequence> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = attr(attrs, "mvInterval");
            if (a != null) {
                interval = a.getInteger(0, interval);
                a.recycle();
            }
            a = attr(attrs, "mvAnimDuration");
            if (a != null) {
                animDuration = a.getInteger(0, animDuration);
                a.recycle();
            }
            a = attr(attrs, "mvTextSize");
            if (a != null) {
                textSize = a.getDimension(0, textSize);
                a.recycle();
            }
            a = attr(attrs, "mvTextColor");
            if (a != null) {
                textColor = a.getColor(0, textColor);
                a.recycle();
            }
        }
        setFlipInterval(interval);
    }

    /**
     * Looks the attribute up by name in the app's own package, so it is read only when the app
     * declares it, whereas the library declares these attributes itself. A missing or unset
     * attribute gives null, and the default stays.
     */
    private TypedArray attr(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    public void startWithList(List<? extends CharSequence> list) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        for (int i = 0; i < messages.size(); i++) {
            addView(createTextView(messages.get(i), i));
        }
        if (messages.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        }
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(animDuration);
        return animation;
    }

    private TextView createTextView(CharSequence text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setText(text);
        textView.setTextColor(textColor);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Lines are always single and ellipsized at the end, and they always slide upward; the
        // library's mvSingleLine, mvGravity and mvDirection attributes are not read here.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, textView);
            }
        });
        return textView;
    }

    /** Index in the list of the line shown now. */
    public int getPosition() {
        return getDisplayedChild();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
