/*
 * Cell on the ticket-choosing page that shows an activity's short name and rating, and opens the
 * activity detail page when tapped. onCreate inflates the layout, finds the views and adds the
 * root to the cell. Data arrives later through onCellDataChanged, which accepts only an
 * ActivityBean. It stores the bean, fills the text views and attaches the click listener. findView
 * must run before initView, because initView writes to the TextViews it finds.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.miridor.lib.network.HttpURL;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

public class ChooseTicketActivityInfoCell extends Cell implements IViewInit {

    private View rootView;
    private TextView mTvActivityName;
    private ActivityBean mActivityBean;
    private TextView mTvActivityRank;

    public ChooseTicketActivityInfoCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, and addCellView then attaches the root to the cell.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_choose_ticket_activity_info, null);
        findView();
        addCellView(rootView);
    }

    @Override
    public void onCellDataChanged(Serializable data) {
        super.onCellDataChanged(data);
        // Data of any other type is ignored, and the previous bean and views are kept.
        if (data instanceof ActivityBean) {
            mActivityBean = (ActivityBean) data;
            initView();
            setListener();
        }
    }

    @Override
    public void findView() {
        mTvActivityName = (TextView) rootView.findViewById(R.id.tv_activity_name);
        mTvActivityRank = (TextView) rootView.findViewById(R.id.tv_activity_rank);
    }

    @Override
    public void initView() {
        // An empty short name leaves the name view with whatever text it already has.
        if (!(TextUtils.isEmpty(mActivityBean.getShortname()))) {
            mTvActivityName.setText(mActivityBean.getShortname());
        }

        if (mActivityBean.getRank() > 0) {
            // The rating is followed by "分", and the span covers every character except that last
            // one. So if Utils.valueOf gives "8.5", the text is "8.5分", with the span over 0..3
            // drawing the number at 17dp while "分" keeps its default size. A rank of zero or below
            // shows "暂无评分" instead.
            SpannableString spannableString = new SpannableString(Utils.valueOf(mActivityBean.getRank())+"分");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
            spannableString.setSpan(absoluteSizeSpan,0,spannableString.length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvActivityRank.setText(spannableString);
        } else {
            mTvActivityRank.setText("暂无评分");
        }
    }

    @Override
    public void setListener() {
        rootView.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no bean the click is still tracked, but nothing opens.
                if (mActivityBean == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                HttpURL url = new HttpURL("soltebex://activity_detail");
                url.addQueryParam("activityId", String.valueOf(mActivityBean.getId()));
                startActivity(url.toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void updateView() {
    }

    @Override
    public void getData() {
    }
}
