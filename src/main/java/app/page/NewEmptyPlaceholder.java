package app.page;

import android.content.Context;
import android.view.View;

import com.talvivel.lib_common.R;

/**
 * NewEmptyPlaceholder 用于显示新版空状态布局。
 */
public class NewEmptyPlaceholder extends f.s.a.b.a {

    @Override
    public int k() {
        return R.layout.layout_new_empty; // 新版空状态布局资源
    }

    @Override
    public boolean m(Context context, View view) {
        return true;
    }
}
