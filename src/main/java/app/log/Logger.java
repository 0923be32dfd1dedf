package app.log;

/**
 * 日志接口，定义日志记录的基本操作。
 */
public interface Logger {
    /**
     * 打印日志信息。
     */
    void println(int priority, String tag, String msg);

    /**
     * 判断是否可以记录指定优先级的日志。
     */
    boolean isLoggable(int priority, String tag);
}
