package app.log;

/**
 * Writes each message as a framed block: a top border, the thread name, the message lines and a
 * bottom border. Logcat cuts entries at about 4000 bytes, so longer lines are written in chunks.
 */
public class FormattedLogSink implements LogSink {

    public static final int CHUNK_SIZE = 4000;
    public static final String TOP_BORDER = "┌────────────────────────────────────────────────────────";
    public static final String MIDDLE_BORDER = "├┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄┄";
    public static final String BOTTOM_BORDER = "└────────────────────────────────────────────────────────";
    public static final String LEFT_BORDER = "│ ";

    public final LogWriter writer;
    public final boolean showThreadInfo;

    public FormattedLogSink(Builder builder) {
        this.writer = builder.writer;
        this.showThreadInfo = builder.showThreadInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void println(int priority, String tag, String msg) {
        Checks.checkNotNull(msg);
        writer.println(priority, tag, TOP_BORDER);
        if (showThreadInfo) {
            writer.println(priority, tag, LEFT_BORDER + "Thread: " + Thread.currentThread().getName());
            writer.println(priority, tag, MIDDLE_BORDER);
        }
        for (String line : msg.split(System.getProperty("line.separator", "\n"))) {
            for (int start = 0; start < line.length() || start == 0; start += CHUNK_SIZE) {
                int end = Math.min(line.length(), start + CHUNK_SIZE);
                writer.println(priority, tag, LEFT_BORDER + line.substring(start, end));
                if (end >= line.length()) {
                    break;
                }
            }
        }
        writer.println(priority, tag, BOTTOM_BORDER);
    }

    public static class Builder {
        public LogWriter writer;
        public boolean showThreadInfo = true;

        public FormattedLogSink build() {
            if (writer == null) {
                writer = new AndroidLogWriter();
            }
            return new FormattedLogSink(this);
        }
    }
}
