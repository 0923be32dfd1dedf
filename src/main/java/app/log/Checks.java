package app.log;

/**
 * Argument checks of the log system.
 */
final class Checks {

    private Checks() {
    }

    static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
