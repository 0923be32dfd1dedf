/*
 * Returns a device key taken from the MAC address. It falls back to the Android ID, and then to a
 * generated unique device id, whenever the earlier source is empty.
 */
package app.util3;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;

public class UserKeyResolver {

    /**
     * 获取用户的唯一标识（key）。
     * 依次尝试三个来源，返回第一个非空的结果。
     *
     * @return 用户的唯一标识
     */
    public static String getUserKey() {
        String key = DeviceUtils.getMacAddress();
        // 第一个来源为空时尝试第二个
        if (TextUtils.isEmpty(key)) {
            key = DeviceUtils.getAndroidID();
            // 仍为空时使用第三个
            if (TextUtils.isEmpty(key)) {
                key = DeviceUtils.getUniqueDeviceId();
            }
        }
        return key;
    }
}
