/*
 * Row holder that caches child views by id. Its typed helpers for text, images, layouts and
 * visibility each search the row's view tree only once per id.
 */
package app.chat.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 基础Item  ViewHolder
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public SparseArray<View> views;


    public MessageViewHolder(Context context, View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.views = new SparseArray();
    }


    public void setVisible(int viewId, boolean visibility) {
        // false means GONE, so the view also gives up its space in the layout.
        getView(viewId).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    public TextView findTextView(int viewId) {
        TextView tv = getView(viewId);
        return tv;
    }


    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }


    public ImageView findImageView(int viewId) {
        ImageView imageview = getView(viewId);
        return imageview;
    }

    public LinearLayout findLinearLayout(int viewId) {
        LinearLayout linearLayout = getView(viewId);
        return linearLayout;
    }

    public RelativeLayout findRelativeLayout(int viewId) {
        RelativeLayout rl = getView(viewId);
        return rl;
    }



    /**
     * The first call for an id runs findViewById and stores the result, and later calls return the
     * stored view. A null result is stored too, but null reads as a miss, so the search repeats.
     * The cast is unchecked, so a wrong target type fails with ClassCastException in the caller.
     */
    public final <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }
}
