package app.log;

/**
 * 日志记录器接口。
 * 定义日志打印的基本操作。
 */
public interface LogWriter {
    /**
     * 打印日志信息。
     * 
     * @param priority 日志优先级。
     * @param tag 日志标签。
     * @param msg 日志消息内容。
     */
    void println(int priority, String tag, String msg);
}
