package app.util3;

/**
 * 节流工具类，用于限制方法的执行频率
 */
public class Throttle {

    // 记录上次执行的时间戳
    public static long lastTime0;
    public static long lastTime1;
    public static long lastTime2;

    /**
     * 检查距离上次执行是否超过指定的阈值时间。
     *
     * @param limit 阈值时间（毫秒）
     * @return 如果距离上次执行未超过阈值时间，返回 true；否则返回 false
     */
    public static boolean checkTime0(long limit) {
        // True while at most limit ms have passed since the last allowed call; only a false result
        // moves the timestamp, so blocked calls do not extend the window.
        boolean hit = !(System.currentTimeMillis() - lastTime0 > limit);
        if (hit) return hit;
        // The timestamp starts at 0, so the first call passes for any realistic limit.
        lastTime0 = System.currentTimeMillis();
        return false;
    }

    /**
     * 检查距离上次执行是否超过指定的阈值时间。
     *
     * @param limit 阈值时间（毫秒）
     * @return 如果距离上次执行未超过阈值时间，返回 true；否则返回 false
     */
    public static boolean checkTime1(long limit) {
        boolean hit = !(System.currentTimeMillis() - lastTime1 > limit);
        if (hit) return hit;
        lastTime1 = System.currentTimeMillis();
        return false;
    }

    /**
     * 检查距离上次执行是否超过指定的阈值时间。
     *
     * @param limit 阈值时间（毫秒）
     * @return 如果距离上次执行未超过阈值时间，返回 true；否则返回 false
     */
    public static boolean checkTime2(long limit) {
        boolean hit = !(System.currentTimeMillis() - lastTime2 > limit);
        if (hit) return hit;
        lastTime2 = System.currentTimeMillis();
        return false;
    }

    // The names callers use; each keeps the slot of the check it stands for.
    public static boolean isFastClick(long limit) {
        return checkTime0(limit);
    }

    /**
     * Shares slot 0 with isFastClick, so passing through either one blocks the other for the
     * window.
     */
    public static boolean isRepeatedClick(long limit) {
        return checkTime0(limit);
    }

    public static boolean isFastDoubleClick(long limit) {
        return checkTime1(limit);
    }

    public static boolean isFastDoubleClick1(long limit) {
        return checkTime2(limit);
    }
}
