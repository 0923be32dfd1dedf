/*
 * A scroll listener calls loadMore when an upward scroll reaches the top, and loadMore's flag lets
 * the listener run once until stopLoading clears it. setAdapter wraps any adapter in
 * HeaderAdapter. That wrapper puts a ProgressBar at position 0, whose visibility follows the flag,
 * and passes every other position to the inner adapter unchanged.
 */
package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat's message list: a vertical list that asks for older messages when the user scrolls to
 * its top. One request runs at a time; stopLoading() allows the next. Row 0 is the loading header,
 * so the message adapter is bound with list positions (message i at i + 1), as it expects.
 */
public class MsgRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onLoadMore();
    }

    public LoadingListener loadingListener;
    /**
     * True from loadMore until stopLoading; top hits in between are ignored.
     */
    public boolean loading;

    public MsgRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MsgRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy < 0 is an upward scroll, and canScrollVertically(-1) false means the top is
                // reached. A list too short to scroll never reports dy < 0, so it needs loadMore
                // called directly.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * Set by HeaderAdapter when the header row is created and null until then, which is why
     * showHeader checks it.
     */
    public ProgressBar loadingHeader;

    public void loadMore() {
        if (!loading && loadingListener != null) {
            loading = true;
            // The header is shown before the callback, which may call stopLoading at once and hide
            // it again.
            showHeader();
            loadingListener.onLoadMore();
        }
    }

    public void stopLoading() {
        loading = false;
        showHeader();
    }

    private void showHeader() {
        if (loadingHeader != null) {
            loadingHeader.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the list unwrapped; every other call builds a new wrapper.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    /** The given adapter behind one header row; positions and change notices pass through as they are. */
    class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * The header's view type; the inner adapter must not use this value for its own rows.
         */
        static final int HEADER_TYPE = Integer.MIN_VALUE;
        final Adapter inner;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            // Change ranges keep their start unchanged, matching the unshifted positions used when
            // binding. A move falls back to a full refresh.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra row for the header; for example, 20 inner items give 21 rows.
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? HEADER_TYPE : inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != HEADER_TYPE) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            // Each new header replaces loadingHeader, so showHeader acts on the latest one.
            loadingHeader = new ProgressBar(parent.getContext());
            // Applies the current flag, so a header created during a load shows at once.
            showHeader();
            return new ViewHolder(loadingHeader) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position 0 is the header and needs no binding. Any other position goes to the inner
            // adapter unshifted.
            if (position > 0) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
