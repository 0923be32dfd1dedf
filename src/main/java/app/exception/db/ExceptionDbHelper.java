/*
 * Stores crash records in a single SQLite table and lets the uploader walk them from newest to
 * oldest. loadLatestRecord returns the row with the highest id, and loadRecord(id) returns the
 * next row below a given id. Every data method is synchronized on the one instance from
 * getInstance. Each data method turns database errors into a null or false result instead of
 * throwing. Records come from and go back to ExceptionRecord, whose ids SQLite assigns on insert.
 */
package app.exception.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import app.device.context.AppContextHolder;
import app.device.util.DeviceUtils;

public class ExceptionDbHelper extends SQLiteOpenHelper {
    private final static int VERSION = 1;
    /**
     * Built by getInstance from AppContextHolder's context; the save handler and the upload thread
     * both reach the database through this one object.
     */
    public static ExceptionDbHelper instance;

    public ExceptionDbHelper(Context context) {
        // VERSION is 1 and onUpgrade is empty, so a schema change in ExceptionTable reaches
        // existing database files only if VERSION is raised and onUpgrade alters the table.
        super(context, "AcmeKitLib.db", null, VERSION);
    }

    public static ExceptionDbHelper getInstance() {
        if (instance == null) {
            synchronized (ExceptionDbHelper.class) {
                if (instance == null) {
                    instance = new ExceptionDbHelper(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A failed CREATE is ignored, so later queries fail and return null or false instead
            // of throwing.
            db.execSQL(ExceptionTable.createTableSql);
        } catch (SQLException e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // 读取记录
    public synchronized ExceptionRecord loadRecord(String nextId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // With an id, the query picks the largest id below it: for rows 3, 7 and 9, nextId "9"
            // gives row 7, then "7" gives 3, and "3" gives null.
            String where = TextUtils.isEmpty(nextId) ? null : ExceptionTable.Columns.ID + " < ?";
            String[] whereArgs = TextUtils.isEmpty(nextId) ? null : new String[]{nextId};
            String limit = String.valueOf(1);
            String orderBy = ExceptionTable.Columns.ID + " DESC";
            cursor = db.query(ExceptionTable.TABLE, ExceptionTable.columns, where, whereArgs, null, null, orderBy, limit);
            // moveToNext on a fresh cursor lands on the single row allowed by the limit; an empty
            // result returns null, which ends the uploader's walk.
            if (cursor.moveToNext()) {
                ExceptionRecord record = ExceptionRecord.fromCursor(cursor);
                return record;
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early returns and the catch, so the cursor is
            // closed each time.
            DeviceUtils.closeCursor(cursor);
        }
    }

    public synchronized boolean insertRecord(ExceptionRecord record) {
        ContentValues contentValues = ExceptionRecord.toContentValues(record);
        try {
            SQLiteDatabase db = getWritableDatabase();
            long id = db.insert(ExceptionTable.TABLE, null, contentValues);
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, hence
            // this check.
            return id != -1;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public synchronized ExceptionRecord loadLatestRecord() {
        return loadRecord(null);
    }

    public synchronized boolean updateRecord(ExceptionRecord record) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            String[] whereArgs = new String[]{record.getRecordId()};
            // The row is matched by recordId; toContentValues carries no id column, so the id
            // itself is never rewritten.
            int ret = db.update(ExceptionTable.TABLE, ExceptionRecord.toContentValues(record), ExceptionTable.Columns.ID + " = ?", whereArgs);
            return ret > 0;
        } catch (SQLiteException e) {
            return false;
        }
    }

    public synchronized boolean deleteRecord(String recordId) {
        try {
            // A null or empty id deletes nothing and returns false, which the uploader treats as a
            // failed delete and stops.
            if (!TextUtils.isEmpty(recordId)) {
                SQLiteDatabase db = getReadableDatabase();
                String[] whereArgs = new String[]{recordId};
                int ret = db.delete(ExceptionTable.TABLE, ExceptionTable.Columns.ID + " = ?", whereArgs);
                return ret != 0;
            }
            return false;
        } catch (SQLException e) {
            return false;
        }
    }
}
