/*
 * Toolbar for the B2C ticket-choosing screen. It has a back button, a title with the activity's
 * short name, a "演出详情" subtitle ending in an arrow image that opens the show detail, and a right
 * button that opens a tip dialog. onCreateView inflates the layout and runs findView, initView,
 * setListener and getData in that order. The host later passes the ActivityBean through setData.
 * The subtitle click navigates only after a bean has been set. Clicks are recorded for analytics
 * under ChooseTicketB2CActivity, as well as through the Sensors tracker.
 */
package com.miridor.business.purchase;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelia.azeroth.CustomImageSpan;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.purchase.dialog.ChooseTicketTipDialog;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ChooseTicketB2CToolbarFragment extends BaseFragment implements IViewInit {
    private View contentView;
    private ActivityBean mActivityBean;

    private ImageView btnBack;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private ImageView btnRight;

    public static ChooseTicketB2CToolbarFragment newInstance() {
        return new ChooseTicketB2CToolbarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.layout_choose_ticket_b2c_toolbar, container, false);
        findView();
        initView();
        setListener();
        getData();
        return contentView;
    }

    @Override
    public void findView() {
        btnBack = (ImageView) contentView.findViewById(R.id.btn_back);
        // The title id comes from the lib module's R, unlike the other views here.
        tvTitle = (TextView) contentView.findViewById(com.miridor.lib.R.id.tv_title);
        tvSubTitle = (TextView) contentView.findViewById(R.id.tv_sub_title);
        btnRight = (ImageView) contentView.findViewById(R.id.btn_right);
    }

    @Override
    public void initView() {
        // The text ends in two spaces; the image span replaces only the last one, so a single
        // space separates the text from the arrow.
        SpannableString spannableString = new SpannableString("演出详情  ");
        CustomImageSpan span = new CustomImageSpan(getContext(), R.drawable.btn_more, 2);
        spannableString.setSpan(span, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSubTitle.setText(spannableString);
    }

    @Override
    public void setListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is recorded before finish() tears the screen down.
                PNViewEventRecorder.onClick("后退", ChooseTicketB2CActivity.class);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        tvSubTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before setData supplies a bean, tapping the subtitle does nothing except the
                // click tracking.
                if (mActivityBean != null) {
                    NavigationHelper.startShowDetail(getContext(), mActivityBean.getId());
                    PNViewEventRecorder.onClick("演出", ChooseTicketB2CActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Failures while creating or showing the dialog are printed instead of crashing,
                // and the click is still tracked afterwards.
                try {
                    new ChooseTicketTipDialog(getContext()).show();
                    PNViewEventRecorder.onClick("标签-溢价/折扣/连座/不连座", ChooseTicketB2CActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Must be called after onCreateView, because tvTitle is only assigned in findView. A null bean
     * clears the stored bean but leaves the title text as it was.
     */
    public void setData(ActivityBean activityBean) {
        mActivityBean = activityBean;
        if (mActivityBean == null) {
            return;
        }
        tvTitle.setText(mActivityBean.getShortname());
    }

    @Override
    public void getData() {
    }
}
