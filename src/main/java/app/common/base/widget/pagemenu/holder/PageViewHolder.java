package app.common.base.widget.pagemenu.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item of a paged menu: finds its views once (init) and fills them for each item (bind).
 */
public abstract class PageViewHolder<T> extends RecyclerView.ViewHolder {

    public PageViewHolder(View itemView) {
        super(itemView);
        // init runs inside the super constructor, before the subclass's field initializers; a
        // field given an initializer is reset after init assigns it.
        init(itemView);
    }

    public abstract void init(View view);

    /**
     * position is the item's index in the whole list; pageSize the number of items on its page.
     */
    public abstract void bind(RecyclerView.ViewHolder holder, T item, int position, int pageSize);
}
