/*
 * Defines the name, columns and CREATE statement of the single table that ExceptionDbHelper
 * creates and queries.
 */
package app.exception.db;

public class ExceptionTable {
    public static final String TABLE = "exception";

    public static final class Columns {
        public static final String ID = "_id";
        public static final String DEVICE_INFO = "device_info";
        public static final String EXCEPTION_INFO = "exception_info";
        public static final String LANGUAGE = "language";
        public static final String MERCHANT_ID = "merchant_id";
        public static final String USER_INFO = "user_info";
        public static final String ENV = "env";
        public static final String RETRY_CNT = "retry_cnt";

        // upper bound for the formatted exception text
        public static final int EXCEPTION_INFO_MAX_LEN = 10240;
    }

    /**
     * _id is INTEGER PRIMARY KEY, so SQLite makes it the rowid and fills it on insert, normally
     * one above the current largest id, which is what makes falling id order mean newest first.
     */
    public static String createTableSql =
            "CREATE TABLE IF NOT EXISTS " + TABLE + " (" + Columns.ID + " INTEGER PRIMARY KEY," +
            Columns.DEVICE_INFO + " TEXT, " +
            Columns.EXCEPTION_INFO + " TEXT, " +
            Columns.LANGUAGE + " TEXT, " +
            Columns.MERCHANT_ID + " TEXT, " +
            Columns.USER_INFO + " TEXT," +
            Columns.ENV + " TEXT," +
            Columns.RETRY_CNT + " INTEGER " +
            ");";

    /**
     * The projection passed by loadRecord; it must list every column that fromCursor reads.
     */
    public static final String[] columns = new String[] {
            Columns.ID,
            Columns.DEVICE_INFO,
            Columns.EXCEPTION_INFO,
            Columns.LANGUAGE,
            Columns.MERCHANT_ID,
            Columns.USER_INFO,
            Columns.ENV,
            Columns.RETRY_CNT
    };
}
