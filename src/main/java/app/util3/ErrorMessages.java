/*
 * Translates a numeric error code into a fixed English message through one switch, and yields null
 * for any code it does not list.
 */
package app.util3;

public class ErrorMessages {

    /**
     * 根据错误码来获取错误信息
     *
     * @param code 错误码
     * @return 错误信息字符串
     */
    public static String getErrorMessage(int code) {
        // Stays null unless a case matches. Gaps such as 1009 to 1100 or 1109 to 1112, and any
        // negative or zero code, return null, so callers need their own fallback text.
        String msg = null;

        // Codes form two runs, 1001 to 1008 and 1101 to 1108, plus 1113 on its own. Each case
        // assigns once and then breaks, so no message ever falls through to the next.
        switch (code) {
            case 1001:
                msg = "unknown error";
                break;
            case 1002:
                msg = "Header information error";
                break;
            case 1003:
                msg = "Service is too busy, please try again later.";
                break;
            case 1004:
                msg = "fail";
                break;
            case 1005:
                msg = "Signature error";
                break;
            case 1006:
                msg = "Without permission";
                break;
            case 1007:
                msg = "Server upgrade";
                break;
            case 1008:
                msg = "The client upgrade";
                break;
            case 1101:
                msg = "Registration failed";
                break;
            case 1102:
                msg = "Certification overdue";
                break;
            case 1103:
                msg = "The user token error";
                break;
            case 1104:
                msg = "AppId error";
                break;
            case 1105:
                msg = "The user was not found";
                break;
            case 1106:
                msg = "Parameter error";
                break;
            case 1107:
                msg = "Data type is null";
                break;
            case 1108:
                msg = "Say_hi exceed the maximum number of times per day.";
                break;
            case 1113:
                msg = "Your username or password is incorrect";
                break;
        }
        return msg;
    }
}
