/*
 * Binds recommended-user rows: each RecommendUser fills an avatar, a level tag, a name, a follower
 * count, a recommendation reason and a follow button. The level tag appears only when the user has
 * no badge icon. The follow button's icon and text show whether the user is already followed.
 * Avatar and follow-button taps are registered as child clicks, so whoever sets the adapter's
 * child-click listener handles them.
 */
package com.miridor.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.lib.model.RecommendUser;
import com.miridor.lib.util.ArithmeticUtils;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.map.R;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendUser, BaseViewHolder> {
    public RecommendAdapter(int layoutResId, List<RecommendUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendUser item) {
        // Any exception while binding, such as from a null user, is printed and the row's text
        // and follow state are reset.
        try {
            ((UserAvatarView) helper.getView(com.miridor.lib.R.id.iv_avatar)).bindData(item.getUser());
            ((UserAvatarView) helper.getView(com.miridor.lib.R.id.iv_avatar)).setScalePercent(0.278f, 0.278f);

            // The level tag shows only when the badge icon is null or empty; its background
            // resource and text then come from the user's level.
            if (TextUtils.isEmpty(item.getUser().getBadgeIcon())) {
                helper.getView(com.miridor.lib.R.id.tv_new_member).setVisibility(View.VISIBLE);
                helper.setBackgroundRes(com.miridor.lib.R.id.tv_new_member, item.getUser().getLevelBackground());
                helper.setText(com.miridor.lib.R.id.tv_new_member, item.getUser().getLevelDesc());
            } else {
                helper.getView(com.miridor.lib.R.id.tv_new_member).setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_name, item.getUser().getUserName());

            String num;
            // Only counts strictly above 10000 go through ArithmeticUtils.div with 10000.0 and 1
            // and get the 万 suffix. Exactly 10000 is still printed as "10000".
            if (item.getFollowerNum() > 10000) {
                num = ArithmeticUtils.div(item.getFollowerNum(), 10000.0, 1) + "万";
            } else {
                num = item.getFollowerNum() + "";
            }

            helper.setText(R.id.tv_fans, "粉丝：" + num);
            helper.setText(R.id.tv_desc, item.getRecommendReason());

            // setGone's boolean means "visible". A followed user gets a hidden icon and 取消关注
            // (unfollow); anyone else gets the icon and 关注 (follow).
            if (item.getUser().isFollowHim()) {
                helper.setGone(R.id.iv_follow, false);
                helper.setText(R.id.tv_follow, "取消关注");
            } else {
                helper.setGone(R.id.iv_follow, true);
                helper.setText(R.id.tv_follow, "关注");
            }

            helper.addOnClickListener(com.miridor.lib.R.id.iv_avatar);
            helper.addOnClickListener(R.id.btn_follow);

        } catch (Exception e) {
            e.printStackTrace();
            helper.getView(com.miridor.lib.R.id.tv_new_member).setVisibility(View.GONE);
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_fans, "");
            helper.setText(R.id.tv_desc, "");
            helper.setGone(R.id.iv_follow, true);
            helper.setText(R.id.tv_follow, "关注");
        }
    }
}
