// Stand-in for the NIM UI kit (soltebex.nimuikit, the vendor kit of the NIM IM service, copied into the app
// as a module the tree lacks; see NimUIKit): the text that replaces a revoked message.
package soltebex.nimuikit.api.wrapper;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import soltebex.nimuikit.api.NimUIKit;
import soltebex.nimuikit.business.uinfo.UserInfoHelper;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        String account = revokeAccount != null ? revokeAccount : item.getFromAccount();
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "你撤回了一条消息";
        }
        if (item.getSessionType() == SessionTypeEnum.Team) {
            return "\"" + UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P) + "\"撤回了一条消息";
        }
        return "对方撤回了一条消息";
    }
}
