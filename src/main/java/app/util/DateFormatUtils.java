/*
 * Formats dates for display, mainly as chat-style relative timestamps. formatTimeAuto compares the
 * given date with the current time in the default time zone and picks one of several outputs: a
 * string resource for times under a minute old, HH:mm for today, resource labels for yesterday and
 * the day before, a weekday name within a week, or yyyy/M/d. formatDate does the pattern
 * formatting for these cases. Failures in either method yield an empty or partial string instead
 * of an exception.
 */
package app.util;

import android.content.Context;

import com.ralvadex.seeuchat.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 日期格式化工具类
 * 提供日期格式化和智能时间显示功能
 */
public class DateFormatUtils {

    /**
     * 格式化日期为指定格式的字符串
     * 
     * @param date 日期对象
     * @param formatString 日期格式字符串
     * @return 格式化后的日期字符串，格式错误时返回空字符串
     */
    public static String formatDate(Date date, String formatString) {
        // A new SimpleDateFormat is built on each call, and any exception, such as one from an
        // invalid pattern, is turned into an empty string.
        try {
            SimpleDateFormat df = new SimpleDateFormat(formatString);
            TimeZone timeZone = TimeZone.getDefault();
            df.setTimeZone(timeZone);
            return df.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据时间自动显示合适格式的时间和日期
     * 当时间与当前时间相比：
     * 1. 在1分钟内，显示"刚刚"
     * 2. 当天的，显示小时和分钟
     * 3. 昨天的，显示"昨天"
     * 4. 前天的，显示"前天"
     * 5. 一周内的，显示星期几
     * 6. 其他日期，显示年月日
     *
     * @param date 需要显示的时间
     * @param isShowYYMMDD 非当天时是否在后面附加时间(HH:mm)
     * @return 格式化后的时间字符串
     */
    public static String formatTimeAuto(Date date, boolean isShowYYMMDD, Context context) {
        String strShowTime = "";
        try {
            Calendar calendar = new GregorianCalendar();
            // Both calendars use the default time zone and locale, so "today" and "yesterday"
            // follow the device's clock settings.
            calendar.setTime(new Date());

            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH) + 1;
            int dateNow = calendar.get(Calendar.DATE);

            Calendar calendarPost = new GregorianCalendar();
            calendarPost.setTime(date);

            int yearPost = calendarPost.get(Calendar.YEAR);
            int monthPost = calendarPost.get(Calendar.MONTH) + 1;
            int datePost = calendarPost.get(Calendar.DATE);

            String strTimePost = ""; // 时间后缀，默认为空
            // The suffix is appended only in the non-today branches; today's output is HH:mm or
            // the under-a-minute string, without it.
            if (isShowYYMMDD) { // 如果开关打开，则始终显示"日期 时间"
                strTimePost = " " + formatDate(date, "HH:mm");
            }

            // 年
            if (yearNow == yearPost) {
                // 时间差
                long timeNow = calendar.getTimeInMillis();
                long timePost = calendarPost.getTimeInMillis();
                // This is positive for past dates. A date later the same day gives a negative
                // value and so also takes the under-a-minute branch.
                long timeMid = timeNow - timePost;
                // 月日
                if (monthNow == monthPost && dateNow == datePost) { // 当天
                    // 1000*60 is 60,000 ms, so a message 59 seconds old shows the resource string
                    // while one 61 seconds old shows its HH:mm time.
                    if(timeMid<1000*60){
                        strShowTime = context.getResources().getString(2131820983);
                    }else {
                        strShowTime = formatDate(date, "HH:mm");
                    }
                } else { // 前天、昨天、周几、年月日
                    boolean isShow = true;
                    // 昨天
                    Calendar cYestady = new GregorianCalendar();
                    // The yesterday and day-before checks compare only month and day, since the
                    // year already matched in the outer branch; isShow stays true only when
                    // neither check matches.
                    cYestady.add(Calendar.DAY_OF_MONTH, -1);
                    if (monthPost == (cYestady.get(Calendar.MONTH) + 1)
                            && datePost == cYestady.get(Calendar.DATE)) {
                        strShowTime = context.getResources().getString(R.string.yesterday) + strTimePost;
                        isShow = false;
                    }
                    // 前天
                    Calendar cBYestady = new GregorianCalendar();
                    cBYestady.add(Calendar.DAY_OF_MONTH, -2);
                    if (monthPost == (cBYestady.get(Calendar.MONTH) + 1)
                            && datePost == cBYestady.get(Calendar.DATE)) {
                        strShowTime = context.getResources().getString(2131820834) + strTimePost;
                        isShow = false;
                    }
                    // 一周内的，显示星期几
                    if (isShow) {
                        // The result is in hours: a date 3 days back is 259,200,000 ms / 3,600,000
                        // = 72 hours, which is under the 168-hour (24*7) limit, so the weekday
                        // name is shown.
                        double days = (timeNow - timePost) / (1000 * 60 * 60.0);// 毫秒变小时
                        if (days < 24 * 7) { // 一周内的，显示"星期"
                            String[] weekDays = { context.getResources().getString(R.string.sunday), context.getResources().getString(R.string.monday),
                                    context.getResources().getString(R.string.tuesday), context.getResources().getString(R.string.wednesday),
                                    context.getResources().getString(R.string.thursday), context.getResources().getString(R.string.friday),
                                    context.getResources().getString(R.string.saturday) };
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1
                            // indexes this Sunday-first array.
                            strShowTime = weekDays[calendarPost.get(Calendar.DAY_OF_WEEK) - 1]
                                    + strTimePost;
                        } else { // 其他日期，显示年月日
                            strShowTime = formatDate(date, "yyyy/M/d") + strTimePost;
                        }
                    }
                }
            } else { // 不是今年的，显示年月日
                // Any date in a different calendar year, past or future, goes straight to the
                // yyyy/M/d form.
                strShowTime = formatDate(date, "yyyy/M/d") + strTimePost;
            }
        } catch (Exception e) {
            // On an exception, such as a null date or context, the method returns whatever
            // strShowTime held at that point, usually the empty string.
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错："
                    + e.getMessage() + " 【NO】");
            return strShowTime;
        }
        return strShowTime;
    }

}
