// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk, vendor SDK of an IM service that is not
// rebuilt; the served basesdk 3.2.0 lacks classes the app uses and needs the vendor's server). The app never
// calls NIMClient.init; getService hands out one in-memory store that serves the message, team, user and
// observe services: sent messages are kept per session (oldest first) and update that session's recent
// contact; teams and users exist as the stand-in's own calls below create them (no server sends any).
// Requests answer at once: setCallback calls the callback before it returns.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NIMClient {
    private static final Store STORE = new Store();

    private NIMClient() {
    }

    /**
     * Every service class gets the one Store cast to the type asked for, so all services share the
     * same state. An interface that Store does not implement throws ClassCastException here,
     * whereas the SDK hands out an implementation for each of its service interfaces.
     */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(STORE);
    }

    /** The stand-in's login: the account whose messages are sent and whose teams are "my teams". */
    public static void stubSetAccount(String account) {
        synchronized (STORE) {
            STORE.account = account;
        }
    }

    public static String stubAccount() {
        synchronized (STORE) {
            return STORE.account;
        }
    }

    /** Creates (or replaces) a team: the owner first, then the other members. */
    public static void stubCreateTeam(String tid, String name, String icon, String introduce, String owner, String... members) {
        synchronized (STORE) {
            TeamData team = new TeamData(tid, name, icon, introduce);
            team.members.put(owner, TeamMemberType.Owner);
            for (String member : members) {
                if (!team.members.containsKey(member)) {
                    team.members.put(member, TeamMemberType.Normal);
                }
            }
            STORE.teams.put(tid, team);
        }
    }

    public static void stubPutUser(final String account, final String name, final String avatar) {
        synchronized (STORE) {
            STORE.users.put(account, new UserInfo() {
                @Override
                public String getAccount() {
                    return account;
                }

                @Override
                public String getName() {
                    return name;
                }

                @Override
                public String getAvatar() {
                    return avatar;
                }
            });
        }
    }

    /** Forgets every message, team, user and the login. */
    public static void stubReset() {
        synchronized (STORE) {
            STORE.account = null;
            STORE.messages.clear();
            STORE.recents.clear();
            STORE.teams.clear();
            STORE.users.clear();
        }
    }

    private static final class TeamData {
        final String tid;
        final String name;
        final String icon;
        final String introduce;
        final Map<String, TeamMemberType> members = new LinkedHashMap<>();
        final Set<String> muted = new HashSet<>();

        TeamData(String tid, String name, String icon, String introduce) {
            this.tid = tid;
            this.name = name;
            this.icon = icon;
            this.introduce = introduce;
        }
    }

    private static final class Store implements MsgService, MsgServiceObserve, TeamService, UserService {
        String account;
        final Map<String, List<IMMessage>> messages = new LinkedHashMap<>();
        final Map<String, RecentContact> recents = new LinkedHashMap<>();
        final Map<String, TeamData> teams = new LinkedHashMap<>();
        final Map<String, UserInfo> users = new LinkedHashMap<>();
        final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
        final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
        final List<IMMessageFilter> filters = new ArrayList<>();
        MsgAttachmentParser parser;
        String chattingAccount;

        private static String key(String sessionId, SessionTypeEnum type) {
            return type + "/" + sessionId;
        }

        // ---- messages

        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            List<Observer<List<RecentContact>>> observers;
            List<RecentContact> changed;
            synchronized (this) {
                if (message.getSessionType() == SessionTypeEnum.Team) {
                    TeamData team = teams.get(message.getSessionId());
                    if (team == null || !team.members.containsKey(message.getFromAccount())) {
                        return new InvocationFuture<>(null, 804);
                    }
                }
                MsgAttachment attachment = message.getAttachment();
                if (parser != null && attachment != null && !(attachment instanceof NotificationAttachment)
                        && !(attachment instanceof com.netease.nimlib.sdk.msg.attachment.ImageAttachment)) {
                    // stored as a receiver gets it: through the app's parser
                    MsgAttachment parsed = parser.parse(attachment.toJson(true));
                    if (parsed != null) {
                        message.setAttachment(parsed);
                    }
                }
                changed = Collections.singletonList(store(message));
                observers = new ArrayList<>(recentObservers);
            }
            for (Observer<List<RecentContact>> observer : observers) {
                observer.onEvent(changed);
            }
            return new InvocationFuture<>(null, 200);
        }

        private RecentContact store(IMMessage message) {
            String key = key(message.getSessionId(), message.getSessionType());
            List<IMMessage> list = messages.get(key);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(key, list);
            }
            list.add(message);
            RecentContact recent = new RecentContact(message);
            recents.remove(key);
            recents.put(key, recent);
            return recent;
        }

        /** A team notification: dropped when an app filter ignores it, else stored and delivered. */
        private void notifyTeam(String tid, NotificationAttachment attachment) {
            IMMessage message = new IMMessage(tid, SessionTypeEnum.Team, account, "", attachment);
            List<Observer<List<IMMessage>>> receivers;
            List<Observer<List<RecentContact>>> recentsToTell;
            List<RecentContact> changed;
            synchronized (this) {
                for (IMMessageFilter filter : filters) {
                    if (filter.shouldIgnore(message)) {
                        return;
                    }
                }
                changed = Collections.singletonList(store(message));
                receivers = new ArrayList<>(receiveObservers);
                recentsToTell = new ArrayList<>(recentObservers);
            }
            List<IMMessage> received = Collections.singletonList(message);
            for (Observer<List<IMMessage>> observer : receivers) {
                observer.onEvent(received);
            }
            for (Observer<List<RecentContact>> observer : recentsToTell) {
                observer.onEvent(changed);
            }
        }

        @Override
        public synchronized List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
            List<IMMessage> list = messages.get(key(sessionId, sessionType));
            return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
        }

        @Override
        public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
            // The account is only recorded and nothing in the store reads it, whereas the SDK uses
            // it to hold back notifications and unread counts for the chat that is open.
            chattingAccount = account;
        }

        @Override
        public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            this.parser = parser;
        }

        @Override
        public synchronized void registerIMMessageFilter(IMMessageFilter filter) {
            filters.add(filter);
        }

        @Override
        public synchronized void deleteRecentContact(RecentContact recent) {
            recents.remove(key(recent.getContactId(), recent.getSessionType()));
        }

        @Override
        public synchronized List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> list = new ArrayList<>(recents.values());
            Collections.reverse(list);
            return list;
        }

        @Override
        public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            receiveObservers.remove(observer);
            if (register) {
                receiveObservers.add(observer);
            }
        }

        @Override
        public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            recentObservers.remove(observer);
            if (register) {
                recentObservers.add(observer);
            }
        }

        // ---- teams

        private Team view(TeamData team) {
            boolean mine = account != null && team.members.containsKey(account);
            return new Team(team.tid, team.name, team.icon, team.introduce, team.members.size(), mine,
                    mine && team.muted.contains(account) ? TeamMessageNotifyTypeEnum.Mute : TeamMessageNotifyTypeEnum.All);
        }

        @Override
        public synchronized InvocationFuture<Team> queryTeam(String teamId) {
            TeamData team = teams.get(teamId);
            return team == null ? new InvocationFuture<Team>(null, 803) : new InvocationFuture<>(view(team), 200);
        }

        @Override
        public synchronized Team queryTeamBlock(String teamId) {
            TeamData team = teams.get(teamId);
            return team == null ? null : view(team);
        }

        @Override
        public synchronized InvocationFuture<List<Team>> queryTeamList() {
            List<Team> list = new ArrayList<>();
            for (TeamData team : teams.values()) {
                if (account != null && team.members.containsKey(account)) {
                    list.add(view(team));
                }
            }
            return new InvocationFuture<>(list, 200);
        }

        @Override
        public synchronized InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
            TeamData team = teams.get(teamId);
            if (team == null) {
                return new InvocationFuture<>(null, 803);
            }
            List<TeamMember> list = new ArrayList<>();
            for (Map.Entry<String, TeamMemberType> e : team.members.entrySet()) {
                list.add(new TeamMember(teamId, e.getKey(), e.getValue()));
            }
            return new InvocationFuture<>(list, 200);
        }

        @Override
        public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
            Team result;
            synchronized (this) {
                TeamData team = teams.get(teamId);
                if (team == null || account == null) {
                    return new InvocationFuture<>(null, team == null ? 803 : 802);
                }
                if (team.members.containsKey(account)) {
                    return new InvocationFuture<>(view(team), 200);
                }
                team.members.put(account, TeamMemberType.Normal);
                result = view(team);
            }
            notifyTeam(teamId, new MemberChangeAttachment(NotificationType.PassTeamApply, Collections.singletonList(account)));
            return new InvocationFuture<>(result, 200);
        }

        @Override
        public InvocationFuture<Void> quitTeam(String teamId) {
            synchronized (this) {
                TeamData team = teams.get(teamId);
                if (team == null || account == null || !team.members.containsKey(account)) {
                    return new InvocationFuture<>(null, team == null ? 803 : 804);
                }
                team.members.remove(account);
                team.muted.remove(account);
            }
            notifyTeam(teamId, new MemberChangeAttachment(NotificationType.LeaveTeam, Collections.singletonList(account)));
            return new InvocationFuture<>(null, 200);
        }

        @Override
        public InvocationFuture<Void> removeMembers(String teamId, List<String> accounts) {
            synchronized (this) {
                TeamData team = teams.get(teamId);
                if (team == null) {
                    return new InvocationFuture<>(null, 803);
                }
                TeamMemberType mine = account == null ? null : team.members.get(account);
                if (mine != TeamMemberType.Owner && mine != TeamMemberType.Manager) {
                    return new InvocationFuture<>(null, 802);
                }
                for (String member : accounts) {
                    if (team.members.get(member) != TeamMemberType.Owner) {
                        team.members.remove(member);
                    }
                }
            }
            notifyTeam(teamId, new MemberChangeAttachment(NotificationType.KickMember, accounts));
            return new InvocationFuture<>(null, 200);
        }

        @Override
        public synchronized InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
            TeamData team = teams.get(teamId);
            if (team == null || account == null || !team.members.containsKey(account)) {
                return new InvocationFuture<>(null, team == null ? 803 : 804);
            }
            if (notifyType == TeamMessageNotifyTypeEnum.Mute) {
                team.muted.add(account);
            } else {
                team.muted.remove(account);
            }
            return new InvocationFuture<>(null, 200);
        }

        // ---- users

        @Override
        public synchronized UserInfo getUserInfo(String account) {
            return users.get(account);
        }
    }
}
