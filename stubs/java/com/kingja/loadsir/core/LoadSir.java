// Stand-in for LoadSir's core.LoadSir (com.kingja.loadsir, KingJA/LoadSir), which no registry
// serves: the app-wide set of state pages and the default one, and register() to wrap a view.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static volatile LoadSir defaultLoadSir;
    final List<Callback> callbacks = new ArrayList<>();
    Class<? extends Callback> defaultCallback;

    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) defaultLoadSir = new LoadSir();
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** Puts a LoadLayout in the target view's place (holding the view) and shows the default page. */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        // Only a View target works here, others throw ClassCastException; LoadSir also accepts an
        // Activity.
        return new LoadService(this, (View) target, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            LoadSir loadSir = getDefault();
            loadSir.callbacks.clear();
            loadSir.callbacks.addAll(callbacks);
            loadSir.defaultCallback = defaultCallback;
        }
    }
}
