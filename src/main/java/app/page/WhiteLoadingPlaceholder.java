/*
 * LoadSir state callback that inflates the white loading layout and returns true from
 * onReloadEvent for every reload.
 */
package app.page;

import android.content.Context;
import android.view.View;

import com.talvivel.lib_common.R;
import com.kingja.loadsir.callback.Callback;

public class WhiteLoadingPlaceholder extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_white_loading;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
