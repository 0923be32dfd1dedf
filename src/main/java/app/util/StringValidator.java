/*
 * Checks string formats: isValidCode splits a code into three fixed segments and tests each for
 * digits, and isEmail matches an address against a single regex.
 */
package app.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator {
    /**
     * 验证字符串是否为有效的验证码格式
     * 有效验证码应同时满足以下条件：
     * 1. 不为null且长度至少为9个字符
     * 2. 前5个字符不全为数字
     * 3. 第6到第9个字符全为数字
     * 4. 第9个字符之后的其余部分非空且不全为数字
     *
     * @param code 待验证的验证码字符串
     * @return 如果验证码格式有效返回true，否则返回false
     */
    public static boolean isValidCode(String code) {

        if (code == null || code.length() < 9) {
            return false;
        }
        // For example, "AB12C3456X" splits into "AB12C", "3456" and "X"; the first is not all
        // digits, the middle is, and the rest is not, so the result is true.
        String s1 = code.substring(0, 5);
        String s2 = code.substring(5, 9);
        String s3 = code.substring(9);
        // "[0-9]*" also matches the empty string, so a code exactly 9 characters long has an empty
        // s3 that counts as all digits and is rejected. This is how a non-empty tail is required.
        Pattern pattern = Pattern.compile("[0-9]*");

        Log.d("TTT", "s1 " + s1);
        Log.d("TTT", "s2 " + s2);
        Log.d("TTT", "s3 " + s3);

        //是否都是数字?
        boolean b1 = pattern.matcher(s1).matches();
        boolean b2 = pattern.matcher(s2).matches();
        boolean b3 = pattern.matcher(s3).matches();

        return !b1 && b2 && !b3;
    }

    /**
     * 验证字符串是否为有效的电子邮件地址
     * 使用正则表达式验证邮箱地址的格式，如：xxx@xxx.xxx
     * 不满足正则表达式要求的邮箱地址将被视为无效
     *
     * @param strEmail 待验证的电子邮件地址
     * @return 如果邮箱格式有效返回true，否则返回false
     */
    public static boolean isEmail(String strEmail) {
        if (strEmail == null || "".equals(strEmail)) {
            return false;
        }
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);

        return m.matches();
    }
}
