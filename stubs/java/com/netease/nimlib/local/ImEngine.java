// Part of the stand-in for the NetEase IM SDK (com.netease.nimlib): the in-process IM client behind every service of
// NIMClient.getService. It keeps the login, the message store per session, recent contacts with unread counts, user
// info, friends and the blacklist in memory, and gives events to the registered observers on the main thread.
package com.netease.nimlib.local;

import android.content.Context;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An in-memory, single-instance imitation of the IM SDK's auth, message, friend, user, push and
 * upload services, where every call is answered at once from local maps and events reach
 * registered observers through ImFuture.post; unlike the real SDK, no server is contacted, so
 * nothing sent here ever reaches another device.
 */
public class ImEngine implements AuthService, MsgService, MsgServiceObserve, SystemMessageObserver,
        FriendService, UserService, UserServiceObserve, MixPushService, NosService {

    private static final ImEngine INSTANCE = new ImEngine();

    private Context context;
    private SDKOptions options;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private MsgAttachmentParser parser;
    private String chattingAccount;
    private long nextServerId = 1;

    private final Map<String, List<IMMessage>> messages = new LinkedHashMap<>();
    private final Map<String, ImRecentContact> recents = new LinkedHashMap<>();
    private final Map<String, ImUser> users = new LinkedHashMap<>();
    private final Map<String, ImFriend> friends = new LinkedHashMap<>();
    private final Set<String> blackList = new HashSet<>();
    private final Set<String> stickTop = new HashSet<>();

    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RevokeMsgNotification>> revokeObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<SystemMessage>> systemObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<NimUserInfo>>> userObservers = new CopyOnWriteArrayList<>();

    public static ImEngine get() {
        return INSTANCE;
    }

    public synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        this.context = context;
        this.options = options;
        if (info != null && !isEmpty(info.getAccount()) && !isEmpty(info.getToken())) {
            signIn(info.getAccount());
        }
    }

    public synchronized String account() {
        return account;
    }

    public synchronized StatusCode status() {
        return status;
    }

    synchronized MsgAttachmentParser parser() {
        return parser;
    }

    synchronized String nick(String account) {
        ImUser user = account == null ? null : users.get(account);
        return user != null && user.getName() != null ? user.getName() : account;
    }

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    private static <T> void fire(List<Observer<T>> list, final T event) {
        for (final Observer<T> observer : list) {
            ImFuture.post(() -> observer.onEvent(event));
        }
    }

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return (sessionType == null ? SessionTypeEnum.P2P : sessionType) + "/" + sessionId;
    }

    // ---- login ----

    private void signIn(String newAccount) {
        setStatus(StatusCode.LOGINING);
        account = newAccount;
        if (!users.containsKey(newAccount)) {
            users.put(newAccount, new ImUser(newAccount));
        }
        setStatus(StatusCode.LOGINED);
    }

    private void setStatus(StatusCode code) {
        status = code;
    }

    @Override
    public synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token succeed here with no server check, unlike the real SDK,
        // where a wrong token makes the login fail.
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return ImFuture.failed(302);
        }
        signIn(info.getAccount());
        return ImFuture.success(info);
    }

    @Override
    public synchronized void logout() {
        account = null;
        chattingAccount = null;
        setStatus(StatusCode.UNLOGIN);
    }

    // ---- messages ----

    /** Keeps the message in its session's history, ordered by time; a message with the same uuid is replaced. */
    private void store(IMMessage message) {
        if (message.getUuid() == null) {
            return;
        }
        if (message instanceof ImMessage && message.getServerId() == 0) {
            ((ImMessage) message).setServerId(nextServerId++);
        }
        String key = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        for (int i = 0; i < list.size(); i++) {
            if (message.isTheSame(list.get(i)) || message.getUuid().equals(list.get(i).getUuid())) {
                list.remove(i);
                break;
            }
        }
        int at = list.size();
        while (at > 0 && list.get(at - 1).getTime() > message.getTime()) {
            at--;
        }
        list.add(at, message);
    }

    private void toRecent(IMMessage message) {
        String key = key(message.getSessionId(), message.getSessionType());
        ImRecentContact recent = recents.get(key);
        if (recent == null) {
            recent = new ImRecentContact(message.getSessionId(), message.getSessionType());
            recents.put(key, recent);
        }
        boolean chatting = message.getSessionId() != null && message.getSessionId().equals(chattingAccount);
        recent.update(message, !chatting);
        fire(recentObservers, Collections.<RecentContact>singletonList(recent));
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (message == null || message.getSessionId() == null) {
            return ImFuture.failed(414);
        }
        if (account == null) {
            message.setStatus(MsgStatusEnum.fail);
            fire(msgStatusObservers, message);
            return ImFuture.failed(408);
        }
        if (message.getFromAccount() == null) {
            message.setFromAccount(account);
        }
        if (message.getAttachment() instanceof FileAttachment) {
            String path = ((FileAttachment) message.getAttachment()).getPath();
            long size = path == null ? 0 : new File(path).length();
            // A file attachment gets one progress event with the whole file size as both values,
            // instead of progress reported as the upload goes on.
            fire(progressObservers, new AttachmentProgress(message.getUuid(), size, size));
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        message.setStatus(MsgStatusEnum.success);
        store(message);
        toRecent(message);
        fire(msgStatusObservers, message);
        return ImFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        if (message instanceof ImMessage) {
            ((ImMessage) message).setTime(time);
        }
        message.setStatus(MsgStatusEnum.success);
        store(message);
        toRecent(message);
        if (notify) {
            fire(receiveObservers, Collections.singletonList(message));
        }
        return ImFuture.success(null);
    }

    /** A message of the other side arrives: it is stored, counted as unread and given to the receive observers. */
    synchronized boolean receive(IMMessage message) {
        if (blackList.contains(message.getFromAccount())) {
            return false;
        }
        store(message);
        toRecent(message);
        fire(receiveObservers, Collections.singletonList(message));
        return true;
    }

    @Override
    public synchronized InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        // The notification is only stamped with the sender and time, and nothing is delivered; the
        // custom notification observers are never called by this class, unlike the real SDK, which
        // passes the notification to the other side.
        if (account == null) {
            return ImFuture.failed(408);
        }
        notification.setFromAccount(account);
        notification.setTime(System.currentTimeMillis());
        return ImFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                            int limit, boolean asc) {
        if (anchor == null) {
            return ImFuture.failed(414);
        }
        List<IMMessage> list = messages.get(key(anchor.getSessionId(), anchor.getSessionType()));
        List<IMMessage> found = new ArrayList<>();
        if (list != null) {
            int at = -1;
            for (int i = 0; i < list.size() && anchor.getUuid() != null; i++) {
                if (anchor.getUuid().equals(list.get(i).getUuid())) {
                    at = i;
                }
            }
            boolean old = direction != QueryDirectionEnum.QUERY_NEW;
            for (int i = 0; i < list.size(); i++) {
                IMMessage message = list.get(i);
                boolean before = at >= 0 ? i < at : message.getTime() <= anchor.getTime();
                boolean after = at >= 0 ? i > at : message.getTime() >= anchor.getTime();
                if (old ? before : after) {
                    found.add(message);
                }
            }
            // the nearest messages to the anchor
            if (found.size() > limit) {
                found = old ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit);
            }
            found = new ArrayList<>(found);
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return ImFuture.success(found);
    }

    @Override
    public synchronized IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        List<IMMessage> list = messages.get(key(account, sessionType));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        List<IMMessage> list = messages.get(key(message.getSessionId(), message.getSessionType()));
        for (int i = 0; list != null && i < list.size(); i++) {
            if (message.isTheSame(list.get(i))) {
                list.set(i, message);
            }
        }
    }

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return ImFuture.success(list);
    }

    @Override
    public synchronized void updateRecent(RecentContact recent) {
        ImRecentContact own = recents.get(key(recent.getContactId(), recent.getSessionType()));
        if (own != null) {
            own.setExtension(recent.getExtension());
            fire(recentObservers, Collections.<RecentContact>singletonList(own));
        }
    }

    /** The conversation leaves the recent contacts (with its unread count); its messages stay. */
    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        recents.remove(key(recent.getContactId(), recent.getSessionType()));
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (ImRecentContact recent : recents.values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        ImRecentContact recent = recents.get(key(account, sessionType));
        if (recent != null && recent.getUnreadCount() != 0) {
            recent.setUnreadCount(0);
            fire(recentObservers, Collections.<RecentContact>singletonList(recent));
        }
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = isEmpty(account) || sessionType == SessionTypeEnum.None ? null : account;
        if (chattingAccount != null) {
            clearUnreadCount(chattingAccount, sessionType);
        }
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType,
                                                                                 String ext) {
        stickTop.add(key(sessionId, sessionType));
        return ImFuture.success(new StickTopSessionInfo(sessionId, sessionType, ext));
    }

    @Override
    public synchronized InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        stickTop.remove(key(sessionId, sessionType));
        return ImFuture.success(null);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(msgStatusObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        observe(progressObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(recentObservers, observer, register);
    }

    /**
     * The revoke, receipt, system message and custom notification observer lists are private and
     * never fired here, so observers registered for those events are never called, unlike the real
     * SDK.
     */
    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        observe(revokeObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(notificationObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        observe(receiptObservers, observer, register);
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        observe(systemObservers, observer, register);
    }

    // ---- friends and blacklist ----

    @Override
    public synchronized InvocationFuture<Void> addFriend(AddFriendData data) {
        // The friend is added at once whatever the verify type in the data, unlike the real SDK,
        // where a request needs the other side's consent.
        if (data == null || isEmpty(data.getAccount())) {
            return ImFuture.failed(414);
        }
        if (!friends.containsKey(data.getAccount())) {
            friends.put(data.getAccount(), new ImFriend(data.getAccount()));
        }
        return ImFuture.success(null);
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return friends.containsKey(account);
    }

    @Override
    public synchronized Friend getFriendByAccount(String account) {
        return friends.get(account);
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(friends.keySet());
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        ImFriend friend = friends.get(account);
        if (friend == null) {
            return ImFuture.failed(404);
        }
        // Only the extension field is applied; any other friend field in the map, such as an
        // alias, is ignored, unlike the real SDK.
        Object extension = fields.get(FriendFieldEnum.EXTENSION);
        if (extension instanceof Map) {
            friend.setExtension(new LinkedHashMap<>((Map<String, Object>) extension));
        }
        return ImFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> addToBlackList(String account) {
        if (isEmpty(account)) {
            return ImFuture.failed(414);
        }
        blackList.add(account);
        return ImFuture.success(null);
    }

    @Override
    public synchronized InvocationFuture<Void> removeFromBlackList(String account) {
        blackList.remove(account);
        return ImFuture.success(null);
    }

    // ---- users ----

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    synchronized ImUser user(String account) {
        ImUser user = users.get(account);
        if (user == null) {
            user = new ImUser(account);
            users.put(account, user);
        }
        return user;
    }

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String one : accounts) {
            if (one != null) {
                list.add(user(one));
            }
        }
        return ImFuture.success(list);
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        if (account == null) {
            return ImFuture.failed(408);
        }
        ImUser user = user(account);
        user.apply(fields);
        fire(userObservers, Collections.<NimUserInfo>singletonList(user));
        return ImFuture.success(null);
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        observe(userObservers, observer, register);
    }

    // ---- push (no vendor push reaches this host) ----

    @Override
    public InvocationFuture<Void> setPushShowNoDetail(boolean showNoDetail) {
        // The setting is accepted and dropped, since no push service is used here.
        return ImFuture.success(null);
    }

    @Override
    public boolean isFCMIntent(android.content.Intent intent) {
        // Every intent is reported as not from FCM, and the payload below is always null, unlike
        // the real SDK, which checks the intent.
        return false;
    }

    @Override
    public String parseFCMPayload(android.content.Intent intent) {
        return null;
    }

    // ---- uploads: the file is copied into the SDK's storage and its file URL is the answer ----

    @Override
    public synchronized AbortableFuture<String> upload(File file, String mimeType) {
        // The file is copied into local SDK storage and its file URL is returned, unlike the real
        // SDK, which uploads it to cloud storage and returns a remote URL.
        if (file == null || !file.isFile()) {
            return ImFuture.failed(414);
        }
        File root;
        if (options != null && options.sdkStorageRootPath != null) {
            root = new File(options.sdkStorageRootPath);
        } else if (context != null) {
            root = new File(context.getFilesDir(), "nim");
        } else {
            root = new File(System.getProperty("java.io.tmpdir"), "nim");
        }
        File target = new File(new File(root, "nos"), UUID.randomUUID() + "-" + file.getName());
        try {
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath());
        } catch (IOException e) {
            return ImFuture.exception(e);
        }
        return ImFuture.success("file://" + target.getAbsolutePath());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
