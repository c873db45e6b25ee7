/*
 * Shows an activity's name and rating inside an inflated layout and makes the whole view open that
 * activity's detail screen when tapped. The two text views are looked up in onFinishInflate, so
 * bindData only works after inflation has finished. bindData fills the texts, then installs a
 * click listener that builds a custom-scheme URI carrying the activity id and starts an
 * ACTION_VIEW intent with it.
 */
package com.miridor.business.purchase.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.network.HttpURL;

public class ViewActivityInfo extends LinearLayout {

    private TextView mTvActivityName;
    private TextView mTvActivityRank;

    public ViewActivityInfo(Context context) {
        super(context);
    }

    public ViewActivityInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewActivityInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        mTvActivityRank = (TextView) findViewById(R.id.tv_activity_rank);
    }

    /**
     * activityBean is dereferenced here, so a null bean throws before the listener's own null
     * check could ever matter; an empty name leaves whatever text the view already had.
     */
    public void bindData(final ActivityBean activityBean) {
        if (!TextUtils.isEmpty(activityBean.getName())) {
            mTvActivityName.setText(activityBean.getName());
        }
        if (activityBean.getRank() > 0) {
            // If Utils.valueOf gives "8.5", the text is "8.5分" of length 4, so the span below
            // covers indices 0 to 3 and only the trailing suffix character keeps the default size.
            SpannableString ss = new SpannableString(
                    Utils.valueOf(activityBean.getRank()) + "分");
            // The second argument true makes 17 a size in dip rather than pixels.
            AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(17, true);
            ss.setSpan(bigSpan, 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvActivityRank.setText(ss);
        } else {
            mTvActivityRank.setText("暂无评分");
        }
        // Each bind replaces the previous listener, and the listener uses the bean captured from
        // this call.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityBean == null) {
                    return;
                }

                HttpURL httpURL = new HttpURL("soltebex://activity_detail");
                httpURL.addQueryParam("activityId",
                        String.valueOf(activityBean.getId()));
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(httpURL.toString())));
            }
        });
    }
}
