package app.common.base.widget.pagemenu.holder;

import android.view.View;

/**
 * Gives the item layout of a paged menu and wraps each inflated item in a holder.
 */
public interface PageAdapterFactory {

    int getLayoutId();

    /**
     * Called once for each item view inflated from getLayoutId's layout.
     */
    PageViewHolder createHolder(View itemView);
}
