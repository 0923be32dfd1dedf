/*
 * Callback that hands its listener a list of strings as the result.
 */
package app.callback;

import java.util.List;

public interface ResultListener {

    void onResult(List<String> shimmer);

}
