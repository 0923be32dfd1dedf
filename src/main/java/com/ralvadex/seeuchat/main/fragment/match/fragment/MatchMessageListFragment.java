/*
 * Shows a one-to-one chat with a matched user in a RecyclerView, backed by the NIM SDK, and turns
 * reply choices into sent text messages and analytics events. initView must run its steps in
 * order: find the list view, build the session and message sender, give the adapter its opening
 * tip messages, then create and register the observers. The incoming-message and receipt observers
 * are registered last because they are assigned only in registerObservers. Incoming peer messages
 * and status updates for sent ones are merged into messageList, the list the adapter shows. Unread
 * counts and reply choices go to an optional UnreadCountListener, and onDestroyView unregisters
 * every observer.
 */
package com.ralvadex.seeuchat.main.fragment.match.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.base.BaseFragment;
import com.ralvadex.seeuchat.entity.im.InquireMessageUnreadBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.session.FragmentLayout;
import app.chat.message.ChatMessageSender;
import app.chat.message.SessionInfo;
import app.im.FriendManager;
import app.call.manager.CallStatus;
import app.match.adapter.IMMessageAdapter;
import app.match.message.TipMessageFactory;
import app.account.UserInfoManager;
import app.util.AnalyticsEvents;
import app.util.RandomUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@FragmentLayout(layoutId = 2131493060)
public class MatchMessageListFragment extends BaseFragment implements ChatMessageSender.MessageQueryCallback {
    public String account; // 会话人ID
    public String userType; // 用户类型
    public String questionId; //问题ID
    public RecyclerView recyclerView; // 列表
    public String myAvatar; // 我的头像
    public String peerAvatar; // 对方头像
    public LinearLayoutManager layoutManager;
    public IMMessageAdapter adapter;
    public List<IMMessage> messageList;
    public SessionInfo sessionHelper;
    public ChatMessageSender messageBuilder;

    /**
     * The peer profile is filled in asynchronously by initSession; it stays null until the fetch
     * returns a non-empty list.
     */
    public NimUserInfo userInfo;

    public Observer<List<IMMessage>> receiveMessageObserver;
    public Observer<IMMessage> messageStatusObserver;
    public Observer<AttachmentProgress> attachmentProgressObserver;
    public Observer<List<IMMessage>> incomingMessageObserver;
    public Observer<List<MessageReceipt>> messageReceiptObserver;
    /**
     * Optional: every call on it is null-checked, so with no listener set, unread counts and reply
     * choices are simply not reported.
     */
    public UnreadCountListener unreadListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must exist and must carry "userType", because initAdapter calls
        // equals on it. The other keys may be missing and then stay null.
        Bundle arguments = getArguments();
        account = arguments.getString("account");
        userType = arguments.getString("userType");
        myAvatar = arguments.getString("myAvatar");
        peerAvatar = arguments.getString("peerAvatar");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // initRecyclerView must run before initAdapter, which sets the layout manager and adapter
        // on recyclerView. initAdapter must run before registerObservers, which attaches the
        // action listener to the adapter.
        initRecyclerView();
        initSession();
        initAdapter();
        registerObservers();
        // Runs after registerObservers because the two observers it registers are only assigned
        // there.
        setIncomingObservers(true);
    }

    @Override
    public void onDestroyView() {
        // Each observer registered in initView is unregistered with false, so the SDK stops
        // calling into a fragment whose views are gone.
        setIncomingObservers(false);
        MsgServiceObserve msgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
        msgServiceObserve.observeReceiveMessage(receiveMessageObserver, false);
        msgServiceObserve.observeMsgStatus(messageStatusObserver, false);
        msgServiceObserve.observeAttachmentProgress(attachmentProgressObserver, false);
        super.onDestroyView();
    }

    @Override
    public void onQuerySuccess(List<IMMessage> messages, IMMessage anchor) {
        Log.i("TTT", "loadMessage  loadSuccess " + messages.size());
        for (int i = 0; i < messages.size(); i++) {
            Log.i("TTT", "loadMessage  " +  messages.get(i).getContent());
        }
        // Query results are appended after what is already in messageList, including the tip
        // messages, and the whole list is redrawn.
        messageList.addAll(messages);

        adapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void onQueryError(String s) {
        Log.e("TTT", "load message fail:" + s);
    }

    public final void initSession() {
        // The local user info is read up front. It is the fallback for the description and is set
        // as the session's own user info even when null.
        NimUserInfo info = FriendManager.getInstance().getUserInfo2();

        sessionHelper = new SessionInfo();
        sessionHelper.setSessionId(account);
        sessionHelper.setSessionType(SessionTypeEnum.P2P);
        sessionHelper.setName(account);

        // The description is the logged-in accid when a login result exists, else the local
        // NimUserInfo account; if both are missing it is left unset.
        if (UserInfoManager.getInstance().getLoginResult() != null) {
            sessionHelper.setDescription(UserInfoManager.getInstance().getLoginResult().accid);
        } else if (info != null) {
            sessionHelper.setDescription(info.getAccount());
        }

        sessionHelper.setUserInfo(info);

        // The peer profile arrives later. Until then the session has no peer info, and a failure,
        // an exception or an empty result leave it that way.
        FriendManager.fetchUserInfo2(account).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                if (nimUserInfos.size() > 0) {
                    userInfo = nimUserInfos.get(0);
                    sessionHelper.setPeerInfo(userInfo);
                }
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });

        // The sender shares the same sessionHelper object, so peer info set by the callback above
        // is visible to it.
        messageBuilder = new ChatMessageSender(context, sessionHelper);
    }

    @SuppressLint("StringFormatInvalid")
    public final void initAdapter() {
        messageList = new ArrayList<>();
        List<String> messageContent = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            messageContent.add(i + "");
        }

        // Every conversation starts with one tip message. Users of type "2" get a second tip,
        // whose string is formatted with the CallStatus match time.
        messageList.add(TipMessageFactory.createTipMessage(context.getResources().getString( 2131821020), account));
        if (userType.equals("2")) {
            messageList.add(TipMessageFactory.createTipMessage(context.getResources().getString( 2131821021, CallStatus.getInstance().getMatchTime() + ""), account));
        }

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IMMessageAdapter(context, messageList, sessionHelper, peerAvatar, myAvatar);

        Log.i("TTT", " 头像  " + peerAvatar);
        Log.i("TTT", " 头像  " + myAvatar);
        recyclerView.setAdapter(adapter);
    }

    public final void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    /**
     * The first three observers are registered here once they are assigned.
     * incomingMessageObserver and messageReceiptObserver are registered later, in
     * setIncomingObservers.
     */
    public final void registerObservers() {
        // Pushes the current unread badge to the listener before any observer is created.
        updateUnreadBadge();

        receiveMessageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> imMessages) {
                Log.i("TTT", " 消息接收  " + imMessages.get(0).getContent());
            }
        };

        messageStatusObserver = new Observer<IMMessage>() {
            @Override
            public void onEvent(IMMessage imMessage) {
                Log.i("TTT", " 消息发送状态  " + imMessage.getStatus() + " " + imMessage.getAttachment());

                // Searches from the newest message backwards, skipping entries with an empty uuid.
                // Status and attachment status are copied onto the first entry whose uuid matches;
                // an update for a message not in the list changes nothing.
                for (int i = messageList.size() - 1; i >= 0; i--) {
                    if (!RandomUtils.isEmpty(messageList.get(i).getUuid())) {
                        if (messageList.get(i).getUuid().equals(imMessage.getUuid())) {
                            messageList.get(i).setStatus(imMessage.getStatus());
                            messageList.get(i).setAttachStatus(imMessage.getAttachStatus());
                            adapter.notifyItemChanged(i + 1);
                            break;
                        }
                    }
                }
            }
        };

        attachmentProgressObserver = new Observer<AttachmentProgress>() {
            @Override
            public void onEvent(AttachmentProgress attachmentProgress) {
            }
        };

        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(receiveMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class)
                .observeMsgStatus(messageStatusObserver, true);
        NIMClient.getService(MsgServiceObserve.class)
                .observeAttachmentProgress(attachmentProgressObserver, true);

        messageReceiptObserver =  new Observer<List<MessageReceipt>>() {
            @Override
            public void onEvent(List<MessageReceipt> messageReceipts) {
                Log.d("TTT", "messageReceiptObserver   ");
                // Posts one event per receipt batch, whatever it contains, and changes nothing in
                // this list.
                EventBus.getDefault().post(new InquireMessageUnreadBean(true));
            }
        };

        incomingMessageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> imMessages) {
                for (IMMessage msg : imMessages) {
                    // Only messages from the current peer are added, and others in the batch are
                    // dropped. The list is still redrawn and scrolled to its last entry even when
                    // nothing was added.
                    if (msg.getFromAccount().equals(account)) {
                        messageList.add(msg);
                    }
                    Log.d("TTT", "incomingMessageObserver add消息 ");
                    Log.d("TTT", " 消息内容 ");
                }

                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messageList.size() - 1);
            }
        };

        // Like and dislike are handled the same way. The chosen reply text is sent as this user's
        // text message, the listener hears the question and option, and an xd_user_reply event is
        // reported with the question and answer ids.
        adapter.setActionListener(new IMMessageAdapter.MessageActionListener() {
            @Override
            public void onSelectLike(String question, int optionIndex, int aiQuestionId, int aiAnswerId, String replyContent) {
                IMMessage message = messageBuilder.createTextMessage(replyContent);
                appendMessage(message);

                if (unreadListener != null) {
                    unreadListener.onReplySelected(question, optionIndex, aiQuestionId, aiAnswerId);
                }

                sendUserReply(aiQuestionId, aiAnswerId);
            }

            @Override
            public void onSelectDislike(String question, int optionIndex, int aiQuestionId, int aiAnswerId, String replyContent) {
                IMMessage message = messageBuilder.createTextMessage(replyContent);
                appendMessage(message);

                if (unreadListener != null) {
                    unreadListener.onReplySelected(question, optionIndex, aiQuestionId, aiAnswerId);
                }
                sendUserReply(aiQuestionId, aiAnswerId);
            }

            @Override
            public void onContentRendered() {
                // Each time the adapter reports its content rendered, one xd_robot_reply event is
                // reported.
                sendRobotReply();
            }
        });
    }


    /**
     * room_id is the peer account and rule_id is fixed at "1"; question_id comes from the
     * questionId field.
     */
    public final void sendRobotReply() {
        Bundle bundle = new Bundle();
        bundle.putString("to_uid", account);
        bundle.putString("to_userType", userType);
        bundle.putString("room_id", account + "");
        bundle.putString("rule_id", "1");
        bundle.putString("question_id", questionId);
        AnalyticsEvents.reportEventBundle("xd_robot_reply", bundle);
    }

    /**
     * Unlike sendRobotReply, the question id here is the parameter, which shadows the questionId
     * field, and a reply id is added.
     */
    public final void sendUserReply(int questionId, int replyId ) {
        Bundle bundle = new Bundle();
        bundle.putString("to_uid", account);
        bundle.putString("to_userType", userType);
        bundle.putString("room_id", account + "");
        bundle.putString("rule_id", "1");
        bundle.putString("question_id", questionId + "");
        bundle.putString("reply_id", replyId + "");
        AnalyticsEvents.reportEventBundle("xd_user_reply", bundle);
    }

    /**
     * The message is shown locally before it is handed to MsgService. The false argument sends it
     * as a new message rather than a resend, and send status later comes back through
     * messageStatusObserver.
     */
    public final void appendMessage(IMMessage message) {
        messageList.add(message);
        adapter.notifyItemInserted(messageList.size());
        recyclerView.scrollToPosition(messageList.size() - 1);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * Registers, or with false unregisters, the incoming-message and receipt observers together,
     * so the two are always in the same state.
     */
    public final void setIncomingObservers(boolean on) {
        MsgServiceObserve msgServiceObserve = NIMClient
                .getService(MsgServiceObserve.class);
        msgServiceObserve.observeReceiveMessage(incomingMessageObserver, on);
        msgServiceObserve.observeMessageReceipt(messageReceiptObserver, on);
    }


    /**
     * Typed text takes the same path as reply choices: it is built by the shared sender, appended
     * and sent.
     */
    public void sendText(String text) {
        IMMessage message = messageBuilder.createTextMessage(text);
        appendMessage(message);
    }

    public final void updateUnreadBadge() {
        // The count is the SDK's total across all sessions, not only this chat.
        int unReadCnt = NIMClient.getService(MsgService.class).getTotalUnreadCount();

        if (unReadCnt > 0) {
            if (unreadListener != null) {
                unreadListener.onUnreadCountChanged(String.valueOf(unReadCnt));
            }
            // Above 99 the listener is called twice, first with the exact count and then with
            // "99+". For 150 it gets "150" then "99+", for 5 just "5", and for 0 "0".
            if (unReadCnt > 99) {
                if (unreadListener != null) {
                    unreadListener.onUnreadCountChanged("99+");
                }
            }
        } else {
            if (unreadListener != null) {
                unreadListener.onUnreadCountChanged("0");
            }
        }
    }

    public void setUnreadListener(UnreadCountListener listener) {
        this.unreadListener = listener;
    }

    /**
     * Callback for the unread badge text (a number, "99+" or "0") and for the question and option
     * of each chosen reply.
     */
    public interface UnreadCountListener {
        void onUnreadCountChanged(String count);
        void onReplySelected(String question, int optionIndex, int aiQuestionId, int aiAnswerId);
    }
}
