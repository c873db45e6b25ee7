/*
 * Cell that shows an activity's date range as a white row with a calendar icon and no arrow. The
 * text is the activity's own timeRange when non-empty; otherwise it is a period computed from the
 * earliest start and the latest end of its events. Taps on the row are recorded as an analytics
 * click.
 */
package com.miridor.business.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.model.ActivityEventBean;
import com.miridor.util.widget.BasicItemView;

import java.io.Serializable;

public class SeasonCell extends Cell implements View.OnClickListener {

    private ActivityBean mActivityBean;
    private BasicItemView itemView;



    public SeasonCell(CellFragment f) {
        super(f);
    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);
        mActivityBean = (ActivityBean) data;
        // Without an activity or its event list no row is added at all, even if timeRange is set.
        if (mActivityBean == null || mActivityBean.getEvents() == null) return;

        // A new row is built on each data change.
        itemView = new BasicItemView(getContext());
        itemView.setBackgroundColor(Color.WHITE);
        itemView.mIvIcon.setVisibility(View.VISIBLE);
        itemView.mIvIcon.setImageResource(R.drawable.icon_calendar);
        itemView.mIconArrow.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mActivityBean.getTimeRange())) {
            itemView.mText1.setText(mActivityBean.getTimeRange());
        } else  if (mActivityBean.getEvents() != null && mActivityBean.getEvents().size() > 0) {
            // begin starts at the maximum and end at zero so the first event sets both; events
            // starting at 5 and 10 and ending at 15 and 20 give begin 5 and end 20.
            long begin = Long.MAX_VALUE;
            long end = 0;
            for (int i = 0; i < mActivityBean.getEvents().size(); i++) {
                ActivityEventBean event = mActivityBean.getEvents().get(i);
                long eventBegin = event.getStart();
                long eventEnd = event.getEnd();
                if (eventBegin < begin) {
                    begin = eventBegin;
                }
                if (eventEnd >= end) {
                    end = eventEnd;
                }
            }
            String period = Utils.formatePeriod(begin, end);
            itemView.mText1.setText(period);
        } else {
            // Reached only with an empty event list, since null lists returned earlier.
            itemView.mText1.setText("");
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PNViewEventRecorder.onClick("日期", ShowDetailActivity.class);
            }
        });

        addCellView(itemView);
    }


    @Override
    public void onClick(View v) {

    }
}
