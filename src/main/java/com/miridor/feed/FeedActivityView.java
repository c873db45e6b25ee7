/*
 * Card for a show inside a feed post: bindData fills in a poster, a name with the city and a time
 * range from an ActivityBean, and makes the whole card open that show's detail page. Child views
 * are looked up in onFinishInflate, so bindData works only on a card inflated from XML. Clicks
 * made inside FeedDetailActivity are also recorded against its current detail fragment's class.
 */
package com.miridor.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.ActivityBean;

/**
 * Feed 中的演出卡片
 */
public class FeedActivityView extends RelativeLayout {
    private ImageView ivActivityPoster;
    private TextView tvActivityName;
    private TextView tvActivityTimeRange;

    public FeedActivityView(Context context) {
        super(context);
    }

    public FeedActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivActivityPoster = findViewById(R.id.iv_cover);
        tvActivityName = findViewById(R.id.tv_activity_name);
        tvActivityTimeRange = findViewById(R.id.tv_activity_time_range);
    }

    public void bindData(ActivityBean activityBean) {
        // Any exception while binding, such as one from a null bean, is printed and leaves the
        // card partly filled.
        try {
            Glide.with(getContext()).load(ImgUrlHelper.getPosterUrl(activityBean.getPoster())).into(ivActivityPoster);
            tvActivityName.setText(activityBean.getNameWithCityName());
            tvActivityTimeRange.setText(activityBean.getTimeRange());
            // The click listener is replaced on every bind, so a reused card opens the show it
            // last displayed.
            this.setOnClickListener(view -> {
                NavigationHelper.startShowDetail(getContext(), activityBean.getId());
                if (getContext() instanceof FeedDetailActivity) {
                    PNViewEventRecorder.onClick("Feed-演出", ((FeedDetailActivity) getContext()).getMCurrentDetailFragment().getClass());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
