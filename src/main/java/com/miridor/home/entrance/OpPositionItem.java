/*
 * Renders one operation slot from a JSON object and picks its layout by slot position and
 * template. setTemplate clears the slot, inflates the chosen layout into itself, and fills it
 * through either the plain path or the countdown path. It then sets a click listener that opens
 * the JSON schema value and records the slot's 1-based number. Slot 0 uses the countdown layout
 * when the template is 1 and a plain layout otherwise. Every other slot uses a second plain layout
 * whatever the template.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.widget.countdown.CountdownView;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;

public class OpPositionItem extends LinearLayout {

    /**
     * Slot index from the latest setTemplate call; the click listener adds one to it to form the
     * analytics label.
     */
    private int mPosition;

    public OpPositionItem(Context context) {
        super(context);
    }

    public OpPositionItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OpPositionItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadImage(String path, ImageView iv) {
        Glide.with(getContext()).load(ImgUrlHelper.getPosterUrl(path)).into(iv);
    }

    /**
     * Fills the title, subtitle, inner title and poster; the poster keeps the layout's background
     * unless noBorder is exactly the string "1".
     */
    private void setNormalData(View view, final JSONObject data) {
        ((TextView) view.findViewById(R.id.title)).setText(data.getString("title"));
        ((TextView) view.findViewById(R.id.subTitle)).setText(data.getString("subTitle"));

        TextView inner = view.findViewById(R.id.innerTitle);
        String innerString = data.getString("innerTitle");
        inner.setText(innerString);
        // INVISIBLE rather than GONE keeps the inner title's space in the layout when its text is
        // null or empty.
        inner.setVisibility(TextUtils.isEmpty(innerString) ? View.INVISIBLE : View.VISIBLE);

        ImageView iv = view.findViewById(R.id.poster);
        String noBorder = data.getString("noBorder");
        if (noBorder != null && noBorder.equals("1")) {
            iv.setBackground(null);
        }
        loadImage(data.getString("poster"), iv);
    }

    /**
     * Fills the title and subtitle, then shows either a running countdown or the hot image,
     * depending on whether the deadline is still ahead.
     */
    private void setCountDownData(View view, final JSONObject data) {
        TextView title = view.findViewById(R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);

        String titlestr = data.getString("title");
        String subTitlestr = data.getString("subTitle");
        title.setText(titlestr);
        tvSubTitle.setText(subTitlestr);

        final CountdownView countdownView = view.findViewById(R.id.countdown_view);
        final View hotImage = view.findViewById(R.id.hotImage);
        view.findViewById(R.id.tv_countdown_desc);

        final LinearLayout layoutCountdown= view.findViewById(R.id.layout_countdown);

        // countdown is an absolute deadline in epoch milliseconds and must be present; total is
        // the time left, so a deadline 90000 ms ahead gives 90000 and shows the countdown block.
        final long countdown = data.getLong("countdown");
        final long total = countdown - System.currentTimeMillis();
        // 当前时间，小于倒计时
        if (total > 0) {
            layoutCountdown.setVisibility(VISIBLE);
            hotImage.setVisibility(GONE);
        } else {
            layoutCountdown.setVisibility(GONE);
            hotImage.setVisibility(VISIBLE);
        }

        // Each attach restarts the timer from the time left at that moment, and each detach
        // stops it.
        countdownView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                countdownView.start(countdown - System.currentTimeMillis());
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                countdownView.stop();
            }
        });

        // When the timer runs out, the view swaps to the same state as an already passed deadline:
        // countdown hidden, hot image shown.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                layoutCountdown.setVisibility(GONE);
                hotImage.setVisibility(VISIBLE);
            }
        });
        // The timer starts at once with the time left now, before any attach event.
        countdownView.start(total);

        loadImage(data.getString("poster"), ((ImageView) view.findViewById(R.id.poster)));
    }

    public void setTemplate(int position, int template, final JSONObject data) {
        // Clearing first means each call starts from freshly inflated views, so a removed poster
        // background or an old countdown listener never carries over to the next bind.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mPosition = position;
        if (position == 0) {
            if (template == 1) {
                // With attachToRoot true, inflate returns this view itself, so the cast holds and
                // the fill methods search the newly added children.
                LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_op_position_item_1, this, true);
                setCountDownData(view, data);
            } else {
                LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_op_position_item_3, this, true);
                setNormalData(view, data);
            }

        } else {
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_op_position_item_2, this, true);
            setNormalData(view, data);

        }
        // Replaces any earlier listener; the schema is read from the data when the click happens.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                NavigationHelper.goTo(getContext(), data.getString("schema"));
                // Slot 0 is recorded as "运营位-1", slot 1 as "运营位-2", and so on.
                PNViewEventRecorder.onClick("运营位-" + (mPosition + 1), HomeFragment.class);

            }
        });
    }

}
