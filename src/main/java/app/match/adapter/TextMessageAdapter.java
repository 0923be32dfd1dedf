/*
 * Renders a list of tag strings as chat rows. The layout and the text suffix both come from a type
 * that MessageTypeMapper reads from each string. Every row loads the same avatar URL.
 * getItemViewType's value is inflated as a layout resource in onCreateViewHolder, so
 * getMessageIconRes must return a layout id.
 */
package app.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.seeuchat.R;

import app.chat.adapter.MessageViewHolder;
import app.match.message.MessageTypeMapper;
import image.loader.ImageLoader;

import java.util.List;

public class TextMessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    private List<String> items;
    private Context context;
    private LayoutInflater inflater;
    private final String imageUrl;

    public TextMessageAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The avatar URL is set once here and shared by all rows.
        imageUrl="http://203.0.113.10:8080/profile/upload/84a5f16b-ecaa-4a6b-acf6-143195ff1dfe/india/india6level/08/photo2.png";
    }


    /**
     * setItemListener stores nothing, so onSelected is never called.
     */
    public interface ItemActionListener {
        void onSelected(int index);
    }


    public void setItemListener(ItemActionListener listener) {
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the resource id returned by getItemViewType and is inflated directly, with
        // the parent's layout params and without attaching.
        View view = inflater.inflate(viewType, parent, false);
        return new MessageViewHolder(context, view);
    }


    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Type 1 appends "-MY_MSG", type 2 appends "-HIS_MSG" and type 0 shows the string
        // unchanged. For example, "hi" of type 1 shows "hi-MY_MSG". Any other type sets no text.
        int messageType = MessageTypeMapper.getMessageTypeFromTag(items.get(position));
        ImageView imageView = holder.itemView.findViewById(R.id.item_message_head);
        // Layouts without the avatar view skip image loading.
        if (imageView != null) {
            ImageLoader.getInstance().loadCirclePlaceholder(imageView, imageUrl, R.mipmap.head_img_big);
        }
        switch (messageType) {
            case 1: {
                TextView textView = holder.itemView.findViewById(R.id.respond_content);
                textView.setText(items.get(position) + "-MY_MSG");
            }
            break;

            case 2: {
                TextView textView = holder.itemView.findViewById(R.id.respond_content);
                textView.setText(items.get(position) + "-HIS_MSG");


            }
            break;
            case 0: {
                TextView textView = holder.itemView.findViewById(R.id.respond_content);
                textView.setText(items.get(position));
                break;

            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Returns a resource id, not a small index. onCreateViewHolder receives it as viewType and
     * inflates it.
     */
    @Override
    public int getItemViewType(int position) {
        return MessageTypeMapper.getMessageIconRes(MessageTypeMapper.getMessageTypeFromTag(items.get(position)));
    }


}
