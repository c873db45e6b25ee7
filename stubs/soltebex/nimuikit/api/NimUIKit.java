// Stand-in for the NIM UI kit (soltebex.nimuikit.api.NimUIKit): the kit was a source module of the app
// (only three action files are in the tree) on top of the NetEase NIM SDK, whose stand-in is
// com.netease.nimlib.sdk.NIMClient. Plain views: a session screen is a message list, a row of the session's
// actions and a text input (MessageFragment). It keeps the registrations the app makes; setAccount is also
// the login of the SDK stand-in (the app never logs in to NIM otherwise).
package soltebex.nimuikit.api;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import soltebex.nimuikit.api.model.session.SessionEventListener;
import soltebex.nimuikit.api.model.team.TeamProvider;
import soltebex.nimuikit.api.wrapper.NimUserInfoProvider;
import soltebex.nimuikit.business.session.module.MsgForwardFilter;
import soltebex.nimuikit.business.session.module.MsgRevokeFilter;
import soltebex.nimuikit.business.session.viewholder.MsgViewHolderBase;
import soltebex.nimuikit.business.session.viewholder.MsgViewHolderTip;

public final class NimUIKit {
    private static String account;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> HOLDERS = new LinkedHashMap<>();
    private static Class<? extends MsgViewHolderBase> tipHolder = MsgViewHolderTip.class;
    private static MsgForwardFilter msgForwardFilter;
    private static MsgRevokeFilter msgRevokeFilter;
    private static SessionEventListener sessionListener;
    private static final UserInfoProvider USER_INFO_PROVIDER = new NimUserInfoProvider(null);
    private static final TeamProvider TEAM_PROVIDER = new TeamProvider() {
        @Override
        public Team getTeamById(String teamId) {
            return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        }
    };

    private NimUIKit() {
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
        NIMClient.stubSetAccount(account);
    }

    public static String getAccount() {
        return account;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        HOLDERS.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipHolder = viewHolder;
    }

    /** The holder registered for the attachment's class (or a superclass of it), else null. */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(MsgAttachment attachment) {
        for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = HOLDERS.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipHolder;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static MsgForwardFilter getMsgForwardFilter() {
        return msgForwardFilter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return USER_INFO_PROVIDER;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }
}
