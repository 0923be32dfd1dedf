/*
 * Picks one of twelve greeting string resources at random and resolves it through the given
 * context, so the text follows the device locale.
 */
package app.util3;

import android.content.Context;

import com.talvivel.lib_common.R;

import java.util.Random;

public class SayHiMessages {

    /**
     * 随机选取一条问候语。
     * @param context 用于读取字符串资源的上下文
     * @return 返回一条问候语
     */
    public static String randomSayHi(Context context) {
        // Stays null only if the draw misses every case, which the 0 to 11 range rules out.
        String msg = null;
        // nextInt(12) yields 0 to 11 inclusive, exactly matching the cases below, so each greeting
        // has a one-in-twelve chance. A fresh Random is built on each call.
        int random = new Random().nextInt(12);

        switch (random) {
            case 0:
                msg = context.getString(R.string.sayHi_0);
                break;
            case 1:
                msg = context.getString(R.string.sayHi_1);
                break;
            case 2:
                msg = context.getString(R.string.sayHi_2);
                break;
            case 3:
                msg = context.getString(R.string.sayHi_3);
                break;
            case 4:
                msg = context.getString(R.string.sayHi_4);
                break;
            case 5:
                msg = context.getString(R.string.sayHi_5);
                break;
            case 6:
                msg = context.getString(R.string.sayHi_6);
                break;
            case 7:
                msg = context.getString(R.string.sayHi_7);
                break;
            case 8:
                msg = context.getString(R.string.sayHi_8);
                break;
            case 9:
                msg = context.getString(R.string.sayHi_9);
                break;
            case 10:
                msg = context.getString(R.string.sayHi_10);
                break;
            case 11:
                msg = context.getString(R.string.sayHi_11);
                break;
            // Unreachable with the current bound. When adding greetings, raise the 12 and add a
            // case together, or the new ones never appear.
            default:
                break;
        }
        return msg;
    }
}
