/*
 * LoadSir state callback for the new empty layout; its onReloadEvent returns true unconditionally,
 * the same as the other fixed placeholders.
 */
package app.page;

import android.content.Context;
import android.view.View;

import com.talvivel.lib_common.R;
import com.kingja.loadsir.callback.Callback;

/**
 * NewEmptyPlaceholder 用于显示新版空状态布局。
 */
public class NewEmptyPlaceholder extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_new_empty; // 新版空状态布局资源
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
