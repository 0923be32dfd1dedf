// Stand-in for LoadSir's core.LoadService (com.kingja.loadsir, not served): the handle of one
// wrapped view. showCallback() shows that state's page over the target (SuccessCallback: the
// target itself); a tap on a page goes to the OnReloadListener unless the Callback keeps it.
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final LoadSir loadSir;
    private final View target;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(LoadSir loadSir, View target, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.target = target;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, lp);
        } else if (lp != null) {
            loadLayout.setLayoutParams(lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pages.put(SuccessCallback.class, target);
        if (loadSir.defaultCallback != null) showCallback(loadSir.defaultCallback);
    }

    /**
     * Works on the calling thread, while LoadSir posts the change to the main thread when it is
     * called from another thread.
     */
    public void showCallback(Class<? extends Callback> callbackClass) {
        View page = pages.get(callbackClass);
        if (page == null) {
            final Callback callback = find(callbackClass);
            page = LayoutInflater.from(target.getContext()).inflate(callback.onCreateView(), loadLayout, false);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!callback.onReloadEvent(v.getContext(), v) && onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            loadLayout.addView(page);
            pages.put(callbackClass, page);
        }
        for (View v : pages.values()) {
            v.setVisibility(v == page ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public View getLoadLayout() {
        return loadLayout;
    }

    private Callback find(Class<? extends Callback> callbackClass) {
        for (Callback callback : loadSir.callbacks) {
            if (callback.getClass() == callbackClass) return callback;
        }
        throw new IllegalArgumentException(callbackClass.getName() + " is not added to LoadSir");
    }
}
