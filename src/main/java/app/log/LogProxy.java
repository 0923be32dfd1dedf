package app.log;

/**
 * 日志代理类，用于转发日志到底层日志系统。
 * 实现 Logger 接口，将日志信息传递给 LogSink 处理。
 */
public class LogProxy implements Logger {

    /**
     * Built once per proxy and never replaced, so every call reaches the same sink.
     */
    public final LogSink delegate;

    /**
     * 构造函数，初始化日志接收器。
     */
    public LogProxy() {
        // 通过构建器创建日志接收器实例
        delegate = FormattedLogSink.newBuilder().build();
    }

    /**
     * 打印日志信息。
     */
    @Override
    public void println(int priority, String tag, String msg) {
        // 将日志信息转发给底层日志接收器
        delegate.println(priority, tag, msg);
    }

    /**
     * 判断是否可以记录指定优先级的日志。
     */
    @Override
    public boolean isLoggable(int priority, String tag) {
        // 总是返回 true，表示所有日志都可以记录
        return true;
    }
}
