/*
 * Drives the detail page's title bar, which starts transparent over the content and turns opaque
 * white as the page's NestedScrollView scrolls. onCreate inflates the bar, makes it taller by the
 * status-bar height on KitKat and later, adds it to the cell and registers this cell as the
 * fragment's scroll listener. onCellDataChanged stores the activity and shows the share button.
 * onScrollChange maps the scroll offset to an alpha from 0 to 255 over mRange pixels, swaps white
 * icons for dark ones once past that range and blends the title and background colors. Back
 * finishes the page; share opens the picture-sharing screen with the stored activity.
 */
package com.miridor.business.activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityDetail;
import com.miridor.share.SharePictureActivity;

import java.io.Serializable;

public class TitleBarCell extends Cell implements View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Interpolates ARGB colors for the scroll fade; created once in onCreate.
     */
    private ArgbEvaluator mEvaluator;
    /**
     * Passed to the share screen; null until onCellDataChanged receives non-null data.
     */
    private ActivityBean mActivityBean;
    private int mBackgroundColor;

    private TextView mTvTitle;
    private View titlebar;
    private ImageView backButton;
    private ImageView rightButton;

    public TitleBarCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEvaluator = new ArgbEvaluator();
        titlebar = LayoutInflater.from(getContext())
                .inflate(R.layout.merge_title_bar, getParentView(), false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height to the inflated bar height on API 19 and later.
            titlebar.getLayoutParams().height += Utils.getStatusBarHeight(getContext());
        }

        mTvTitle = (TextView) titlebar.findViewById(top.zibin.luban.R.id.title);
        mTvTitle.setText(((Activity) getContext()).getTitle());
        titlebar.findViewById(R.id.btn_back).setOnClickListener(this);
        // The next step casts the owning fragment to ActivityDetailFragment, so this cell works
        // only inside that fragment, and its scrollView must already exist.
        addCellView(titlebar);
        ((ActivityDetailFragment) getFragment()).scrollView.setOnScrollChangeListener(this);

        // The bar starts fully transparent; onScrollChange sets its color from then on.
        titlebar.setBackgroundColor(0);
        // Fade distance in pixels: the scroll offset, 100 dp, at which the bar becomes fully
        // opaque.
        mRange = Utils.dip2px(getContext(), 100.0F);
    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);
        // Null data leaves the buttons unchanged. Non-null data must be an ActivityBean, or the
        // cast below throws.
        if (data != null) {
            backButton = (ImageView) titlebar.findViewById(R.id.btn_back);
            rightButton = (ImageView) titlebar.findViewById(R.id.btn_right);
            // White icons suit the transparent bar at the top of the page; onScrollChange swaps
            // them as the bar fills in.
            backButton.setImageResource(R.drawable.icon_back_white);
            rightButton.setImageResource(R.drawable.icon_share_white);
            rightButton.setOnClickListener(this);
            rightButton.setVisibility(View.VISIBLE);
            mActivityBean = (ActivityBean) data;
        }
    }

    @Override
    public void onClick(View v) {
        // Failures while finishing or starting the share screen are printed and ignored.
        try {
            if (v.getId() == R.id.btn_back) {
                PNViewEventRecorder.onClick("后退", ActivityDetailActivity.class);
                finish();
            } else if (v.getId() == R.id.btn_right) {
                SharePictureActivity.startShareActivity(getContext(), mActivityBean);
                PNViewEventRecorder.onClick("分享", ActivityDetailActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String getActivityDesc() {
        String desc = "";
        if (mActivityBean == null) {
            return desc;
        }
        if (mActivityBean.getActivityDetails() == null) {
            return desc;
        }
        if (mActivityBean.getActivityDetails().size() > 0) {
            for (ActivityDetail activityDetail : mActivityBean.getActivityDetails()) {
                if (activityDetail.getType() == 1) {
                    desc = activityDetail.getDetailDesc();
                    break;
                }
            }
        }
        return desc;
    }

    private int mRange;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Log.d("yyy", "y" + scrollY);
        // With mRange at 300 px, scrollY 150 gives alpha 127.5, and scrollY 450 gives 382.5, which
        // is capped below.
        float alpha = (float) scrollY / (float) mRange * 255;
        // The test is strictly above 255, so at exactly scrollY equal to mRange the white icons
        // are still used.
        if (alpha > 255) {
            alpha = 255;
            try {
                // Each button's tag holds the drawable id last applied, so setImageResource runs
                // only when the icon changes, not on every scroll event. A missing tag counts as
                // no icon yet.
                if (rightButton.getTag() == null || (int) rightButton.getTag() != R.drawable.btn_share02) {
                    rightButton.setTag(R.drawable.btn_share02);
                    rightButton.setImageResource(R.drawable.btn_share02);
                }
                if (backButton.getTag() == null || (int) backButton.getTag() != com.miridor.map.R.drawable.back_icon) {
                    backButton.setTag(com.miridor.map.R.drawable.back_icon);
                    backButton.setImageResource(com.miridor.map.R.drawable.back_icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // If onCellDataChanged has not run yet, the button fields are unset, and the resulting
            // exception is printed and skipped here.
            try {
                if (rightButton.getTag() == null || (int) rightButton.getTag() != R.drawable.icon_share_white) {
                    rightButton.setTag(R.drawable.icon_share_white);
                    rightButton.setImageResource(R.drawable.icon_share_white);
                }
                if (backButton.getTag() == null || (int) backButton.getTag() != R.drawable.icon_back_white) {
                    backButton.setTag(R.drawable.icon_back_white);
                    backButton.setImageResource(R.drawable.icon_back_white);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Fade the title text and bar background in while scrolling through the first mRange pixels
        if (scrollY >= 0) {
            // Title goes from transparent to opaque black and background from transparent white to
            // opaque white, with alpha/255 as the 0..1 fraction. Past mRange alpha is capped at
            // 255; below 0 the last applied colors stay.
            mTvTitle.setTextColor((int) mEvaluator.evaluate(alpha / 255, 0, Color.BLACK));
            // At alpha 127.5 the fraction is 0.5, giving a half-transparent white background and a
            // title color halfway between transparent and black.
            titlebar.setBackgroundColor((Integer) mEvaluator.evaluate(alpha / 255, Color.parseColor("#00ffffff"), 0xffffffff));
        }
    }
}
