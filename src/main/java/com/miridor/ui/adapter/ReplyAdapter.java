/*
 * Renders a list of replies: each Reply shows its author, a time relative to now and its content.
 * When the reply answers another user, the content starts with a tappable "回复<name>: " prefix, and
 * tapping the name opens that user's home page through toUserHome. The public isDark flag switches
 * each row to dark background, text and divider colours. The divider is hidden under the last
 * reply. The name, content, level tag and avatar are also registered as adapter child clicks, on
 * top of the ReplyItemClickListener set directly on the name and level tag.
 */
package com.miridor.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.TimeUtils;
import com.miridor.feed.FeedHelper;
import com.miridor.lib.model.Reply;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.view.UserAvatarView;
import com.miridor.map.R;
import com.miridor.video.ReplyItemClickListener;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {
    /**
     * Read on every bind, so set it before the rows are bound or refreshed for the dark colours to
     * appear.
     */
    public Boolean isDark = false;

    public ReplyAdapter(int layoutResId, List<Reply> data) {
        super(layoutResId, data);
    }

    /**
     * Builds the app's user-home deep link with userId as a query parameter. It then starts an
     * ACTION_VIEW intent for that link from the adapter's context.
     */
    private void toUserHome(int userId){
        HttpURL url = new HttpURL("soltebex://user_home");
        url.addQueryParam("userId", userId + "");
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
    }

    @Override
    protected void convert(BaseViewHolder helper, Reply reply) {
        TextView view = (TextView)helper.getView(R.id.tv_name);
        TextView timeView = (TextView)helper.getView(com.miridor.user.R.id.tv_time);

        // With no user, the name, avatar and level tag are cleared.
        if (reply.getUser() != null){
            helper.getView(com.miridor.lib.R.id.iv_avatar).setVisibility(View.VISIBLE);
            view.setText(reply.getUser().getUserName());
            ((UserAvatarView)helper.getView(com.miridor.lib.R.id.iv_avatar)).bindData(reply.getUser());
            // One listener instance serves both the name and the level tag of this reply.
            ReplyItemClickListener listener = new ReplyItemClickListener(mContext, reply);
            view.setOnClickListener(listener);
            helper.setText(com.miridor.lib.R.id.tv_new_member, reply.getUser().getLevelDesc());
            helper.getView(com.miridor.lib.R.id.tv_new_member).setOnClickListener(listener);
            helper.setBackgroundRes(com.miridor.lib.R.id.tv_new_member, reply.getUser().getLevelBackground());
        } else {
            view.setText("");
            view.setOnClickListener(null);
            helper.getView(com.miridor.lib.R.id.iv_avatar).setVisibility(View.INVISIBLE);
            helper.setText(com.miridor.lib.R.id.tv_new_member, "");
            helper.getView(com.miridor.lib.R.id.tv_new_member).setOnClickListener(null);
            helper.setBackgroundRes(com.miridor.lib.R.id.tv_new_member, 0);
        }

        timeView.setText(TimeUtils.getFriendlyTimeSpanByNow(reply.getAddTime()));

        String objUserName = reply.getReplyToUserName();
        // view now points at the content TextView, and the dark-mode block below reassigns it
        // again.
        view = (TextView)helper.getView(R.id.tv_content);

        if (TextUtils.isEmpty(objUserName)){
            view.setText(FeedHelper.formatFeedContent(reply.getContent(), view));

        } else {
            // The text is 回复 + name + ": " + the formatted content, so the name always starts at
            // index 2.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("回复");
            spannableString.append(objUserName).append(": ").append(FeedHelper.formatFeedContent(reply.getContent(), view));

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    toUserHome(reply.getReplyToUserId());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Not calling super skips the default link styling, so neither the underline
                    // nor the link colour is applied; the name's colour comes from the blue span
                    // below.
                    ds.setUnderlineText(false);
                }
            };
            // The span covers only the name: for "Ann" it runs from 2 to 5, past the two-character
            // 回复 prefix and before the ": ".
            spannableString.setSpan(clickableSpan, 2, objUserName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.blue));
            spannableString.setSpan(blueSpan, 2, objUserName.length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            view.setText(spannableString);
            // 将超链接文本添加上点击事件, 不设置会不能点击
            view.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps the tapped name from flashing a selection background.
            view.setHighlightColor(Color.TRANSPARENT);
        }

        if (isDark) {
            helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.dark_gray));

            view = (TextView)helper.getView(R.id.tv_name);
            view.setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_dark_foreground));

            timeView.setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_dark_foreground));

            view = (TextView)helper.getView(R.id.tv_content);
            view.setTextColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_dark_foreground));

            helper.getView(R.id.divider).setBackgroundColor(ContextCompat.getColor(mContext, com.miridor.lib.R.color.divider_dark));
        }

        // indexOf matches by equals and returns the first hit, so the divider is hidden only for
        // the reply whose first occurrence sits at the last index.
        Boolean isNoShowDivider = getData().indexOf(reply) == getData().size() - 1;
        if (isNoShowDivider){
            helper.getView(R.id.divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.divider).setVisibility(View.VISIBLE);
        }

        helper.addOnClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(com.miridor.lib.R.id.tv_new_member);
        helper.addOnClickListener(com.miridor.lib.R.id.iv_avatar);
    }
}
