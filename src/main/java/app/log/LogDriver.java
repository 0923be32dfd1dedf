package app.log;

/**
 * Target of Logs: it accepts loggers and a tag forwarded from there.
 */
public interface LogDriver {

    /**
     * 添加日志记录器
     *
     * @param logger 日志记录器实例
     */
    void addLogger(Logger logger);

    /**
     * 设置日志标签
     *
     * @param tag 标签内容
     */
    void setTag(String tag);
}
