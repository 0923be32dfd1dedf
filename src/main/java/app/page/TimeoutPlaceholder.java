/*
 * LoadSir state callback that shows the timeout layout. Its reload answer is not fixed: it depends
 * on a live network check made on each reload event.
 */
package app.page;

import android.content.Context;
import android.view.View;

import com.talvivel.lib_common.R;

import app.util3.NetworkUtil;
import com.kingja.loadsir.callback.Callback;

/**
 * TimeoutPlaceholder 用于显示网络超时布局。
 */
public class TimeoutPlaceholder extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_timeout; // 超时页面布局资源
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        // 网络不可用时返回 true
        return !NetworkUtil.isNetworkAvailable();
    }
}
