// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): a team notification shown as a
// centred line ("… 加入了群聊").
package soltebex.nimuikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;

import soltebex.nimuikit.business.uinfo.UserInfoHelper;
import soltebex.nimuikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderTip extends MsgViewHolderText {
    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter<?, ?> adapter) {
        super(adapter);
    }

    @Override
    protected boolean showSender() {
        return false;
    }

    @Override
    protected void bindContentView() {
        textView.setTextSize(12);
        if (!(message.getAttachment() instanceof NotificationAttachment)) {
            textView.setText(message.getContent());
            return;
        }
        NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
        StringBuilder who = new StringBuilder();
        if (attachment instanceof MemberChangeAttachment) {
            for (String account : ((MemberChangeAttachment) attachment).getTargets()) {
                who.append(who.length() == 0 ? "" : "、").append(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
            }
        }
        switch (attachment.getType()) {
            case LeaveTeam:
                textView.setText(who + " 退出了群聊");
                break;
            case KickMember:
                textView.setText(who + " 被移出了群聊");
                break;
            // Every notification type other than leaving or being removed, team updates included,
            // reads as a join here. The kit builds a separate text for each notification type.
            default:
                textView.setText(who + " 加入了群聊");
                break;
        }
    }
}
