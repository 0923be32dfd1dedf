package app.log;

/**
 * LogSink 接口定义了日志记录的接收器。
 * 用于接收和处理日志消息。
 */
public interface LogSink {
    /**
     * 打印日志消息。
     */
    void println(int priority, String tag, String msg);
}
