package app.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver Logs starts with: keeps the registered loggers and hands each log line to every
 * logger that accepts its priority. A line without a tag takes the tag set through setTag.
 */
public class DefaultLogDriver implements LogDriver {

    public final List<Logger> loggers = new CopyOnWriteArrayList<>();
    public String tag;

    @Override
    public void addLogger(Logger logger) {
        loggers.add(Checks.checkNotNull(logger));
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void log(int priority, String tag, String msg) {
        String lineTag = tag != null ? tag : this.tag;
        for (Logger logger : loggers) {
            if (logger.isLoggable(priority, lineTag)) {
                logger.println(priority, lineTag, msg);
            }
        }
    }
}
