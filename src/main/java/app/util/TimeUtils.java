/*
 * Converts seconds to minutes by flooring: 125 gives 2, 0 to 59 give 1, and negatives give 0.
 */
package app.util;

public class TimeUtils {

  public static int toMinutes(int seconds) {
    if (seconds < 0) {
      return 0;
    } else if (seconds < 60) {
      return 1;
    }
    return (int) Math.floor(seconds / 60.0);
  }
}
