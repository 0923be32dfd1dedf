/*
 * Small helpers for random numbers, digit strings and empty-string checks.
 */
package app.util;

import java.util.Random;

public class RandomUtils {

    public static int randomInt(int min, int max) {
        if (max > min) {
            // The result lies in [min, max): min 3 and max 7 give 3 to 6. If max is not above min,
            // the result is 0.
            return new Random().nextInt(max - min) + min;
        } else {
            return 0;
        }
    }

    public static String randomDigits(int count) {
        Random random = new Random();
        String chars = "0123456789";
        StringBuffer chesep = new StringBuffer();
        for (int i = 0; i < count; i++) {
            // Each position draws one of the ten digits; a count of 0 or less yields an empty
            // string.
            int rindex = random.nextInt(10);
            char num = chars.charAt(rindex);
            chesep.append(num);
        }
        return chesep.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }
}
