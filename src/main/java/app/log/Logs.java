/*
 * Static front for a shared, replaceable LogDriver. It rejects null loggers before forwarding them
 * and passes tags through unchanged.
 */
package app.log;

/**
 * 日志工具类，用于管理和控制应用程序的日志记录。
 */
public final class Logs {

    public static LogDriver driver = new DefaultLogDriver();

    /**
     * 添加日志记录器。
     */
    public static void addLogger(Logger logger) {
        driver.addLogger(Checks.checkNotNull(logger));
    }

    /**
     * 设置日志标签。
     */
    public static void setTag(String tag) {
        driver.setTag(tag);
    }
}
