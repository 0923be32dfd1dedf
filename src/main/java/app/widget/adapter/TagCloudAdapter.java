package app.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The views of a TagCloudView (the match page's avatar ball). decorateView is called on every
 * frame with the view's depth, 0 at the back to 1 at the front; notifyDataSetChanged rebuilds the
 * ball.
 */
public abstract class TagCloudAdapter {

    public interface OnDataSetChangeListener {
        void onChange();
    }

    public OnDataSetChangeListener onDataSetChangeListener;

    public abstract int getItemCount();

    public abstract View createView(Context context, int position, ViewGroup parent);

    public abstract void decorateView(View view, int position, float offset);

    public abstract int getItemViewType(int position);

    /**
     * Only one listener is kept, and a second call replaces the first.
     */
    public final void setOnDataSetChangeListener(OnDataSetChangeListener listener) {
        this.onDataSetChangeListener = listener;
    }

    /**
     * Does nothing while no listener is set, so a change made before the ball has registered
     * rebuilds nothing.
     */
    public final void notifyDataSetChanged() {
        if (onDataSetChangeListener != null) {
            onDataSetChangeListener.onChange();
        }
    }
}
