/*
 * Fills the rows of a message-category overview list. Each row shows a fixed icon and title chosen
 * by its position, and an unread-count badge, content and friendly time taken from its
 * UserMessageSimple.
 */
package com.miridor.messages;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miridor.android.R;
import com.miridor.lib.model.UserMessageSimple;
import com.miridor.lib.util.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UserMsgInfoAdapter extends BaseQuickAdapter<UserMessageSimple, BaseViewHolder> {
  public UserMsgInfoAdapter(int layoutResId, List<UserMessageSimple> data) {
    super(layoutResId, data);
  }

  @Override protected void convert(BaseViewHolder helper, UserMessageSimple item) {
    RoundedImageView imageView = (RoundedImageView)helper.getView(R.id.avatar);
    // Row 0 gets the campaign icon and title and row 1 the system ones; other positions get no
    // icon or title set here.
    switch (helper.getLayoutPosition()) {
      case 0:
        imageView.setImageResource(R.drawable.icon_notice_campaign);
        helper.setText(R.id.tv_title, "票牛活动");
        break;
      case 1:
        imageView.setImageResource(R.drawable.icon_notice_system);
        helper.setText(R.id.tv_title, "系统消息");
        break;
      default:
        break;
    }
    helper.setText(R.id.cv_unread_num, String.valueOf(item.getUnReadCount()));
    // The badge is visible only when the unread count is above zero; a count of 0 hides it even
    // though its text was set.
    helper.setGone(R.id.cv_unread_num, item.getUnReadCount() > 0);
    helper.setText(R.id.tv_content, item.getContent());
    helper.setText(R.id.tv_date, DateUtil.getFriendlyTime(item.getAddTime()));
  }
}
