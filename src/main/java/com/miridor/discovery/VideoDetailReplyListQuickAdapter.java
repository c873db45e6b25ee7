package com.miridor.discovery;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.chat.R;
import com.miridor.feed.FeedHelper;
import com.miridor.lib.model.Reply;
import com.miridor.lib.network.HttpURL;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoDetailReplyListQuickAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {


    private String TAG = "VideoDetailReplyListQuickAdapter";

    /**
     * Layout and initial list go straight to BaseQuickAdapter, which calls convert for each row.
     */
    public VideoDetailReplyListQuickAdapter(int layoutResId, @Nullable List<Reply> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final Reply reply) {

        // User fields are set from getUser() when non-null and cleared otherwise. The avatar listener below is set in
        // every case and uses reply.getUserId().
        if (reply.getUser() != null) {

            helper.setText(R.id.tv_name, reply.getUser().getUserName());

            Glide.with(mContext).load(ImgUrlHelper.getAvatarUrl(reply.getUser().getAvatar()))
                    .apply(new RequestOptions().error(R.drawable.user_default))
                    .into((CircleImageView) helper.getView(com.miridor.android.R.id.iv_avatar));

            helper.setText(com.miridor.android.R.id.tv_user_level, reply.getUser().getLevelDesc());

            helper.setBackgroundRes(com.miridor.android.R.id.tv_user_level, reply.getUser().getLevelBackground());

        } else {
            helper.setText(R.id.tv_name, "");

            CircleImageView avatarView = helper.getView(com.miridor.android.R.id.iv_avatar);
            // Clearing Glide first stops a pending load for a recycled row from overwriting the
            // default avatar.
            Glide.with(mContext).clear(avatarView);
            avatarView.setImageResource(R.drawable.user_default);

            helper.setText(com.miridor.android.R.id.tv_user_level, "");

            // Resource 0 removes any level background left by a previous bind.
            helper.setBackgroundRes(com.miridor.android.R.id.tv_user_level, 0);
        }

        helper.setText(com.miridor.android.R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(reply.getAddTime()));


        // An empty target name means a plain reply; otherwise the prefixed, clickable form is
        // built.
        String replyUserName = reply.getReplyToUserName();

        // Content
        TextView contentTv = helper.getView(com.miridor.map.R.id.tv_content);


        if (TextUtils.isEmpty(replyUserName)) {
            contentTv.setText(FeedHelper.formatFeedContent(reply.getContent(), contentTv));
        } else {

            // The prefix 回复 is two characters, so the name spans [2, 2 + length); e.g. a name
            // "Ann" gets spans over 2 to 5.
            SpannableStringBuilder sb = new SpannableStringBuilder("回复");
            sb.append(replyUserName);
            sb.append(": ");
            sb.append(FeedHelper.formatFeedContent(reply.getContent(), contentTv));

            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the home of the replied-to user, passing its id as the userId query
                    // parameter.
                    HttpURL url = new HttpURL("soltebex://user_home");
                    url.addQueryParam("userId", "" + reply.getReplyToUserId());
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the underline so the name shows only in the blue set below.
                    ds.setUnderlineText(false);
                }
            }, 2, replyUserName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置评论回复文字颜色
            sb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.miridor.map.R.color.blue)), 2, replyUserName.length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentTv.setText(sb);
            // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
            // avoids a tint when it is pressed.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(Color.TRANSPARENT);
        }
        // Set on every bind, so a recycled row opens the home of the current reply's author.
        helper.getView(com.miridor.android.R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HttpURL url = new HttpURL("soltebex://user_home");
                url.addQueryParam("userId", "" + reply.getUserId());
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            }
        });
    }
}
