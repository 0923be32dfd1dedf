package common;

import java.util.Map;

import app.device.log.AppLogger;

/**
 * Request trace of the REST client outside production builds: one log line per request with its
 * headers, params, result and time taken.
 */
public class RequestTrace {

    public static void reportRequest(String url, String method, Map<String, String> headers,
                                     Map<String, Object> params, String result, long durationMs) {
        // Every header, param and result is logged as it is. A null map prints as "null".
        AppLogger.debug("SPRestClient", method + " " + url + " (" + durationMs + " ms)"
                + "\n\theaders: " + headers + "\n\tparams: " + params + "\n\tresult: " + result);
    }
}
