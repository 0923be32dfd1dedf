package com.ralvadex.seeuchat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat's message list: a vertical list that asks for older messages when the user scrolls to
 * its top. One request runs at a time; stopLoading() allows the next.
 */
public class MsgRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onLoadMore();
    }

    public LoadingListener loadingListener;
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
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void loadMore() {
        if (!loading && loadingListener != null) {
            loading = true;
            loadingListener.onLoadMore();
        }
    }

    public void stopLoading() {
        loading = false;
    }
}
