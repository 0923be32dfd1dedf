package app.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.RecentContactBean;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.account.UserInfoManager;
import app.attachment.AudioAttachment2;
import app.attachment.GiftAttachment;
import app.attachment.TextAttachment;
import app.attachment.TitleAttachment;
import app.im.FriendManager;
import app.util.DateFormatUtils;
import emoji.EmojiUtil;
import com.blankj.utilcode.util.SPUtils;
import image.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds recent-contact rows: avatar, nickname, unread badge, a summary of the last message and its
 * time. Fields are public and read on every bind, so changing them needs a refresh to show.
 */
public class RecentContactAdapter extends BaseQuickAdapter<RecentContactBean, BaseViewHolder> {

    public boolean selectMode = false;
    public Listener listener;
    public boolean checkVisible = false;
    public Context context;
    /**
     * Overwritten by each bind that queries the SDK, so it holds the last message of whichever row
     * was bound most recently, not of any fixed row.
     */
    public IMMessage lastMessage;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

    public RecentContactAdapter(int layoutResId, List<RecentContactBean> recentContactBeans, Context context) {
        super(layoutResId, recentContactBeans);
        this.context = context;

    }


    @Override
    public void convert(BaseViewHolder helper, RecentContactBean ele) {
        ImageView checkView = ((ImageView) helper.itemView.findViewById(R.id.iv_check));
        ImageView msgImg = ((ImageView) helper.itemView.findViewById(R.id.li_msg_img));
        ImageView li_msg_audio = ((ImageView) helper.itemView.findViewById(R.id.li_msg_audio));
        // Cast happens before any null check; a non-NimUserInfo here throws even though the null
        // branch below expects a missing user.
        NimUserInfo userInfo = (NimUserInfo) ele.getUserInfo();
        UserInfo item = ele.getUserInfo();

        ImageView li_avatar = helper.itemView.findViewById(R.id.li_avatar);
        ImageView stateView = helper.itemView.findViewById(R.id.online_status);
        ImageView statusView = helper.itemView.findViewById(R.id.iv_selectedStatus);
        TextView statusUnReadMsg = helper.itemView.findViewById(R.id.unreadMsgTv);
        TextView li_msg_txt = helper.itemView.findViewById(R.id.li_msg_txt);

        // Reset first so only the branch for this row's attachment turns the image or audio icon
        // back on.
        msgImg.setVisibility(View.GONE);
        li_msg_audio.setVisibility(View.GONE);
        if (item != null) {
            ImageLoader.getInstance().loadCirclePlaceholder(li_avatar, item.getAvatar(), R.mipmap.ic_chat_head);
            helper.setText(R.id.li_nick_txt, ele.getUserInfo().getName());
        } else {


            helper.setImageResource(R.id.li_avatar, R.mipmap.ic_chat_head);
            helper.setText(R.id.li_nick_txt, ele.getRecentContact().getContactId());
        }

        if (selectMode) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setSelected(ele.isSelect());
            // The listener receives true in both modes, so it learns that a bind happened, not
            // which mode is on.
            if (listener != null) {
                listener.onSelectChanged(true);
            }
        } else {
            statusView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onSelectChanged(true);
            }
        }

        if ((checkVisible)) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }

        // Badge ranges: 0 or below hides it, 1 to 98 shows the number, 99 and above shows "..."
        // instead of a count.
        if (ele.getRecentContact().getUnreadCount() < 1) {
            statusUnReadMsg.setVisibility(View.GONE);

        } else if (ele.getRecentContact().getUnreadCount() < 99) {
            statusUnReadMsg.setVisibility(View.VISIBLE);
            statusUnReadMsg.setText(ele.getRecentContact().getUnreadCount() + "");
        } else {
            statusUnReadMsg.setVisibility(View.VISIBLE);
            statusUnReadMsg.setText("...");
        }

        li_msg_txt = helper.itemView.findViewById(R.id.li_msg_txt);
        // Summary is chosen by matching the SDK's placeholder content text exactly; any other text
        // is rendered as emoji-aware plain content.
        if (ele.getRecentContact().getContent().equals("[自定义消息]")) {
            MsgAttachment attachment = ele.getRecentContact().getAttachment();
            if (attachment instanceof GiftAttachment) {
                helper.setText(R.id.li_msg_txt, R.string.type_text_gift);
                GiftAttachment giftAttachment = (GiftAttachment) attachment;
                msgImg.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().loadImage(msgImg, giftAttachment.getGiftUrl());

                // Loads the same URL into the same view a second time through Glide; the later
                // request ends up owning the view.
                Glide.with(context).load(giftAttachment.getGiftUrl()).into(msgImg);
            } else if (attachment instanceof TextAttachment) {
                TextAttachment myCustomAttachment = (TextAttachment) ele.getRecentContact().getAttachment();
                helper.setText(R.id.li_msg_txt, myCustomAttachment.getContent());

            } else if (attachment instanceof AudioAttachment2) {
                li_msg_audio.setVisibility(View.VISIBLE);
                helper.setText(R.id.li_msg_txt, R.string.audio_call_tip);
            } else if (attachment instanceof TitleAttachment) {
                helper.setText(R.id.li_msg_txt, R.string.type_text_title);
            } else if (attachment == null && UserInfoManager.getInstance().getLoginResult() != null) {
                // If the last message came from the peer, its sender account is the session id;
                // otherwise the peer's account from the user info is used.
                if (!ele.getRecentContact().getFromAccount().equals(UserInfoManager.getInstance().getAccid())) {
                    lastMessage = NIMClient.getService(MsgService.class).queryLastMessage(ele.getRecentContact().getFromAccount(), ele.getRecentContact().getSessionType());
                    if (lastMessage != null) {
                        setMessageSummary(li_msg_txt, lastMessage, ele.getRecentContact().getFromAccount());
                    }
                } else {

                    lastMessage = NIMClient.getService(MsgService.class).queryLastMessage(ele.getUserInfo().getAccount(), ele.getRecentContact().getSessionType());
                    if (lastMessage != null) {

                        setMessageSummary(li_msg_txt, lastMessage, ele.getUserInfo().getAccount());
                    }
                }


            }
        } else if (ele.getRecentContact().getContent().equals("[图片]")) {
            helper.setText(R.id.li_msg_txt, R.string.type_text_image);

        } else if (ele.getRecentContact().getContent().equals("[视频]")) {
            helper.setText(R.id.li_msg_txt, R.string.type_text_video);

        } else if (ele.getRecentContact().getContent().equals("[语音]")) {
            helper.setText(R.id.li_msg_txt, R.string.type_text_audio);

        } else if (ele.getRecentContact().getContent().equals("[提醒消息]")) {
            helper.setText(R.id.li_msg_txt, "\"" + ele.getRecentContact().getFromNick() + "\"" + " " + context.getResources().getString(R.string.em_wink));
        }
        else {
            // Uses the unread badge's text size so emoji scale to that, not to the summary view's
            // own size.
            li_msg_txt.setText(EmojiUtil.buildEmojiText(getContext(), ele.getRecentContact().getContent(), statusUnReadMsg.getTextSize()));
        }
        helper.setText(R.id.li_time, DateFormatUtils.formatTimeAuto(new Date(ele.getRecentContact().getTime()), false, context));

    }


    /**
     * Parses the attachment JSON and writes a summary by msg.type. Null or unparseable payloads
     * and negative types leave the text unchanged. Call types also notify the listener and mark
     * the friend record.
     */
    public final void setMessageSummary(TextView textView, IMMessage lastMessage, String contactId) {
        String attachment = lastMessage.getAttachStr();
        Log.d("=============", " Attachment " + lastMessage.getAttachStr());
        SeeUMessageBean messageBean = JSON.parseObject(attachment, SeeUMessageBean.class);
        if (messageBean != null && messageBean.msg != null) {
            if (messageBean.msg.type >= 0) {
                switch (messageBean.msg.type) {
                    case 4:
                        // notify once, then tag the message so it is not reported again
                        if (listener != null && lastMessage.getLocalExtension() == null) {
                            listener.onMessageAction(messageBean.msg.data, contactId, false);
                            setMessageTag(lastMessage, 10006);
                        }
                        textView.setText(context.getResources().getString(R.string.audio_call_tip));
                        // Runs on every bind of a call summary, not only the first, so the friend
                        // extension is rewritten each time.
                        setVideoChatExtension(contactId);
                        break;
                    case 8:
                        if (listener != null && lastMessage.getLocalExtension() == null) {
                            listener.onMessageAction(messageBean.msg.data, contactId, true);
                            setMessageTag(lastMessage, 10006);
                        }
                        textView.setText(context.getResources().getString(R.string.audio_call_tip));
                        setVideoChatExtension(contactId);
                        break;
                    case 9:
                        if (messageBean.msg.data != null && messageBean.msg.data.content != null) {

                            textView.setText(messageBean.msg.data.content + " " + context.getResources().getString(R.string.wink_succeed));
                        }
                        break;
                    case 5:
                        textView.setText(context.getResources().getString(R.string.type_text_title));
                        break;
                    case 3:
                        if (messageBean.msg.data != null && messageBean.msg.data.content != null) {
                            textView.setText(messageBean.msg.data.content + " " + context.getResources().getString(R.string.add_friend_success));
                        }


                        break;
                    // Types 2 and 11 dereference data without a null check, unlike types 3 and 9.
                    case 2:
                    case 11:
                        textView.setText(EmojiUtil.buildEmojiText(context, messageBean.msg.data.content != null ? messageBean.msg.data.content : "", textView.getTextSize()));
                        break;
                    case 10:
                        textView.setText(SPUtils.getInstance().getString("userName") + " " + context.getResources().getString(R.string.type_title));
                        break;
                    case 1:
                        textView.setText(messageBean.msg.data.qaTitle);
                        break;
                    case 0:
                        switch (messageBean.msg.data.mediaType) {
                            case 1:
                                Log.d("TTT", "消息内容 " + contactId + "  " + messageBean.msg.data.content);
                                textView.setText(EmojiUtil.buildEmojiText(context, messageBean.msg.data.content != null ? messageBean.msg.data.content : "", textView.getTextSize()));
                                break;
                            case 2:
                                textView.setText(context.getResources().getString(R.string.type_text_image));
                                break;
                            default:
                                break;
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Replaces the whole local extension with a single entry, dropping any other keys, then
     * persists it through the SDK.
     */
    public final void setMessageTag(IMMessage totipsLastMessage, int messageTag) {
        Map<String, Object> localExtension = new HashMap<>();
        localExtension.put("messageTag", messageTag);
        totipsLastMessage.setLocalExtension(localExtension);
        NIMClient.getService(MsgService.class).updateIMMessage(totipsLastMessage);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The type argument is ignored, and no refresh is triggered; the new visibility shows on the
     * next bind.
     */
    public void setCheckVisible(boolean checkVisible, int type) {

        this.checkVisible = checkVisible;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * The map value is nested: EXTENSION maps to a string map holding "videoChat" = "1".
     */
    public final void setVideoChatExtension(String contactId) {
        Map<FriendFieldEnum, Object> map2 = new HashMap<>();
        Map<String, String> msgMap = new HashMap<>();
        msgMap.put("videoChat", "1");
        map2.put(FriendFieldEnum.EXTENSION, msgMap);
        FriendManager.getInstance().updateFriendFields2(contactId, map2);
    }


    public interface Listener {
        void onSelectChanged(boolean isSelect);

        void onMessageAction(SeeUMessageBean.MsgBean.DataBean data, String friendId, boolean isCall);
    }
}
