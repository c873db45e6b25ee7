/*
 * Fills one list row from a UserMessage: it loads the sender's avatar with Glide, falling back to
 * a default drawable on error, then picks the title from the message type and sets the content and
 * a relative time. Avatar taps are registered as child clicks, so the hosting list's child-click
 * listener receives them.
 */
package com.miridor.messages;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.chat.R;
import com.miridor.lib.enums.UserMsgType;
import com.miridor.lib.model.UserMessage;
import com.miridor.main.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UserMsgAdapter extends BaseQuickAdapter<UserMessage, BaseViewHolder> {

  public UserMsgAdapter(int layoutResId, List<UserMessage> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, UserMessage item) {
    RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.avatar);

    if (imageView != null && item.getFromUser() != null) {
      GlideApp.with(imageView.getContext())
          .load(item.getFromUser().getAvatar())
          .apply(new RequestOptions().error(R.drawable.user_default))
          .into(imageView);
    }

    // For like notices the title is the sender's user name rather than the message title; a
    // missing sender makes the call throw, and the catch leaves the title blank.
    if (UserMsgType.LIKE_NOTICE.getCode() == item.getType()) {
      try {
        helper.setText(R.id.tv_title, item.getFromUser().getUserName());
      } catch (Exception e) {
        helper.setText(R.id.tv_title, "");
      }
    } else {
      helper.setText(R.id.tv_title, item.getTitle());
    }
    helper.setText(R.id.tv_content, item.getContent());
    helper.setText(R.id.tv_date, TimeUtils.getFriendlyTimeSpanByNow(item.getAddTime()));
    // Without this registration, avatar taps would never reach the item-child click handler.
    helper.addOnClickListener(R.id.avatar);
  }
}
