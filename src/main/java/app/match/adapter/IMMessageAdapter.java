/*
 * Renders a chat message list in which both the layout and the text of each row come from a
 * numeric type that MessageTypeMapper computes. getItemViewType turns that type into a layout
 * resource id, and onCreateViewHolder inflates that id directly. Binding first loads either the
 * peer's avatar or the user's own, based on message direction. It then fills the text by type:
 * plain content, content parsed from the JSON attachment, or a fixed label. One attachment type
 * also wires up a like/dislike layout, whose choices are forwarded to the optional
 * MessageActionListener.
 */
package app.match.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.ralvadex.seeuchat.widget.match.MatchSuccessSelectLikeLayout;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.adapter.MessageViewHolder;
import app.chat.message.SessionInfo;
import app.match.message.MessageTypeMapper;
import emoji.EmojiUtil;
import image.loader.ImageLoader;

import java.util.List;

public class IMMessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private List<IMMessage> messages;
    private Context context;
    private LayoutInflater inflater;

    private String peerAvatarUrl; // 好友头像
    private String selfAvatarUrl; // 自己头像

    /**
     * The two avatar URLs stay fixed for the adapter's lifetime. Incoming messages use the peer
     * URL and every other message uses the self URL.
     */
    public IMMessageAdapter(Context context, List<IMMessage> messages, SessionInfo sessionInfo, String peerAvatarUrl, String selfAvatarUrl) {
        this.messages = messages;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        //设置头像
        this.peerAvatarUrl = peerAvatarUrl;

        this.selfAvatarUrl = selfAvatarUrl;
    }


    /**
     * Callbacks raised during binding. The like and dislike methods pass on
     * MatchSuccessSelectLikeLayout's arguments unchanged. onContentRendered fires only after
     * non-empty attachment content has been shown.
     */
    public interface MessageActionListener {
        void onSelectLike(String color, int position, int index1, int type, String questionId);

        void onSelectDislike(String color, int position, int index1, int type, String questionId);

        void onContentRendered();
    }

    private MessageActionListener actionListener;

    public void setActionListener(MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated as-is.
        // The view takes the parent's layout params but is not attached to the parent.
        View view = inflater.inflate(viewType, parent, false);
        return new MessageViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {

        IMMessage message =  messages.get(position);

        int messageType = MessageTypeMapper.getMessageType(message);
        // The avatar view is optional in a layout. Every branch below uses respond_content without
        // a null check, so each layout that reaches a setText must contain that view.
        ImageView imageView = holder.findImageView(R.id.item_message_head);
        //文本消息
        TextView textMessage = holder.findTextView(R.id.respond_content);
        if (imageView != null) {
            // Direction In means the message came from the peer, so the peer URL is shown. Any
            // other direction shows the user's own avatar.
            if (message.getDirect()==MsgDirectionEnum.In){
                //加载好友的头像
                ImageLoader.getInstance().loadCirclePlaceholder(imageView, peerAvatarUrl, R.mipmap.head_img_big);
            }else {
                //加载自己的头像
                ImageLoader.getInstance().loadCirclePlaceholder(imageView, selfAvatarUrl, R.mipmap.head_img_big);
            }

        }
        Log.d("TTT", " msgViewType " + messageType+" 消息内容 "+ message.getContent()+ " 消息类型 "+ message.getMsgType());
        Log.d("TTT"," AttachStr "+ message.getAttachStr());
        switch (messageType) {
            case 10001:
            // For these types, the attachment string is parsed into SeeUMessageBean and
            // msg.data.content is shown with emoji rendering. The text is set and the listener
            // told only when that content is non-null and non-empty.
            case 3145745: {
                //解析附件中的消息内容
                SeeUMessageBean seeUMessageBean = com.alibaba.fastjson.JSON.parseObject(message.getAttachStr(), SeeUMessageBean.class);
                String content = seeUMessageBean.msg.data.content;
                if (content != null && !content.equals("")) {
                    textMessage.setText(EmojiUtil.buildEmojiText(context, seeUMessageBean.msg.data.content, textMessage.getTextSize()));
                    if (actionListener != null) {
                        actionListener.onContentRendered(); // 内容渲染完成后回调
                    }
                }
                break;
            }
            // The raw content is shown without emoji conversion.
            case 20011:
                textMessage.setText(message.getContent());
                break;
            case 131072:
            case 131080:
            case 196608:
            case 196616:  // 文本消息
               // Null or empty content returns without setting any text.
               if (message.getContent()==null||message.getContent().isEmpty()){
                   return;
               }
                textMessage.setText(EmojiUtil.buildEmojiText(context, message.getContent(), textMessage.getTextSize()));
                break;
            // These cases and the ones below show a fixed label in place of content, so media,
            // gift and call messages appear as short text.
            case 131073:
            case 196609:  // 图片消息
                textMessage.setText("图片消息");
                break;
            case 131074:
            case 196610:  // 音频消息
                textMessage.setText("音频消息");
                break;
            case 131077:
            case 196613:  // 礼物消息
                textMessage.setText("礼物消息");
                break;
            case 131078:
            case 196614:
                textMessage.setText("语音通话消息");
                break;
            case 131079:
            case 196615:  // 视频通话消息
                textMessage.setText("视频通话消息");
                break;
            case 196624:
            case 2097168:  // 索礼消息
                textMessage.setText("索要礼物消息");
                break;
            // The attachment carries both the text and the data for the like layout. After a
            // choice is forwarded, the layout is hidden. Both steps happen only when a listener is
            // set.
            case 2097169: {
                //解析消息内容
                SeeUMessageBean messageBean = com.alibaba.fastjson.JSON.parseObject(message.getAttachStr(), SeeUMessageBean.class);

                textMessage.setText(messageBean.msg.data.content);
                //设置点赞组件
                MatchSuccessSelectLikeLayout matchSuccessSelectLikeLayout = holder.itemView.findViewById(R.id.select_like_layout);
                matchSuccessSelectLikeLayout.setData(messageBean.msg.data);
                // A new listener is set on every bind. It captures this row's layout, so a choice
                // hides the layout of the row it was made in.
                matchSuccessSelectLikeLayout.setOnSelectListener(new MatchSuccessSelectLikeLayout.SelectLikeListener() {
                    //喜欢
                    @Override
                    public void onLike(String color, int position, int index1, int type, String questionId) {
                        if (actionListener!= null){
                        actionListener.onSelectLike(color,position,index1,type,questionId);
                        matchSuccessSelectLikeLayout.setVisibility(View.GONE);}
                    }

                    //不喜欢
                    @Override
                    public void onNoLike(String color, int position, int index1, int type, String questionId) {
                        if (actionListener!=null){
                        actionListener.onSelectDislike(color,position,index1,type,questionId);
                        matchSuccessSelectLikeLayout.setVisibility(View.GONE);}
                    }
                });
                break;
            }
            case 2097170:
            case 3145746:  // 服务端发送的图片消息
                textMessage.setText("接收服务端发送的图片消息");
                break;
            case 2097172:
            case 3145748:  // 服务器视频消息
                textMessage.setText("服务器视频消息");
                break;
            case 2097173:  // 语音通话消息
                textMessage.setText("接收服务端发送的语音通话消息");
                break;
            case 2097174:  // 视频通话消息
                textMessage.setText("接收服务端发送的视频通话消息");
                break;
            case 2097175:
            case 3145751:  // SayHi消息
                textMessage.setText("接收服务端发送的SayHi消息");
                break;
            case 2097176:  // 系统Like消息
                textMessage.setText("接收服务端发送的系统Like消息");
                break;
            case 2097177:  // 系统访客消息
                textMessage.setText("接收服务端发送的系统访客消息");
                break;
            case 2097184:
            case 2097186:  // 系统欢迎新用户消息
                textMessage.setText("接收服务端发送的系统欢迎新用户消息");
                break;
            case 2097185:  // free视频通话消息
                textMessage.setText("接收服务端发送的free视频通话消息");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    /**
     * Returns a layout resource id, not a small index. Each distinct layout therefore gets its own
     * recycling pool, and onCreateViewHolder can inflate the id directly.
     */
    @Override
    public int getItemViewType(int position) {
        return MessageTypeMapper.getMessageLayoutRes(MessageTypeMapper.getMessageType(messages.get(position)));
    }


}
