/*
 * Builds the gift panel's grid cells in code rather than from a layout, each with a 48dp picture
 * above the gift's price. selectedPosition is the one selected index, or -1 for none. A tap
 * selects the cell, redraws the grid so only that cell carries the pink frame, and hands the gift
 * to the listener. setData replaces the list and clears the selection.
 */
package app.emoji.support.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaza.emojilibrary.bean.GiftBean;

import java.util.ArrayList;
import java.util.List;

import image.loader.ImageLoader;

/**
 * The gift grid of the gift panel: each cell shows the gift's picture and price in diamonds. A tap
 * selects the gift (one at a time) and tells the listener.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {

    public interface OnGiftClickListener {
        void onGiftClick(GiftBean.DataBean.GiftInfoBean gift);
    }

    public final Context context;
    public final List<GiftBean.DataBean.GiftInfoBean> data = new ArrayList<>();
    /**
     * -1 means no gift is selected; only the row at this index draws the frame.
     */
    public int selectedPosition = -1;
    public OnGiftClickListener listener;

    public GiftAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GiftBean.DataBean.GiftInfoBean> gifts) {
        data.clear();
        if (gifts != null) {
            data.addAll(gifts);
        }
        // The old index would point at a different gift in the new list, so the selection is
        // cleared.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because both the previously framed cell and the new one must be
        // redrawn.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedPosition(-1);
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // The cell fills whatever slot the grid's layout manager gives it.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(parent.getContext());
        // Converts 48dp to pixels; at density 3.0 the picture is 144 by 144 px.
        int size = (int) (48 * density);
        cell.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView price = new TextView(parent.getContext());
        price.setTextColor(Color.WHITE);
        price.setGravity(Gravity.CENTER);
        cell.addView(price);
        return new Holder(cell, image, price);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final GiftBean.DataBean.GiftInfoBean gift = data.get(position);
        ImageLoader.getInstance().loadImage(holder.image, gift.cover);
        holder.price.setText(String.valueOf(gift.money));
        if (position == selectedPosition) {
            GradientDrawable frame = new GradientDrawable();
            // The stroke is 2dp, for example 6 px at density 3.0, and the corner radius is 8dp.
            frame.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), Color.parseColor("#FF4C8B"));
            frame.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            holder.itemView.setBackground(frame);
        } else {
            // Recycled holders may still carry the frame from an earlier selected row, so
            // unselected rows clear it explicitly.
            holder.itemView.setBackground(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time instead of using the bound value, which may be
                // stale after the list changes.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, for example while it
                // is being removed, so the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedPosition(pos);
                if (listener != null) {
                    // The listener receives the gift object itself, not its index.
                    listener.onGiftClick(data.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView price;

        public Holder(View itemView, ImageView image, TextView price) {
            super(itemView);
            this.image = image;
            this.price = price;
        }
    }
}
