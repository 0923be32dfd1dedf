package app.page;

import android.content.Context;
import android.view.View;

import com.talvivel.lib_common.R;

import app.util3.NetworkUtil;

/**
 * TimeoutPlaceholder 用于显示网络超时布局。
 */
public class TimeoutPlaceholder extends f.s.a.b.a {

    @Override
    public int k() {
        return R.layout.layout_timeout; // 超时页面布局资源
    }

    @Override
    public boolean m(Context context, View view) {
        // 网络不可用时返回 true
        return !NetworkUtil.isNetworkAvailable();
    }
}
