package app.util3;

import android.content.Context;

public class DisplayUtil {

    /**
     * 屏幕宽度（以像素为单位）
     */
    public static int screenWidth;

    /**
     * 屏幕密度
     */
    public static double density;

    /**
     * 初始化屏幕参数
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Must run before dpToPx or getScreenWidth; until then density and screenWidth are 0, so
        // every conversion returns 0.
        density = context.getResources().getDisplayMetrics().density;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 将度数转换为弧度
     *
     * @param degrees 角度
     * @return 弧度
     */
    public static double toRadians(double degrees) {
        return (degrees * Math.PI) / 180.0;
    }

    /**
     * 获取屏幕宽度（以像素为单位）
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 将 dp 转换为 px
     *
     * @param dp dp 值
     * @return 像素值
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.625 gives 26.25 + 0.5
        // = 26.75, so 26.
        return (int) (dp * density + 0.5);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }
}
