/*
 * Maps a preset avatar slot to either a remote image URL or a bundled drawable id. Both methods
 * switch on index 0 to 4, then on kind: 1 picks the first option of each pair, and any other
 * value, such as 0, 2 or -1, picks the second. Indexes outside 0 to 4 get null from getAvatarUrl
 * and 0 from getAvatarDrawable, so callers must check for those values before use.
 */
package app.util3;

import android.util.Log;

import com.talvivel.lib_common.R;

public class AvatarResources {

    /**
     * 获取头像的 URL
     *
     * @param kind   性别类型（1 为男，其余为女）
     * @param index  头像的索引
     * @return 头像 URL，若无对应头像则返回 null
     */
    public static String getAvatarUrl(int kind, int index) {
        switch (index) {
            case 0:
                return kind == 1 ? "https://nim-nosdn.netease.im/MjE4NjkxNzA=/bmltYV8zMzc1ODg1NTkwN18xNjMxMTc4MzU0MzUwXzBlMjYwYWE4LWNiM2QtNGM2OC05MTE2LTk3ZGRhNDUwNDc1NA=="
                        : "https://nim-nosdn.netease.im/MjE4NjkxNzA=/bmltYV8zMzc1ODg1NTkwN18xNjMxMTc4MzU0MzUwXzdlMjU5YTEwLWFiNjEtNDVjOS1iNmNlLWZjNDY4ZjVmNmJmNg==";
            case 1:
                return kind == 1 ? "https://nim-nosdn.netease.im/MjE4NjkxNzA=/bmltYV8zMzc1ODg1NTkwN18xNjMxMTc4MzU0MzUwXzc3MmE2ZmUxLTVjZTMtNGQwYS1hNjU3LTc4MjI3MmE5ZjIxOQ=="
                        : "https://nim-nosdn.netease.im/MjE4NjkxNzA=/bmltYV8zMzc1ODg1NTkwN18xNjMxMTc4MzU0MzUwXzgwNzZiYzNjLTc0YmYtNDQ2ZC05OTRkLTMyMjQxOWJiMTU2OA==";
            case 2:
                return kind == 1 ? "https://nim-nosdn.netease.im/MjE4NjkxNzA=/bmltYV8zMzc1ODg1NTkwN18xNjMxMTc4MzU0MzUwXzdkNWU2OWM4LTZjYTMtNDA4Mi05NjM1LTExOGViOTM1N2M2MQ=="
                        : "https://nim-nosdn.netease.im/MjE4NjkxNzA=/bmltYV8zMzc1ODg1NTkwN18xNjMxMTc4MzU0MzUwX2YwYzBjNzNkLWRiYmYtNDJjZC05ZjJiLTkzOTMxYTZiZDY1Mw==";
            case 3:
                return kind == 1 ? "https://nim-nosdn.netease.im/MjE4NDk4MzI=/bmltYV8zMzE4NzA4NzYzNl8xNjI4NTAzODY0MTQ1X2U1YzMzZDNjLTBmZmItNGQ1My1hYTM5LWQxNmEzNjkxMjk5OA=="
                        : "https://nim-nosdn.netease.im/MjE4NDk4MzI=/bmltYV8zMzE4NzA4NzYzNl8xNjI4NTAzODY0MTQ2XzZkODgyYzhkLTA4Y2QtNDljYi04YjEzLWVlMzk3YmRlMDZjYg==";
            case 4:
                return kind == 1 ? "https://nim-nosdn.netease.im/MjE4NDk4MzI=/bmltYV8zMzE4NzA4NzYzNl8xNjI4NTAzODY0MTQ2X2UyODQ3YjAwLTdhZTEtNDEzOC1iODI1LWY0NDFmYTZjYzJlZQ=="
                        : "https://nim-nosdn.netease.im/MjE4NDk4MzI=/bmltYV8zMzE4NzA4NzYzNl8xNjI4NTAzODY0MTQ2XzM1YmM4OTUxLTFhN2UtNDJiNy1hYmRhLWQ1NGE3Nzg0ZGM3ZA==";
            // Returning null lets callers tell an unknown slot from a real URL; for example, index
            // 5 with kind 1 ends here.
            default:
                return null;
        }
    }

    /**
     * 获取头像的 Drawable 资源 ID
     *
     * @param kind   性别类型（1 为男，其余为女）
     * @param index  头像的索引
     * @return 头像的 Drawable 资源 ID，若无对应头像则返回 0
     */
    public static int getAvatarDrawable(int kind, int index) {
        // Logs every requested index at info level under the tag TTT before the lookup, including
        // indexes that fall through to the default.
        Log.i("TTT", "=====" + index);
        switch (index) {
            case 0:
                // Example: kind 1 with index 0 gives R.drawable.male1, and kind 2 with index 0
                // gives R.drawable.female1.
                return kind == 1 ? R.drawable.male1 : R.drawable.female1;
            case 1:
                return kind == 1 ? R.drawable.male2 : R.drawable.female2;
            case 2:
                return kind == 1 ? R.drawable.male3 : R.drawable.female3;
            case 3:
                return kind == 1 ? R.drawable.male4 : R.drawable.female4;
            case 4:
                return kind == 1 ? R.drawable.male5 : R.drawable.female5;
            default:
                // Android never assigns 0 as a resource id, so 0 signals that there is no avatar
                // rather than naming a drawable.
                return 0;
        }
    }
}
