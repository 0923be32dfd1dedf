/*
 * Turns a crash into stored text and decides whether it came from the SDK. Both steps first follow
 * getCause down to the innermost throwable. formatException writes that throwable's class, message
 * and stack frames, capped at ExceptionTable's length limit. isFromSdk scans the same frames for a
 * fixed package prefix. The save handler calls isFromSdk first and formats only when it returns
 * true.
 */
package app.exception.handler;

import android.content.Context;
import android.text.TextUtils;

import app.exception.db.ExceptionTable;
import app.device.util.DeviceUtils;

public class ExceptionFormatter {
    public static String getDeviceInfo(Context context) {
        return DeviceUtils.getDeviceInfo(context);
    }

    public static String formatException(Throwable e) {
        if (e == null) {
            return null;
        }
        Throwable curThrowable = e;

        // get the cause throwable as more specific as possible
        while (curThrowable.getCause() != null) {
            curThrowable = curThrowable.getCause();
        }

        String exClsName = curThrowable.getClass().getName();
        String eMessage = curThrowable.getMessage();
        if (TextUtils.isEmpty(exClsName)) {
            return null;
        }

        // The cap also serves as the starting capacity; frames are appended in full and the text
        // is cut only at the end.
        StringBuilder sb = new StringBuilder(ExceptionTable.Columns.EXCEPTION_INFO_MAX_LEN);
        sb.append(exClsName);
        sb.append(": ");
        // A null message is appended as the text "null".
        sb.append(eMessage);
        sb.append("\n");
        StackTraceElement[] allStack = curThrowable.getStackTrace();
        for (StackTraceElement ste : allStack) {
            sb.append(ste.getClassName());
            sb.append(".");
            sb.append(ste.getMethodName());
            sb.append("() ");
            sb.append(ste.getFileName());
            sb.append(":");
            // Each frame becomes a line like "Class.method() File.java:42"; a missing file name
            // prints as "null".
            sb.append(ste.getLineNumber());
            sb.append("\n");
        }
        // Keeps the first 10240 chars: a 10300-char trace loses its last 60 chars, which belong to
        // the last frames.
        return sb.length() >= ExceptionTable.Columns.EXCEPTION_INFO_MAX_LEN ? sb.toString().substring(0, ExceptionTable.Columns.EXCEPTION_INFO_MAX_LEN) : sb.toString();
    }

    public static boolean isFromSdk(Throwable e) {
        if (e == null) {
            return false;
        }
        Throwable curThrowable = e;

        // get the cause throwable as more specific as possible
        while (curThrowable.getCause() != null) {
            curThrowable = curThrowable.getCause();
        }

        String exClsName = curThrowable.getClass().getName();
        if (TextUtils.isEmpty(exClsName)) {
            return false;
        }

        // Only the innermost cause's frames are searched, so an outer throwable raised in SDK code
        // around a cause with no SDK frames counts as not from the SDK.
        String key = "com.talnero.easysdk";
        StackTraceElement[] allStack = curThrowable.getStackTrace();
        for (StackTraceElement ste : allStack) {
            // contains rather than startsWith, so the prefix may appear anywhere in the class
            // name.
            if (ste.getClassName().contains(key)) {
                return true;
            }
        }

        return false;
    }

}
