package app.page;

import android.content.Context;
import android.view.View;

import com.talvivel.lib_common.R;

public class WhiteLoadingPlaceholder extends f.s.a.b.a {

    @Override
    public int k() {
        return R.layout.layout_white_loading;
    }

    @Override
    public boolean m(Context context, View view) {
        return true;
    }
}
