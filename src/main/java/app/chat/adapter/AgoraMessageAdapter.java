/*
 * Shows a chat conversation in a RecyclerView, one row per RTM message, with the row layout and
 * binding both chosen from the message type that RtmMessageCodes derives. getItemViewType turns
 * that type into a layout resource id, onCreateViewHolder inflates that id directly, and
 * onBindViewHolder fills the row from the message text, which it parses as a JSON string map. Type
 * 1 rows show emoji-rendered text in a left or right bubble, and type 2 rows show a gift image
 * with a label. The avatar URLs are shared fields read on every bind, so setAvatars should run
 * before rows are bound.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.AgoraMessageBean;

import app.im.message.codes.RtmMessageCodes;
import emoji.EmojiUtil;
import app.image.circle.CircleCrop;
import image.loader.ImageLoader;
import app.util.ResourceStrings;

import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;

public class AgoraMessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    public List<AgoraMessageBean> messages;
    public Context context;
    public LayoutInflater inflater;
    public String peerAvatar;
    public String selfAvatar;
    /**
     * The list reference is kept as given, so later changes to it are what getItemCount and
     * binding see once the adapter is notified.
     */
    public AgoraMessageAdapter(Context context, List<AgoraMessageBean> messages) {
        this.messages = messages;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        RtmMessage rtmMessage = messages.get(position).getMessage();
        AgoraMessageBean messageBean = messages.get(position);
        // This is the same type computation getItemViewType used, so the branch taken here matches
        // the layout that was inflated for this row.
        int messageType = RtmMessageCodes.getRtmMessageType(rtmMessage);
        // Both branches read fields from this map: "messageContent" holds the text or the gift
        // image URL, and "messageDescription" holds a string resource name.
        Map<String,String> map = JSON.parseObject(rtmMessage.getText(), Map.class);
        RequestOptions maskOptionUser = new RequestOptions()
                .centerCrop();
        RequestOptions cropTransform = RequestOptions.bitmapTransform(new CircleCrop(1.0F,
                context.getResources().getColor(R.color._eeeeee))).diskCacheStrategy(DiskCacheStrategy.DATA);

        // Type 0 and any other value leave the row as inflated, with nothing bound.
        switch (messageType) {
            //纯文本
            case 1:
                // Views are looked up by id on each bind, so the type 1 layout must contain
                // ltv_msg_text and iv_head.
                TextView tv = holder.itemView.findViewById(R.id.ltv_msg_text);
                ImageView avatar = holder.itemView.findViewById(R.id.iv_head);
                // isBeSelf decides both the bubble drawable (chat_bg_to for own messages,
                // chat_bg_from for the peer's) and which avatar field is loaded.
                if (messageBean.isBeSelf()) {
                    tv.setText(EmojiUtil.buildEmojiText(context, map.get("messageContent"), tv.getTextSize()));
                    tv.setBackgroundResource(R.drawable.chat_bg_to);
                    ImageLoader.getInstance().loadCirclePlaceholder(avatar,selfAvatar,R.mipmap.ic_chat_head);

                } else {
                    tv.setText(EmojiUtil.buildEmojiText(context, map.get("messageContent"), tv.getTextSize()));
                    tv.setBackgroundResource(R.drawable.chat_bg_from);
                    ImageLoader.getInstance().loadCirclePlaceholder(avatar,peerAvatar,R.mipmap.ic_chat_head);
                }
                break;
            //自定义礼物类型
            case 2:

                String title = map.get("messageDescription");
               // The description is treated as the name of a string resource and resolved to its
               // localized text for the label.
               String ids = ResourceStrings.getStringByName(title, context);
                ImageView header = holder.itemView.findViewById(R.id.iv_head);
                ImageView gift = holder.itemView.findViewById(R.id.ifv_message_gift);
                // The gift picture comes from the URL in messageContent, with icon_minhua as its
                // placeholder.
                ImageLoader.getInstance().loadCirclePlaceholder(gift, map.get("messageContent"), R.drawable.icon_minhua);
                TextView tv_title = holder.itemView.findViewById(R.id.ltv_msg_text);

                // The label is the gift-sent string, a space, then the resolved gift name.
                tv_title.setText(context.getResources().getString(R.string.type_text_gift_sent)+ " " + ids);

                if (messageBean.isBeSelf()) {
                    ImageLoader.getInstance().loadCirclePlaceholder(header,selfAvatar,R.mipmap.ic_chat_head);
                } else {
                    ImageLoader.getInstance().loadCirclePlaceholder(header,peerAvatar,R.mipmap.ic_chat_head);
                }
                break;
            case 0:
                break;
        }

    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id here, not a small index. Passing the parent with
        // attachToRoot false keeps the layout's params while leaving attachment to the
        // RecyclerView.
        View view = inflater.inflate(viewType,parent,false);
        return new MessageViewHolder(context,view);
    }

    /**
     * Rows already on screen keep their old avatars until they are bound again, so the adapter
     * must be notified after this call.
     */
    public void setAvatars(String peerAvatar, String selfAvatar){
        this.peerAvatar = peerAvatar;
        this.selfAvatar = selfAvatar;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return RtmMessageCodes.getLayoutResByCall(
                RtmMessageCodes.getRtmMessageType(messages.get(position).getMessage()));
    }

}
