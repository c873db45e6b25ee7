/*
 * Shows a group-buying banner with its slogan when the show detail carries PinTuan info, and hides
 * the whole view otherwise. A tap opens the ticket chooser for that group deal's id.
 */
package com.miridor.business.activity.detailview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.PinTuanInfo;
import com.miridor.lib.model.ShowDetailBean;

public class ShowDetailPinTuanView extends FrameLayout implements View.OnClickListener {
    private PinTuanInfo pinTuanInfo;

    public ShowDetailPinTuanView(Context context) {
        super(context);
    }

    public ShowDetailPinTuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void bindData(ShowDetailBean showDetailBean) {
        // No bean or no info hides the view; pinTuanInfo keeps any earlier value, but a hidden
        // view gets no clicks.
        if (showDetailBean == null || showDetailBean.getPinTuanInfo() == null) {
            setVisibility(GONE);
            return;
        }
        pinTuanInfo = showDetailBean.getPinTuanInfo();

        // Looked up on each bind instead of in onFinishInflate; the layout must contain tv_slogan.
        TextView tvSlogan = findViewById(R.id.tv_slogan);
        tvSlogan.setText(pinTuanInfo.getSlogan());

        setVisibility(VISIBLE);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Guards taps that arrive before any successful bind.
        if (pinTuanInfo != null) {
            NavigationHelper.goToPinTuanChooseTicket(getContext(), pinTuanInfo.getId());
        }
    }
}
