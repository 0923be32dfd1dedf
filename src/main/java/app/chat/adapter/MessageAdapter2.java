/*
 * Turns a list of instant-messaging messages into RecyclerView rows. Each row's layout and
 * contents depend on a numeric message code. getItemViewType and onBindViewHolder both read
 * element position - 1 of the shared messages list. An element with a null UUID becomes a time
 * row; every other element goes through bindMessage. bindMessage loads the avatar, toggles the
 * sending spinner, wires the avatar click, then fills content in a large switch on the code and
 * attaches click listeners that forward to the listener objects set through the setters. Some
 * codes also fire one-shot callbacks, guarded by adapter flags and by the message's local
 * extension, which setMessageTag writes and persists through MsgService.
 */
package app.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvaza.emojilibrary.bean.VipBean;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.joooonho.SelectableRoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;

import app.account.UserInfoManager;
import app.attachment.AudioAttachment2;
import app.attachment.GiftAttachment;
import app.attachment.TitleAttachment;
import app.anim.ImageEngines;
import app.chat.message.SessionInfo;
import app.im.message.codes.ImMessageCodes;
import app.util.AnalyticsEvents;
import app.util.MessageThumbnailCache;
import app.util.ResourceStrings;
import app.util3.Throttle;
import emoji.EmojiUtil;
import common.util.TimeFormatter;
import image.loader.ImageLoader;
import app.json.JsonUtil;
import app.storage.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Holds a reference to the caller's list rather than a copy, so the caller's later changes to that
 * list show up on the next bind. The view type handed to onCreateViewHolder is a layout resource
 * id, so every message code that maps to the same layout shares recycled holders.
 */
public class MessageAdapter2 extends RecyclerView.Adapter<MessageViewHolder> {
    /**
     * One-shot gate for the code 2097173 callback. bindMessage sets it to false after calling
     * onMessageClick, and nothing in this class sets it back, so one adapter instance fires that
     * callback at most once.
     */
    public boolean canSendGift =true;
    /**
     * One-shot gate for onAutoReplyVideo(data, false) under code 2097174. It is separate from the
     * free-video flag below, so each of the two auto-reply calls can fire once per adapter,
     * independently of the other.
     */
    public boolean canAutoReplyVideo =true;
    /**
     * One-shot gate for onAutoReplyVideo(data, true) under code 2097185. Like the other gates, it
     * is cleared at bind time, not when the reply is actually sent.
     */
    public boolean canAutoReplyFreeVideo= true;
    /**
     * Starts as an empty list and is only cleared or refilled by setPriceInfos, so it is never
     * null.
     */
    public ArrayList<VipBean.DataBean.PriceInfoBean> priceInfos = new ArrayList<>();
    /**
     * Item count equals its size. An element whose getUuid() is null is treated as a time
     * separator, not as a message.
     */
    public List<IMMessage> messages;
    public Context context;
    public SessionInfo sessionInfo;
    public ViewHolderEventListener viewHolderEventListener;
    /**
     * Draws the index into iconResIds on every bind, so the same message may show a different icon
     * after it is rebound.
     */
    public Random random;
    /**
     * Has exactly two entries, matching random.nextInt(2), which returns 0 or 1. An added entry
     * would never be chosen unless that bound changes too.
     */
    public int[] iconResIds = {R.drawable.s_phone_4, R.drawable.s_phone_3};
    /**
     * Supplies image and video thumbnails, the sending state used to show or hide progress and
     * status views, and the duration text for audio and video rows.
     */
    public MessageThumbnailCache thumbnailCache;
    public LayoutInflater inflater;
    public MessageClickListener messageClickListener;
    public MessageActionListener messageActionListener;
    public RefreshListener refreshListener;
    public MessageEventListener messageEventListener;
    public ItemSelectListener itemSelectListener;

    /**
     * Builds the thumbnail cache and the inflater from the given context, so they need a context
     * that outlives the adapter's use. sessionInfo is read on every bind, so it must be non-null
     * before the first row binds.
     */
    public MessageAdapter2(Context context, List<IMMessage> messages, SessionInfo sessionInfo) {
        this.context = context;
        this.messages = messages;
        this.sessionInfo = sessionInfo;
        random = new Random();
        thumbnailCache = new MessageThumbnailCache(context);
        inflater = LayoutInflater.from(context);
        Log.i("==========="," isVip "+UserInfoManager.getInstance().getVip());
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Position p reads element p - 1; for example, position 1 binds messages.get(0). For the
        // null-UUID case, only tv_time_photo gets the formatted time. This matches
        // getItemViewType, which inflates item_time for the same element.
        if (messages.get(position - 1).getUuid() == null) {
                holder.setText(R.id.tv_time_photo, TimeFormatter.formatTime(messages.get(position - 1).getTime()));
        } else {
            bindMessage(holder, messages.get(position - 1));
        }
    }


    /**
     * 获取列表消息项个数
     *
     * @return 列表项個數
     */
    @Override
    public int getItemCount() {
        // Uses the full list size. Both bind and view-type lookups subtract one from the position
        // before indexing, so positions 1 through size map to elements 0 through size - 1.
        return messages.size();
    }

    /**
     * 设置每条消息Item的布局类型（有利于分类复用）
     *
     * @param position 列表项位置
     * @return 列表项类型（可根据类型分配不同布局）
     */
    @Override
    public int getItemViewType(int position) {
        // Must apply the same null-UUID test as onBindViewHolder. Otherwise a time row could be
        // bound to a message layout, or the reverse. For real messages, ImMessageCodes turns the
        // message into a code and then the code into a layout resource.
        if (messages.get(position - 1).getUuid() == null) {
          return R.layout.item_time;
        } else {
            return ImMessageCodes.getLayoutRes(ImMessageCodes.getMessageCode(messages.get(position - 1)));
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself the layout id, so it is inflated directly. attachToRoot is false
        // because RecyclerView attaches the view itself.
        View inflate = inflater.inflate(viewType, parent, false);
        return new MessageViewHolder(context, inflate);
    }


    /**
     * Runs in a fixed order: avatar, sending spinner, avatar click, then the content switch. Some
     * content cases rely on this order, because they overwrite the avatar loaded at the top.
     * Listeners set here replace any listener a recycled view still carried.
     */
    public final void bindMessage(MessageViewHolder holder, IMMessage message) {
        // Drawn once per bind, so within one bind, the cases that show a random icon all use the
        // same value.
        int randomIndex = random.nextInt(2);
        int messageCode = ImMessageCodes.getMessageCode(message);
        //头像绑定
        ImageView iv_head_photo = holder.findImageView(R.id.iv_head_photo);
        // Layouts without iv_head_photo skip loading. Incoming messages show the peer's avatar and
        // outgoing ones show the user's. A null avatar URL is passed as an empty string, with
        // ic_default_avatar as the placeholder. Nothing is loaded when the matching session info
        // is null.
        if (iv_head_photo != null) {
            if (message.getDirect() == MsgDirectionEnum.In) {
                if (sessionInfo.getPeerInfo() != null) {
                    ImageLoader.getInstance().loadCirclePlaceholder(iv_head_photo, sessionInfo.getPeerInfo().getAvatar() == null ? "" : sessionInfo.getPeerInfo().getAvatar(), R.drawable.ic_default_avatar);
                }
            } else {
                if (sessionInfo.getUserInfo() != null) {
                    ImageLoader.getInstance().loadCirclePlaceholder(iv_head_photo, sessionInfo.getUserInfo().getAvatar() == null ? "" : sessionInfo.getUserInfo().getAvatar(), R.drawable.ic_default_avatar);
                }
            }
        }
        //消息发送中绑定
        if (holder.itemView.findViewById(R.id.pb_progress_msg) != null) {
            if (thumbnailCache.isMessageSending(message)) {
                holder.setVisible(R.id.pb_progress_msg, true);
            } else {
                holder.setVisible(R.id.pb_progress_msg, false);
            }
        }
        String localtime = TimeFormatter.formatTime(message.getTime());
        Log.d("========= 22", " Attachment " + message.getAttachment() + " AttachStr " + message.getAttachStr() + " Content " + message.getContent());
        //消息头像点击绑定
        if (messageCode == 2097176 || messageCode == 2097177) {
            SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
            bindHeadClick(iv_head_photo, holder, message, bean.msg.data.mediaUrl, message.getDirect(), bean.msg.data.uid, bean);
        } else {
            if (message.getDirect() == MsgDirectionEnum.In) {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                bindHeadClick(iv_head_photo, holder, message, "", message.getDirect(), "", bean);
            } else {
                SeeUMessageBean bean = new SeeUMessageBean();
                bindHeadClick(iv_head_photo, holder, message, "", message.getDirect(), "", bean);
            }
        }
        //消息内容绑定
        switch (messageCode) {
            // Plain text is run through EmojiUtil at the text view's own size, so emoji images
            // scale with the font.
            case 131072:
            case 196608: {
                TextView textView = holder.findTextView(R.id.tv_text_message);
                textView.setText(EmojiUtil.buildEmojiText(context, message.getContent(), textView.getTextSize()));
                break;
            }
            // TitleAttachment's fields carry call data here: getTitle() holds a duration and
            // getImageUrl() holds a status text. For example, a status S equal to R.string.request
            // with a null title shows "S 00:00"; any other status shows S alone. Clicks report
            // "audio_chat".
            case 131078: {
                TitleAttachment attachment = (TitleAttachment) message.getAttachment();
                TextView tv_chat_msg = holder.findTextView(R.id.tv_text_message);
                ImageView iv_status = holder.findImageView(R.id.iv_pic);
                String time = attachment.getTitle();
                if (time == null) {
                    time = "00:00";
                }
                if (attachment.getImageUrl().equals(context.getResources().getString(R.string.request))) {
                    tv_chat_msg.setText(attachment.getImageUrl() + " " + time);
                } else {
                    tv_chat_msg.setText(attachment.getImageUrl() + "");
                }
                iv_status.setImageResource(R.drawable.audio_but);
                bindViewEvent(tv_chat_msg, holder, message, "audio_chat");
                break;
            }
            // Same display rule as code 131078, but taken from AudioAttachment2: a status equal to
            // R.string.request gets the duration appended, with "00:00" when the duration is null.
            // It shows the video icon and reports "video_chat".
            case 131079: {
                AudioAttachment2 attachment = (AudioAttachment2) message.getAttachment();
                TextView tv_chat_msg = holder.findTextView(R.id.tv_text_message);
                ImageView iv_status = holder.findImageView(R.id.iv_pic);
                String time = attachment.getDuration();
                if (time == null) {
                    time = "00:00";
                }
                if (attachment.getAudioStatus().equals(context.getResources().getString(R.string.request))) {
                    tv_chat_msg.setText(attachment.getAudioStatus() + " " + time);
                } else {
                    tv_chat_msg.setText(attachment.getAudioStatus() + "");
                }
                iv_status.setImageResource(R.drawable.video_but);
                bindViewEvent(tv_chat_msg, holder, message, "video_chat");
                break;
            }
            // The text goes through EmojiUtil, and the side icon is one of the two iconResIds,
            // chosen by the per-bind random index.
            case 131080:
            case 196616: {
                TextView tvContent = holder.findTextView(R.id.tv_per_message);
                ImageView iv_per_pic = holder.findImageView(R.id.iv_per_pic);
                tvContent.setText(EmojiUtil.buildEmojiText(context, message.getContent(), tvContent.getTextSize()));
                iv_per_pic.setImageDrawable(context.getResources().getDrawable(iconResIds[randomIndex]));
                break;
            }
            // Uses the cached thumbnail when one exists, otherwise the default image. The click
            // passes an empty URL, because the attachment is still reachable through the message
            // itself.
            case 131073:
            case 196609:
                ImageAttachment imageAttachment = (ImageAttachment) message.getAttachment();
                SelectableRoundedImageView iv_photo_message = (SelectableRoundedImageView) holder.findImageView(R.id.iv_photo_message);
                Bitmap imageThumbnail = thumbnailCache.getImageThumbnail(imageAttachment);
                if (imageThumbnail != null) {
                    iv_photo_message.setImageBitmap(imageThumbnail);
                } else {
                    iv_photo_message.setImageResource(R.drawable.default_image_thumb_size);
                }
                bindImageClick(iv_photo_message, holder, message,"");
                break;
            // The duration label comes from thumbnailCache.formatDuration. The whole play layout,
            // not just an icon, reports "audio" when clicked.
            case 131074:
            case 196610:
                AudioAttachment audioAttachment = (AudioAttachment) message.getAttachment();
                holder.setText(R.id.recevice_voice7, thumbnailCache.formatDuration(audioAttachment.getDuration()));
                RelativeLayout layout_play_view_s = holder.findRelativeLayout(R.id.layout_play_view_s);
                layout_play_view_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolderEventListener != null) {
                            viewHolderEventListener.onViewEvent(holder, message, "audio");
                        }
                    }
                });

                break;
            // Shows the cached video thumbnail or the default image, plus a formatted duration in
            // time_length.
            case 131075:
            case 196611:
                VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
                Bitmap bitmap = thumbnailCache.getVideoThumbnail(videoAttachment);
                SelectableRoundedImageView iv_photo = (SelectableRoundedImageView) holder.findImageView(R.id.iv_photo_video);
                if (bitmap != null) {
                    iv_photo.setImageBitmap(bitmap);
                } else {
                    iv_photo.setImageResource(R.drawable.default_image_thumb_size);
                }
                final ImageView view = holder.findImageView(R.id.message_item_thumb_status);
                // While the message is sending, the status overlay is GONE and gets no new
                // listener; a GONE view receives no clicks. Once sending is over, a rebind shows
                // it and reports "video" with an empty URL and uid.
                if (thumbnailCache.isMessageSending(message)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (viewHolderEventListener != null) {
                                viewHolderEventListener.onViewEventDetail(holder, message, "video", "", "");
                            }

                        }
                    });

                }
                holder.setText(R.id.time_length, thumbnailCache.formatVideoDuration(videoAttachment.getDuration()));
                break;
            // The address text comes from LocationAttachment. The click is attached to
            // tv_translations and reports "location".
            case 131076:
            case 196612:
                LocationAttachment locationAttachment = (LocationAttachment) message.getAttachment();
                holder.setText(R.id.tv_address, locationAttachment.getAddress());
                TextView tvTranslations = holder.findTextView(R.id.tv_translations);
                tvTranslations.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolderEventListener != null) {
                            viewHolderEventListener.onViewEvent(holder, message, "location");
                        }

                    }
                });
                break;
            // The gift name is looked up as a string resource, by getImageUrl() when it is
            // non-null and by getTitle() otherwise. The span colours only the prefix white: with a
            // prefix of 10 characters, indexes 0 to 9 are white, while the two spaces and the name
            // keep the view's colour. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
            // outside the span.
            case 131077:
            case 196613: {
                GiftAttachment giftAttachment = (GiftAttachment) message.getAttachment();
                TextView tv_text_message = holder.findTextView(R.id.tv_text_message);
                ImageView iv_per_pic1 = holder.findImageView(R.id.iv_per_pic_g);


                String title = "";
                if (giftAttachment.getImageUrl() != null) {
                    title = ResourceStrings.getStringByName(giftAttachment.getImageUrl(), context);
                } else {
                    title = ResourceStrings.getStringByName(giftAttachment.getTitle(), context);
                }
                String giveButtonStr = context.getResources().getString(R.string.you_received_a_gift);

                String finalString = giveButtonStr + "  "+title;


                SpannableString bookmarkString = new SpannableString(finalString);
                bookmarkString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, giveButtonStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_text_message.setText(bookmarkString);

                ImageEngines.getInstance().loadImage(context, giftAttachment.getGiftUrl(), iv_per_pic1);
                break;
            }
            // The attachment is parsed once at bind time. The click closure keeps that parsed bean
            // and forwards its mediaUrl and uid with the "service_video" event. While sending, the
            // overlay is hidden and gets no new listener, as in the SDK video case.
            case 3145748:
            case 2097172:
                SeeUMessageBean messageBean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                ImageView ivn_single_pic = holder.findImageView(R.id.message_item_thumb_status);
                if (thumbnailCache.isMessageSending(message)) {
                    ivn_single_pic.setVisibility(View.GONE);
                } else {
                    ivn_single_pic.setVisibility(View.VISIBLE);
                    ivn_single_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("==========","点击了视频");
                            if (viewHolderEventListener != null) {
                                viewHolderEventListener.onViewEventDetail(holder, message, "service_video", messageBean.msg.data.mediaUrl, messageBean.msg.data.uid);
                            }
                        }
                    });
                }
                break;
            // onMessageClick fires only when all three hold: the listener is set, canSendGift is
            // still true, and the message has no local extension. setMessageTag then writes an
            // extension to this message object, so later binds of it skip the call even in another
            // adapter instance that holds the same object. The row itself always shows the
            // requested-call text and reports "audio_chat".
            case 2097173: {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                Map<String, Object> local = message.getLocalExtension();
                if (messageClickListener != null && canSendGift && local == null) {
                    messageClickListener.onMessageClick(bean.msg.data);
                    canSendGift = false;
                    setMessageTag(message, 10005);//是否已发送消息的标记
                }
                TextView tv_virtual_msg = holder.findTextView(R.id.tv_text_message);
                ImageView iv_virtual_status = holder.findImageView(R.id.iv_pic);
                tv_virtual_msg.setText(R.string.requested_call);
                iv_virtual_status.setImageResource(R.drawable.audio_but);
                bindViewEvent(tv_virtual_msg, holder, message, "audio_chat");
                break;
            }
            // Same one-shot pattern as code 2097173, but it is gated by canAutoReplyFreeVideo and
            // calls onAutoReplyVideo with true. It tags the message with 10006 and reports
            // "free_video_chat" on click.
            case 2097185:
            {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                Map<String, Object> local = message.getLocalExtension();
                if (itemSelectListener != null && canAutoReplyFreeVideo && local == null) {
                    itemSelectListener.onAutoReplyVideo(bean.msg.data,true);
                    canAutoReplyFreeVideo= false;
                    setMessageTag(message, 10006);//是否已发送消息的标记
                }
                TextView tv_virtual_msg5 = holder.findTextView(R.id.tv_text_message);
                ImageView iv_virtual_status5 = holder.findImageView(R.id.iv_pic);
                tv_virtual_msg5.setText(R.string.requested_call);
                iv_virtual_status5.setImageResource(R.drawable.video_but);
                bindViewEvent(tv_virtual_msg5, holder, message, "free_video_chat");
                break;
            }
            // Text and avatar are set only when data and its content are non-null. When mediaType
            // is 2, the avatar loaded at the top is replaced by mediaUrl, either blurred or as a
            // plain circle.
            case 2097176: {
                SeeUMessageBean b = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                TextView tv_virtual_msg2 = holder.findTextView(R.id.tv_free_videocall_reciver_msg);
                SeeUMessageBean.MsgBean.DataBean dataBean = b.msg.data;
                if (dataBean != null && dataBean.content != null) {
                    tv_virtual_msg2.setText(b.msg.data.content + " " + context.getResources().getString(R.string.free_video_call_request));
                    int mediaType = b.msg.data.mediaType;
                    if (mediaType == 2) {
                        // && binds tighter than ||, so the blurred avatar is shown when the login
                        // result exists with loginStatus 0, or whenever getVip() returns 0.
                        if (UserInfoManager.getInstance().getLoginResult() != null && UserInfoManager.getInstance().getLoginResult().loginStatus == 0 || UserInfoManager.getInstance().getVip() == 0) {
                            AnalyticsEvents.reportEvent("FreeMessagePersonalClick");
                            ImageLoader.getInstance().loadBlurredCircle(iv_head_photo, b.msg.data.mediaUrl);
                        } else {
                            String mediaUrl = b.msg.data.mediaUrl;
                            ImageLoader.getInstance().loadCirclePlaceholder(iv_head_photo, mediaUrl == null ? "" : mediaUrl, R.drawable.ic_default_avatar);
                        }
                    }
                }
                // The click is put on the whole row and forwards the parsed bean, the message, uid
                // and mediaUrl. It is read from the bean captured at bind time, not re-parsed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageEventListener != null) {
                            messageEventListener.onMessageEvent(b, message, b.msg.data.uid, b.msg.data.mediaUrl);
                        }
                    }
                });
                break;
            }
            // Mirrors code 2097176 but shows the invite string instead of the request string. The
            // analytics report comes after the blurred load here, which does not change what is
            // shown.
            case 2097177: {
                SeeUMessageBean b = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                TextView tv_virtual_msg4 = holder.findTextView(R.id.tv_free_videocall_reciver_msg);
                SeeUMessageBean.MsgBean.DataBean dataBean = b.msg.data;
                if (dataBean != null && dataBean.content != null) {
                    tv_virtual_msg4.setText(b.msg.data.content + " " + context.getResources().getString(R.string.free_video_call_invite));
                    int mediaType = b.msg.data.mediaType;
                    if (mediaType == 2) {
                        // The same precedence as for code 2097176: either a zero loginStatus on a
                        // non-null login result or getVip() == 0 selects the blurred avatar.
                        if (UserInfoManager.getInstance().getLoginResult() != null && UserInfoManager.getInstance().getLoginResult().loginStatus == 0 || UserInfoManager.getInstance().getVip() == 0) {
                            ImageLoader.getInstance().loadBlurredCircle(iv_head_photo, b.msg.data.mediaUrl);
                            AnalyticsEvents.reportEvent("FreeMessagePersonalClick");
                        } else {
                            String mediaUrl = b.msg.data.mediaUrl;
                            ImageLoader.getInstance().loadCirclePlaceholder(iv_head_photo, mediaUrl == null ? "" : mediaUrl, R.drawable.ic_default_avatar);
                        }
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageEventListener != null) {
                            messageEventListener.onMessageEvent(b, message, b.msg.data.uid, b.msg.data.mediaUrl);
                        }
                    }
                });
                break;
            }
            // Hides the avatar for this layout and builds the text from the "userName" value
            // stored in SpUtils, followed by the waiting string.
            case 2097184: {
                TextView tv_waiting_msg = holder.findTextView(R.id.tv_free_videocall_reciver_msg);
                iv_head_photo.setVisibility(View.GONE);
                tv_waiting_msg.setText(SpUtils.getInstance().getString("userName") + " " + context.getResources().getString(R.string.free_video_call_waiting));
                break;
            }
            //消息回显
            case 10001:
            case 3145745: {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                String meToreplay = bean.msg.data.content;
                if (meToreplay != null && !meToreplay.equals("")) {
                    TextView textView = holder.findTextView(R.id.tv_text_message);
                    textView.setText(EmojiUtil.buildEmojiText(context, bean.msg.data.content, textView.getTextSize()));
                }

                break;
            }
            // Glide loads the remote mediaUrl at 250 by 400 pixels, center-cropped. The same
            // default image serves as both placeholder and error image. The click forwards that
            // same URL.
            case 2097170:
            case 3145746: {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                SelectableRoundedImageView iv_msg_head = (SelectableRoundedImageView) holder.findImageView(R.id.iv_photo_message);
                Glide.with(context)
                        .load(bean.msg.data.mediaUrl)
                        .override(250, 400)
                        .placeholder(R.drawable.default_image_thumb_size)
                        .error(R.drawable.default_image_thumb_size)
                        .centerCrop()
                        .into(iv_msg_head);
                bindImageClick(iv_msg_head, holder, message, bean.msg.data.mediaUrl);
                break;
            }
            // Null content becomes "" before the emoji build. Both views are null-checked, so a
            // layout lacking either one still binds.
            case 3145751:
            case 2097175: {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                TextView teyt_message = holder.findTextView(R.id.tv_per_message);
                ImageView iv_per_pic12 = holder.findImageView(R.id.iv_per_pic);
                if (teyt_message != null) {
                    String content = bean.msg.data.content;
                    teyt_message.setText(EmojiUtil.buildEmojiText(context, content == null ? "" : content, teyt_message.getTextSize()));
                }
                Drawable drawable = context.getResources().getDrawable(iconResIds[randomIndex]);
                if (iv_per_pic12 != null) {
                    iv_per_pic12.setImageDrawable(drawable);
                }
                break;
            }
            // Unlike the gift and auto-reply cases, this has no adapter flag; only a null local
            // extension and a non-null chooseMsgs gate the callback.
            case 2097169: {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                Map<String, Object> local = message.getLocalExtension();
                TextView tv_text_message = holder.findTextView(R.id.tv_text_message);
                // onQaMessage runs only when the message has no local extension and the parsed bean
                // carries chooseMsgs. Nothing here sets a tag afterwards, so the same message can
                // trigger it again on every bind.
                if (bean != null && local == null && bean.msg != null && bean.msg.data != null && bean.msg.data.chooseMsgs != null) {
                    if (messageActionListener != null) {
                        messageActionListener.onQaMessage(bean, message);
                    }
                }
                // The title is shown whether or not the callback fired.
                tv_text_message.setText(bean.msg.data.qaTitle);
                break;
            }
            // Gated by canAutoReplyVideo and a null local extension. It calls onAutoReplyVideo
            // with false and tags the message with 10006, the same tag as code 2097185. The
            // bind-time checks only test whether the extension is null, so either tag blocks both
            // paths.
            case 2097174: {

                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);

                Map<String, Object> local = message.getLocalExtension();
                Log.i("==========", "收到策略视频信息  " + bean.msg.type);

                if (itemSelectListener != null && canAutoReplyVideo && local==null) {
                    itemSelectListener.onAutoReplyVideo(bean.msg.data,false);
                    canAutoReplyVideo =false;
                    setMessageTag(message, 10006);//是否已发送消息的标记

                }

                TextView tv_virtual_msg3 = holder.findTextView(R.id.tv_text_message);
                ImageView iv_virtual_status3 = holder.findImageView(R.id.iv_pic);
                tv_virtual_msg3.setText(R.string.requested_call);
                iv_virtual_status3.setImageResource(R.drawable.video_but);
                bindViewEvent(tv_virtual_msg3, holder, message, "video_chat");
                break;
            }
            // Writes into tv_recevice_text, and only when data is non-null.
            case 2097186: {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                TextView tv_text_message = holder.findTextView(R.id.tv_recevice_text);
                SeeUMessageBean.MsgBean.DataBean bean1 = bean.msg.data;
                if (bean1 != null) {
                    tv_text_message.setText(bean1.content);
                }
                break;
            }
            // Shows the parsed content as plain text, without EmojiUtil.
            case 2097187: {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                TextView textView = holder.findTextView(R.id.tv_text_message);
                textView.setText(bean.msg.data.content);
                break;
            }
            // Same gating as code 2097169, but calls onMatchingQuestion and shows content instead
            // of qaTitle. No tag is written, so each bind of an untagged message can call it
            // again.
            case 2097188: {
                SeeUMessageBean bean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                Map<String, Object> local = message.getLocalExtension();
                TextView textView = holder.findTextView(R.id.tv_text_message);

                if (bean != null && local == null && bean.msg != null && bean.msg.data != null && bean.msg.data.chooseMsgs != null) {
                    if (messageActionListener != null) {
                        messageActionListener.onMatchingQuestion(bean, message);
                    }
                }
                textView.setText(bean.msg.data.content);
                break;
            }
            // The peer's name is wrapped in quotes before the reply string. For a name N, the text
            // reads "N" followed by a space and R.string.reply_no_gift_normal. Without a peer
            // name, the text is left unchanged.
            case 131088: {
                TextView textView = (TextView) holder.itemView.findViewById(R.id.tv_no_gift_normal);
                if (sessionInfo.getPeerInfo() != null && sessionInfo.getPeerInfo().getName() != null) {
                    textView.setText("\"" + sessionInfo.getPeerInfo().getName() + "\" " + context.getResources().getString(R.string.reply_no_gift_normal));
                }
                break;
            }
            // Outgoing counterpart of code 131079. It uses the same status and duration rule and
            // the "video_chat" event, but shows video_but_send.
            case 196615: {
                AudioAttachment2 attachment = (AudioAttachment2) message.getAttachment();
                TextView tv_chat_msg = holder.findTextView(R.id.tv_text_message);
                ImageView iv_status = holder.findImageView(R.id.iv_pic);
                String time = attachment.getDuration();
                if (time == null) {
                    time = "00:00";
                }
                if (attachment.getAudioStatus().equals(context.getResources().getString(R.string.request))) {
                    tv_chat_msg.setText(attachment.getAudioStatus() + " " + time);
                } else {
                    tv_chat_msg.setText(attachment.getAudioStatus() + "");
                }
                iv_status.setImageResource(R.drawable.video_but_send);
                bindViewEvent(tv_chat_msg, holder, message, "video_chat");
                break;
            }
            // Outgoing counterpart of code 131078. It uses the same title-as-duration rule and the
            // "audio_chat" event, but shows audio_but_send.
            case 196614: {

                TitleAttachment attachment = (TitleAttachment) message.getAttachment();
                TextView tv_chat_msg = holder.findTextView(R.id.tv_text_message);
                ImageView iv_status = holder.findImageView(R.id.iv_pic);
                String time = attachment.getTitle();
                if (time == null) {
                    time = "00:00";
                }
                if (attachment.getImageUrl().equals(context.getResources().getString(R.string.request))) {
                    tv_chat_msg.setText(attachment.getImageUrl() + " " + time);
                } else {
                    tv_chat_msg.setText(attachment.getImageUrl() + "");
                }
                iv_status.setImageResource(R.drawable.audio_but_send);
                bindViewEvent(tv_chat_msg, holder, message, "audio_chat");
                break;
            }

            // Unlike code 131077, a null image URL falls back to the raw title text, with no
            // resource lookup. The prompt string differs, and tapping layout_want_gift reports
            // "wantGift".
            case 196624:
            case 2097168: {
                final GiftAttachment giftAttachment = (GiftAttachment) message.getAttachment();
                TextView tv_text_message = holder.findTextView(R.id.tv_text_message);
                ImageView iv_per_pic1 = holder.findImageView(R.id.iv_per_pic_g);


                String gtitle = giftAttachment.getTitle();
                String gurl = giftAttachment.getImageUrl();
                String title = "";
                if (gurl != null) {
                    title = ResourceStrings.getStringByName(gurl, context);
                } else {
                    title = gtitle;
                }
                String giveButtonStr = context.getResources().getString(R.string.you_received_a_gift_click_to_give);

                String finalString = giveButtonStr + "  " +  title;

                SpannableString bookmarkString = new SpannableString(finalString);
                bookmarkString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, giveButtonStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_text_message.setText(bookmarkString);
                ImageEngines.getInstance().loadImage(context, giftAttachment.getGiftUrl(), iv_per_pic1);
                LinearLayout layout_per_pic = holder.findLinearLayout(R.id.layout_want_gift);
                layout_per_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolderEventListener != null) {
                            viewHolderEventListener.onViewEvent(holder, message, "wantGift");
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Replaces any earlier listener on the view. The event name is captured per bind, so a
     * recycled view always reports the name of the message it shows now.
     */
    public final void bindViewEvent(TextView tv_chat_msg, final MessageViewHolder holder, final IMMessage message, final String eventName) {
        tv_chat_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolderEventListener != null) {
                    viewHolderEventListener.onViewEvent(holder, message, eventName);
                }
            }
        });
    }

    /**
     * Rebinds every row, because avatars, peer names and the avatar-click targets are all read
     * from sessionInfo.
     */
    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        notifyDataSetChanged();
    }

    //设置头像点击事件
    public final void bindHeadClick(ImageView imageView, final MessageViewHolder holder, final IMMessage message, final String url, final MsgDirectionEnum direct, final String uid, final SeeUMessageBean bean) {
        // With no avatar view, nothing is attached. Every decision inside the listener is made at
        // click time, from the UserInfoManager and sessionInfo state of that moment, not from
        // their state at bind.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any NullPointerException in the branches, for example from a null peer info
                    // or a null account, is logged, and the click does nothing further.
                    try {
                        if (viewHolderEventListener != null) {


                            // A null direction forwards the URL and uid exactly as bindMessage
                            // passed them.
                            if (direct == null) {
                                viewHolderEventListener.onViewEventDetail(holder, message, "head", url, uid);
                                Log.d("==========", "direct == null");

                            } else if (direct == MsgDirectionEnum.In) {
                                Log.d("==========", "MsgDirectionEnum.In");


                                // && binds tighter than ||. The refresh path is taken when the
                                // user has a zero loginStatus and the peer is their own accountId, or
                                // when getVip() is 0 and the peer matches getSysId().
                                if (UserInfoManager.getInstance().getLoginResult() != null && UserInfoManager.getInstance().getLoginResult().loginStatus == 0 && sessionInfo.getPeerInfo().getAccount().equals(UserInfoManager.getInstance().getLoginResult().accid) || UserInfoManager.getInstance().getVip()==0&&sessionInfo.getPeerInfo().getAccount().equals( UserInfoManager.getInstance().getSysId())) {
                                    // The MobclickAgent event is sent on every matching click,
                                    // before the throttle check.
                                    Log.d("==========", "MsgDirectionEnum.In  1 ");
                                    MobclickAgent.onEvent(context,"FreeMessagePersonalClick");
                                    // The "11" report and onVipRequired run only when
                                    // Throttle.isFastClick(1000L) returns false.
                                    if (!Throttle.isFastClick(1000L)) {//检查点击时间间隔（防止多次点击）
                                        AnalyticsEvents.reportEvent("11");
                                        if (refreshListener != null) {
                                            refreshListener.onVipRequired();
                                        }
                                    }

                                } else if (bean != null && bean.msg != null) {
                                    Log.d("==========", "MsgDirectionEnum.In  2 type "+ bean.msg.type);

                                    if (bean.msg.type == 4) {
                                        Log.d("==========", "messageBean.msg.type == 4 " + bean.msg.type);

                                        if (sessionInfo.getPeerInfo() != null && sessionInfo.getPeerInfo().getAvatar() != null)
                                            viewHolderEventListener.onViewEventDetail(holder, message, "head", sessionInfo.getPeerInfo().getAvatar(), sessionInfo.getPeerInfo().getAccount());
                                    } else {

                                        Log.d("==========", "messageBean.msg.type == 3 或者 9" + bean.msg.type);
                                        viewHolderEventListener.onViewEventDetail(holder, message, "head", url, bean.msg.data.uid);
                                    }
                                } else {
                                    Log.d("==========", "MsgDirectionEnum.In  3 " );

                                    if (sessionInfo.getPeerInfo() != null && sessionInfo.getPeerInfo().getAvatar() != null)
                                        viewHolderEventListener.onViewEventDetail(holder, message, "head", sessionInfo.getPeerInfo().getAvatar(), null);
                                }




                            } else {
                                // Outgoing messages forward the user's own avatar with a null uid.
                                Log.d("==========", "MsgDirectionEnum.out 4 ");

                                if (sessionInfo.getPeerInfo() != null && sessionInfo.getUserInfo().getAvatar() != null)
                                    viewHolderEventListener.onViewEventDetail(holder, message, "head", sessionInfo.getUserInfo().getAvatar(), null);
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.d("=========", "  NullPointerException setHeadViewOnClick" + e);
                    }

                }
            });
        }

    }

    /**
     * The URL is empty for SDK image attachments and holds the parsed mediaUrl for codes 2097170
     * and 3145746.
     */
    public final void bindImageClick(ImageView imageView, final MessageViewHolder holder, final IMMessage message, final String url) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolderEventListener != null) {
                    viewHolderEventListener.onViewEventDetail(holder, message, "image", url, "");
                }
            }
        });
    }

    /**
     * Click closures read this field when the click happens, so setting the listener after rows
     * are bound still takes effect for clicks on them.
     */
    public void setViewEventListener(ViewHolderEventListener viewHolderEventListener) {
        this.viewHolderEventListener = viewHolderEventListener;
    }

    /**
     * Replaces the whole local extension with a single "messageTag" entry, so any other keys
     * already there are dropped. updateIMMessage persists the change through MsgService. The
     * bind-time checks only test whether the extension is null, so the value, 10005 or 10006, does
     * not change those checks.
     */
    public void setMessageTag(IMMessage imMessage, int msgOrder) {
        Map<String, Object> map = new HashMap();
        map.put("messageTag", msgOrder);
        imMessage.setLocalExtension(map);
        NIMClient.getService(MsgService.class).updateIMMessage(imMessage);

    }

    /**
     * Read at bind time for code 2097173. If the listener is set only after such a row has bound,
     * canSendGift is still true, and the call fires on a later bind instead.
     */
    public void setMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    /**
     * Read at bind time for codes 2097169 and 2097188.
     */
    public void setMessageActionListener(MessageActionListener messageActionListener) {
        this.messageActionListener = messageActionListener;
    }

    /**
     * Read at click time by the avatar-click branch that calls onVipRequired.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Read at click time by the row clicks of codes 2097176 and 2097177.
     */
    public void setMessageEventListener(MessageEventListener messageEventListener) {
        this.messageEventListener = messageEventListener;
    }



    public void setSimpleCallback(SimpleCallback simpleCallback) {

    }


    /**
     * Read at bind time for codes 2097174 and 2097185, whose gate flags are cleared only when this
     * listener is set.
     */
    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }


    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not reach it. A null argument simply empties the list, and every row is then rebound.
     */
    public void setPriceInfos(List<VipBean.DataBean.PriceInfoBean> priceInfos) {
        this.priceInfos.clear();
        if (null!=priceInfos){
            this.priceInfos.addAll(priceInfos);
        }
        notifyDataSetChanged();
    }
}
