/*
 * Holds one saved crash as plain fields and converts it to and from a row of ExceptionTable.
 * toContentValues feeds inserts and updates and leaves out recordId, so SQLite assigns the id on
 * insert and the id serves only as the WHERE value for update and delete. fromCursor reads every
 * column, id included, back into a new record. The save handler fills the fields before insert,
 * and the upload thread copies them into a request and raises retryCount between attempts.
 */
package app.exception.db;

import android.content.ContentValues;
import android.database.Cursor;

public class ExceptionRecord {

    /**
     * Stays null on a freshly built record, because insertRecord does not write the new id back;
     * only records read through fromCursor carry it.
     */
    public String recordId;
    /**
     * Device and exception text are encoded with BytesEncoder by the save handler before insert,
     * and the uploader sends them as stored.
     */
    public String deviceInfo;
    public String exceptionInfo;
    public String language;
    public String merchantId;
    public String userInfo;
    public String env;

    /**
     * Counts failed uploads; the upload thread deletes the row once this reaches 3, and otherwise
     * writes the new count back through updateRecord.
     */
    public int retryCount = 0;

    public static ContentValues toContentValues(ExceptionRecord record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ExceptionTable.Columns.DEVICE_INFO, record.getDeviceInfo());
        contentValues.put(ExceptionTable.Columns.EXCEPTION_INFO, record.getExceptionInfo());
        contentValues.put(ExceptionTable.Columns.LANGUAGE, record.getLanguage());
        contentValues.put(ExceptionTable.Columns.MERCHANT_ID, record.getMerchantId());
        contentValues.put(ExceptionTable.Columns.USER_INFO, record.getUserInfo());
        contentValues.put(ExceptionTable.Columns.ENV, record.getEnv());
        // retryCount is always written, so a newly saved record starts with 0 in the column.
        contentValues.put(ExceptionTable.Columns.RETRY_CNT, record.getRetryCount());
        return contentValues;
    }

    public static ExceptionRecord fromCursor(Cursor cursor) {
        ExceptionRecord bean = new ExceptionRecord();
        // Columns are found by name, so the order of ExceptionTable.columns does not matter, but a
        // column left out of the query gives index -1 and a failed read, which loadRecord turns
        // into null.
        bean.setRecordId(cursor.getString(cursor.getColumnIndex(ExceptionTable.Columns.ID)));
        bean.setDeviceInfo(cursor.getString(cursor.getColumnIndex(ExceptionTable.Columns.DEVICE_INFO)));
        bean.setExceptionInfo(cursor.getString(cursor.getColumnIndex(ExceptionTable.Columns.EXCEPTION_INFO)));
        bean.setLanguage(cursor.getString(cursor.getColumnIndex(ExceptionTable.Columns.LANGUAGE)));
        bean.setMerchantId(cursor.getString(cursor.getColumnIndex(ExceptionTable.Columns.MERCHANT_ID)));
        bean.setUserInfo(cursor.getString(cursor.getColumnIndex(ExceptionTable.Columns.USER_INFO)));
        bean.setEnv(cursor.getString(cursor.getColumnIndex(ExceptionTable.Columns.ENV)));
        bean.setRetryCount(cursor.getInt(cursor.getColumnIndex(ExceptionTable.Columns.RETRY_CNT)));
        return bean;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getEnv() {
        return this.env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserInfo() {
        return this.userInfo;
    }

    @Override
    public String toString() {
        // Leaves out recordId and retryCount.
        return "devInfo=" + getDeviceInfo() + " expInfo=" + getExceptionInfo() + " language=" + getLanguage() + " merchantId=" + getMerchantId() + " userInfo=" + getUserInfo() + " env=" + getEnv();
    }
}
