/*
 * Reports whether the device has a usable network by asking ConnectivityManager, through the
 * app-wide context, for its active NetworkInfo. Having no active network counts as unavailable.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.device.context.AppContextHolder;

public class NetworkUtil {

    /**
     * 检查网络连接是否可用
     *
     * @return 返回网络连接是否可用，true表示可用，false表示不可用
     */
    public static boolean isNetworkAvailable() {
        // 通过上下文获取 ConnectivityManager
        ConnectivityManager connectivityManager =
                (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取活动网络的信息
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // 返回网络信息是否存在并且是否可用
        return null != activeNetworkInfo && activeNetworkInfo.isAvailable();
    }
}
