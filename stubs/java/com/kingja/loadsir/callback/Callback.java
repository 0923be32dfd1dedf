// Stand-in for LoadSir's callback.Callback (com.kingja.loadsir, KingJA/LoadSir), which no registry
// serves: one state page (loading, empty, timeout ...) that a LoadService shows over its target.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    /** The state page's layout id. */
    public abstract int onCreateView();

    /** Called on a tap on the page; true keeps the tap from reaching the OnReloadListener. */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
