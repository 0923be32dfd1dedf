/*
 * Shows chat messages in a RecyclerView, with a layout chosen from each message's type.
 * getItemViewType turns that type into a layout resource id, onCreateViewHolder inflates that id
 * directly, and onBindViewHolder fills the row by the same type: 1 for emoji text bubbles, 2 for
 * an image with a caption, 3 for plain text. Avatars come from two URL fields that setAvatars
 * fills, picked per row by whether the sender is the logged-in account.
 */
package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.im.ManyPeopleVideoMessageBean;

import app.account.UserInfoManager;
import app.im.message.codes.RtmMessageCodes;
import app.util.ResourceStrings;
import image.loader.ImageLoader;

import java.util.List;

/**
 * The type Message adapter.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    public Context context;

    /**
     * Held by reference, not copied, so the owner can change this list and then notify the
     * adapter.
     */
    public List<ManyPeopleVideoMessageBean> messages;

    public LayoutInflater inflater;

    /**
     * Both URLs stay null until setAvatars runs, and rows bound before then read null here.
     */
    public String selfAvatar;
    public String otherAvatar;


    public MessageAdapter(Context context, List<ManyPeopleVideoMessageBean> messages) {
        // 初始化Adapter
        // 初始化本地数据
        // 初始化LayoutInflater
        this.messages = messages;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {

        ManyPeopleVideoMessageBean message = messages.get(position);

        // The switch uses the same type as getItemViewType, so each case finds the views of the
        // layout that was inflated for it.
        switch (RtmMessageCodes.getMessageType(message)) {
            case 2:
                // The description is looked up through ResourceStrings by name and shown after the
                // localised send label.
                String description = ResourceStrings.getStringByName(message.messageDescription, context);
                ImageView ivSenderAvatar = holder.itemView.findViewById(R.id.civ_user_avatar);
                ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
                ImageLoader.getInstance().loadCirclePlaceholder(ivImage, message.messageContent, 2131231676);

                TextView tVMessage = holder.itemView.findViewById(R.id.tv_message);
                tVMessage.setText(context.getResources().getString(R.string.send) + " " + description);
                // userId must be non-null because equals is called on it; a match with the current
                // account id picks the self avatar.
                if (message.userId.equals(UserInfoManager.getInstance().getAccid())) {
                    ImageLoader.getInstance().loadCirclePlaceholder(ivSenderAvatar, selfAvatar, R.mipmap.default_avatar);
                } else {
                    ImageLoader.getInstance().loadCirclePlaceholder(ivSenderAvatar, otherAvatar, R.mipmap.default_avatar);
                }
                break;
            case 1:
                ImageView ivAvatar = holder.itemView.findViewById(R.id.civ_user_avatar);
                TextView tvMessage = holder.itemView.findViewById(R.id.tv_message);
                if (message.userId.equals(UserInfoManager.getInstance().getAccid())) {
                    // Both branches build the same emoji text; they differ only in bubble
                    // background and avatar URL.
                    tvMessage.setText(emoji.EmojiUtil.buildEmojiText(context, message.messageContent, tvMessage.getTextSize()));
                    tvMessage.setBackgroundResource(R.drawable.bg_left_chat);
                    ImageLoader.getInstance().loadCirclePlaceholder(ivAvatar, selfAvatar, R.mipmap.default_avatar);
                } else {
                    tvMessage.setText(emoji.EmojiUtil.buildEmojiText(context, message.messageContent, tvMessage.getTextSize()));
                    tvMessage.setBackgroundResource(R.drawable.bg_left_chat2);
                    ImageLoader.getInstance().loadCirclePlaceholder(ivAvatar, otherAvatar, R.mipmap.default_avatar);
                }
                break;
            // Type 3 shows the raw content with no emoji handling and no avatar.
            case 3:
                ((TextView) holder.itemView.findViewById(R.id.tv_message)).setText(message.messageContent);
                break;
            // Any other type leaves the inflated layout as it is.
            default:
                break;
        }

    }

    /**
     * Inflates the layout whose resource id is given as the view type.
     *
     * @param parent the parent
     * @return the view holder
     */
    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        return new MessageViewHolder(context, view);
    }


    /**
     * Sets the avatar URLs of the other user and of the current user.
     *
     * @param userAvatar
     * @param selfAvatar
     */
    public void setAvatars(String userAvatar, String selfAvatar) {
        // Rows already on screen keep their old avatars until they are bound again, for example
        // after notifyDataSetChanged.
        this.otherAvatar = userAvatar;
        this.selfAvatar = selfAvatar;
    }



    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a layout resource id rather than a small index, and onCreateViewHolder relies on
        // that when it inflates viewType.
        return RtmMessageCodes.getLayoutResByStatus(RtmMessageCodes.getMessageType(messages.get(position)));
    }
}
