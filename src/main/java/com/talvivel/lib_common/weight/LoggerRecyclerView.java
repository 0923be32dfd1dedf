/*
 * Shows a vertical list of chat-style log messages and highlights one row. The nested adapter
 * builds rows from the public items list through ChatViewHolder. The holder picks a plain or light
 * background by message side, and by whether the row's position equals currentPosition.
 * SpaceDecoration pads each row by the spacing field, which is read from a dimension resource
 * during init. When scrollTracking is on, a scroll listener moves currentPosition to the first
 * visible row and asks the adapter to redraw both the old and the new highlighted rows.
 */
package com.talvivel.lib_common.weight;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvivel.lib_common.R;

import java.util.ArrayList;
import java.util.List;

public class LoggerRecyclerView extends RecyclerView {

    public enum ChatSide {SELF, OTHER_SIDE}

    /**
     * Inner, not static, so bind can read the enclosing view's currentPosition.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout background;
        public TextView text;

        public ChatViewHolder(View itemView) {
            super(itemView);
            this.background = (LinearLayout) itemView.findViewById(R.id.log_back);
            this.text = (TextView) itemView.findViewById(R.id.log_text);
        }

        /**
         * Picks one of four drawables: side chooses the self or other artwork, and position ==
         * currentPosition chooses the light variant. With currentPosition 3, row 3 of a SELF
         * message gets log_back_self_light and row 4 gets log_back_self. message.side must be set,
         * since a switch on a null enum throws NullPointerException.
         */
        public void bind(ChatMessage message, int position) {
            int back = -1;

            switch (message.side) {
                case SELF:
                    if (position == currentPosition) {
                        back = R.drawable.log_back_self_light;
                    } else {
                        back = R.drawable.log_back_self;

                    }
                    break;
                case OTHER_SIDE:
                    if (position == currentPosition) {
                        back = R.drawable.log_back_other_light;
                    } else {
                        back = R.drawable.log_back_other;

                    }
                    break;
            }
            background.setBackgroundResource(back);
            text.setText(message.text);
        }
    }

    public static class ChatMessage {
        public ChatSide side;
        public String text;
    }

    /**
     * Reads spacing on every call rather than copying it, so the value set later in setLayout
     * applies. Top and bottom both get it, so two neighbouring rows sit twice spacing apart.
     */
    public class SpaceDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, State state) {
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }

    /**
     * Reads items directly and never notifies itself, so callers changing items must call a notify
     * method on it for the list to redraw.
     */
    public class ChatAdapter extends Adapter<ChatViewHolder> {

        @Override
        public void onBindViewHolder(ChatViewHolder holder, int position) {
            holder.bind(items.get(position), position);
        }

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.log_item_layout, parent, false);
            ChatViewHolder viewHolder = new ChatViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public ChatAdapter adapter = new ChatAdapter();
    public SpaceDecoration spaceDecoration = new SpaceDecoration();

    /**
     * Backing data for the adapter, in display order: list index i is row i.
     */
    public List<ChatMessage> items = new ArrayList<ChatMessage>();

    public LayoutInflater inflater;

    public int spacing = 0;

    public LinearLayoutManager layoutManager;

    /**
     * False by default, so the highlight follows scrolling only once a caller sets this to true.
     */
    public boolean scrollTracking;
    /**
     * Both start at 10, so before tracking starts the row at position 10 is drawn highlighted. The
     * first tracked scroll that lands elsewhere redraws row 10 and the new row.
     */
    public int currentPosition = 10;

    public int previousPosition = 10;


    /**
     * Construct a LoggerRecyclerView with this context and no defined attribute set.
     */
    public LoggerRecyclerView(Context context) {
        super(context);
        // adapter and spaceDecoration are field initializers, which run after super and before
        // this body, so init sees them non-null.
        init(context);
    }

    /**
     * Construct a LoggerRecyclerView with this context and a given attribute set.
     */
    public LoggerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Construct a LoggerRecyclerView with this context, a given attribute set and a default style attribute.
     */
    public LoggerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Wires up the inflater, adapter and layout. Every constructor calls it once, and inflater
     * must be set before the adapter creates any row.
     */
    public final void init(Context context) {
//		init with context
        inflater = LayoutInflater.from(context);
        setAdapter(adapter);
        setLayout(context);
    }

    private void setLayout(Context context) {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        // The decoration is added while spacing is still 0; it picks up the value read on the next
        // line because it reads the field each time offsets are requested.
        addItemDecoration(spaceDecoration);
        spacing = readSpacing(context);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Tracks only when enabled and when the manager can report its first visible row.
                if (scrollTracking && layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                    currentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Redraws only when the first visible row changes. Both rows are notified so
                    // the old one loses its light background and the new one gains it; scrolling
                    // from first row 4 to 5 rebinds rows 4 and 5.
                    if (previousPosition != currentPosition) {
                        adapter.notifyItemChanged(previousPosition);
                        adapter.notifyItemChanged(currentPosition);
                        previousPosition = currentPosition;
                    }
                }
            }
        });
    }

    /**
     * getDimension returns pixels as a float, and the cast truncates it to an int.
     */
    public final int readSpacing(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_5);
    }

    /**
     * Returns the adapter with its concrete type.
     */
    @Override
    public ChatAdapter getAdapter() {
        return adapter;

    }
}
