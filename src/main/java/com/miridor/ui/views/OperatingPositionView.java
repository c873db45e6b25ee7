/*
 * Promotional slot that rebuilds its content from a bean each time init is called. Supported
 * templates all inflate one shared layout, then the poster, title and subtitle are bound, and a
 * click anywhere on the view navigates to the bean's schema.
 */
package com.miridor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.OperatingPositionBean;

/**
 * 运营位
 */
public class OperatingPositionView extends FrameLayout {
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvContent;


    public OperatingPositionView(Context context) {
        super(context);
    }

    public OperatingPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call clears the previous children. Only template ids 1 to 4 inflate a layout; for any
     * other id nothing is inflated and the view is left empty.
     */
    public void init(OperatingPositionBean operatingPositionBean) {
        removeAllViews();

        int templateId = operatingPositionBean.getTemplateId();

        //暂时只支持下面四种
        if (templateId == 1
                || templateId == 2
                || templateId == 3
                || templateId == 4) {
            // All four template ids share this one layout.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_operating_position_4, this, true);
        } else {
            return;
        }

        // The lookups must follow the inflate, because removeAllViews dropped the earlier children
        // and their views.
        initView();
        bindData(operatingPositionBean.getData());
        postInvalidate();
    }


    private void initView() {
        ivIcon = findViewById(com.miridor.map.R.id.iv_icon);
        tvTitle = findViewById(com.miridor.lib.R.id.tv_title);
        tvContent = findViewById(com.miridor.map.R.id.tv_content);
    }

    private void bindData(OperatingPositionBean.DataBean data) {
        // The poster loads asynchronously through Glide, while the texts are set at once.
        Glide.with(getContext()).load(data.getPoster()).into(ivIcon);
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getSubTitle());
        // The listener is set on this view itself and replaces the one from any earlier bind, so
        // the whole slot is the tap target.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.goTo(getContext(), data.getSchema());
            }
        });
    }
}
