/*
 * Scroll view that renders an activity poster for sharing: the account profile's avatar and name,
 * the poster image, the activity's short name, time range and venue, and a QR code. Children are
 * looked up in onFinishInflate, so bindData works only on an instance inflated from a layout with
 * those ids.
 */
package com.miridor.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.model.ActivityBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 分享活动海报图
 */

public class ShareActivityView extends ScrollView {
    private CircleImageView ivAvatar;
    private ImageView ivPoster;
    private TextView tvName;
    private TextView tvDate;
    private TextView tvUserName;
    private TextView tvVenue;
    private ShareQCodeView qCodeView;

    public ShareActivityView(Context context) {
        super(context, null);
    }

    public ShareActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivAvatar = findViewById(R.id.iv_avatar);
        // The poster id and the default avatar drawable come from the com.obdelia.chat resource
        // class, not this module's R.
        ivPoster = findViewById(com.obdelia.chat.R.id.iv_poster);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_date);
        tvVenue = findViewById(R.id.tv_venue);
        tvUserName = findViewById(R.id.tv_user_name);
        qCodeView = findViewById(R.id.qrcode);
    }

    public void bindData(ActivityBean item, String qCode){
        // With no profile, the default avatar is shown and the user-name text keeps its old value;
        // a failed avatar load also falls back to the default.
        if (AccountService.getInstance().profile()!=null) {
            String avatarUrl = AccountService.getInstance().profile().getAvatar();
            Glide.with(getContext()).load(avatarUrl).apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default)).into(ivAvatar);
            tvUserName.setText(AccountService.getInstance().profile().getUserName());
        }else{
            ivAvatar.setImageResource(com.obdelia.chat.R.drawable.user_default);
        }

        Glide.with(getContext())
                .asBitmap()
                .load(item.getPoster())
                .into(ivPoster);
        tvName.setText(item.getShortname());


        tvDate.setText(item.getTimeRange());

        // Any exception here, such as a missing venue, is printed and skipped, so the venue text
        // keeps its old value and the QR code is still bound.
        try {
            tvVenue.setText(item.getVenue().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        qCodeView.bindData(qCode);
    }
}
