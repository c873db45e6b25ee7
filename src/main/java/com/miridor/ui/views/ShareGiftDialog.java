/*
 * A full-screen translucent dialog that offers a share reward for one activity id. If the user is
 * logged in, the gift button claims the reward and closes the dialog; otherwise it starts login
 * and stays open. The close icon only dismisses. show() is skipped when the context's activity is
 * missing or finishing.
 */
package com.miridor.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.miridor.android.R;
import com.miridor.helpers.CampainHelper;
import com.miridor.lib.account.AccountService;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShareGiftDialog extends Dialog {
    private SuperTextView mBtnGift;
    private RoundedImageView ivPoster;
    private ImageView ivClose;
    private final int mActivityId;

    public ShareGiftDialog(@NonNull Context context, int activityId) {
        // The translucent no-title theme lets the poster layout cover the screen without a dialog
        // frame.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mActivityId = activityId;
        // The content view must be set before findView, which looks its views up in this layout.
        setContentView(R.layout.dialog_share_gift);
        findView();
        initView();
    }

    private void findView(){
        ivPoster = (RoundedImageView) findViewById(R.id.iv_poster);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        mBtnGift = (SuperTextView) findViewById(R.id.btn_gift);
    }

    private void initView(){
        mBtnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open during login, so the user can press the gift button again
                // afterwards.
                if (AccountService.getInstance().isLogined()) {
                    CampainHelper.shareActivityReward(mActivityId);
                    dismiss();
                } else {
                    AccountService.login(getContext());
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    @Override
    public void show(){
        // Showing a dialog over a finishing activity can throw a BadTokenException, so in that
        // case show() does nothing.
        Activity activity = ActivityUtils.findActivity(getContext());
        if (activity != null && !activity.isFinishing())
            super.show();
    }
}
