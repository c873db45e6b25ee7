/*
 * Shows a full-screen translucent dialog with an ad image and a close button; tapping the image
 * navigates to the pop box URL, if it has one, and close cancels the dialog.
 */
package com.miridor.home.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.PopBoxBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class DacuAdDialog extends Dialog implements View.OnClickListener {

    protected final View contentView;
    protected final Activity mActivity;
    private RoundedImageView mIvAd;
    private PopBoxBean mPopBox;

    public DacuAdDialog(Activity activity, PopBoxBean popBox) {
        // The translucent no-title theme lets the layout cover the screen over the activity.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        mActivity = activity;

        contentView = getLayoutInflater().inflate(R.layout.dacu_dialog_ad, null, false);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // Looked up after setContentView, since the dialog's findViewById searches the content set
        // there.
        mIvAd = (RoundedImageView) findViewById(R.id.iv_ad);
        mIvAd.setOnClickListener(this);

        mPopBox = popBox;
        updatePoster();

    }

    private void updatePoster() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                // Needs a pop box with a non-empty URL; otherwise the tap does nothing.
                if (mPopBox != null && !TextUtils.isEmpty(mPopBox.getUrl()))
                    NavigationHelper.goTo(mActivity, mPopBox.getUrl());
                break;
            case R.id.iv_close:
                // cancel, unlike dismiss, also notifies any cancel listener.
                DacuAdDialog.this.cancel();
                break;
        }
    }

}
