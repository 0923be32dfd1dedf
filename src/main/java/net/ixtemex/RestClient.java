/*
 * Sends a BaseRequest over HTTP and turns the reply into an HttpResult holding the parsed JSON
 * body. executeRequest checks connectivity first. It then issues either a GET with
 * string-converted params or a POST, whose body is form-encoded or JSON depending on the
 * Content-Type header. Only status 200 with a JSON object body succeeds; every other outcome is
 * logged and rethrown as a RestException with a numeric code. Outside production, each call's
 * duration and outcome are also reported to RequestTrace.
 */
package net.ixtemex;

import app.device.log.AppLogger;
import app.device.util.StringUtil;
import app.net.http.HttpUtils;
import app.net.http.RawResponse;
import cloud.torranor.ConfigManager;
import common.JsonHelper;
import common.RequestTrace;
import app.util3.NetworkUtil;
import net.ixtemex.model.BaseRequest;
import net.ixtemex.model.HttpResult;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {

    /**
     * Converts each value with toString and maps null values to an empty string, so {page: 2, q:
     * null} becomes {page: "2", q: ""}; a null map yields null rather than an empty map.
     */
    public static Map<String, String> toStringMap(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
        Map<String, String> stringMap = new HashMap<String, String>();
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            stringMap.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "");
        }
        return stringMap;
    }

    /**
     * Overridable entry point; executeRequest is final, so subclasses can wrap the call but not
     * replace the request logic.
     */
    public HttpResult execute(BaseRequest request) throws Exception {
        return executeRequest(request);
    }

    // make net request and translate result from cloud server to entity
    public final HttpResult executeRequest(BaseRequest request) throws Exception {
        // This check runs before the try block, so the no-network error (code 10007) reaches the
        // caller unwrapped, unlike errors raised inside the try.
        if (!NetworkUtil.isNetworkAvailable()) {
            throw new RestException(10007, "No network, please check your network settings.");
        }

        // start stays 0 in production; every read of it sits behind the same isProd check.
        long start = 0;
        if (!ConfigManager.isProd()) {
            start = System.currentTimeMillis();
        }

        // Declared outside the try so the catch blocks can report it; it stays empty if getUrl
        // itself throws.
        String url = "";
        try {
            url = request.getUrl();
            AppLogger.info("SPRestClient", "Request: url=" + url +
                    " method=" + request.getMethod() +
                    "\n\t\t headers=" + request.getHeaders().toString() +
                    "\n\t\t params=" + request.getParams().toString());
            RawResponse resHttpResult = null;
            if (request.getMethod().equalsIgnoreCase("GET")) {
                resHttpResult = HttpUtils.get(request.getUrl(), request.getHeaders(),
                        toStringMap(request.getParams()), request.getConnectTimeout(), request.getReadTimeout());
            } else if (request.getMethod().equalsIgnoreCase("POST")) {
                Map<String, String> headers = request.getHeaders();
                // JSON is assumed unless the header map holds the exact key Content-Type; the
                // lookup is case-sensitive, so a content-type key is ignored.
                String contentType = "application/json";
                if (headers.containsKey("Content-Type")) {
                    contentType = headers.get("Content-Type");
                }

                // Form body: each pair is URL-encoded in UTF-8 and joined with &, so {a: "x y", b:
                // 1} gives a=x+y&b=1 in HashMap iteration order; a null value is sent as the text
                // null.
                if (contentType.contains("x-www-form-urlencoded")) {
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, Object> entry : request.getParams().entrySet()) {
                        if (sb.length() != 0) {
                            sb.append("&");
                        }
                        sb.append(URLEncoder.encode(entry.getKey(), "UTF-8") + "="
                                + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    resHttpResult = HttpUtils.post(request.getUrl(), request.getHeaders(),
                            sb.toString().getBytes(), request.getConnectTimeout(), request.getReadTimeout());
                } else {
                    // Any other content type is sent as the JSON text of the params.
                    JSONObject outEntity = JsonHelper.toJson(request.getParams());
                    resHttpResult = HttpUtils.post(request.getUrl(), request.getHeaders(),
                            outEntity.toString().getBytes(), request.getConnectTimeout(), request.getReadTimeout());
                }
            } else {
                // This is thrown inside the try, so the generic catch below rewraps it as code
                // 10006 with this exception as the cause.
                throw new RestException(10010, "protocol method doesn't support. " + request.getMethod());
            }

            int httpStatus = resHttpResult.getStatusCode();
            // Any status other than 200, including other 2xx codes, fails; like the
            // unsupported-method case, this is caught below and rewrapped with code 10006.
            if (httpStatus != 200) {
                throw new RestException(httpStatus, StringUtil.format("Http status code: %d", httpStatus));
            }

            if (!ConfigManager.isProd()) {
                long cost = System.currentTimeMillis() - start;
                RequestTrace.reportRequest(url,
                        request.getMethod(), request.getHeaders(), request.getParams(), "success", cost);
            }

            // response translate
            String response = resHttpResult.getBody();
            AppLogger.debug("SPRestClient", "Response " + url + " \n\t\t" + response);
            // The body must be a JSON object; an array, an empty body or malformed text raises
            // JSONException and ends as code 10004.
            JSONObject resEntity = new JSONObject(resHttpResult.getBody());
            HttpResult result = new HttpResult(httpStatus);
            result.setData(resEntity);

            return result;
        } catch (JSONException e) {
            // Catch order matters: JSONException and IOException are handled before the generic
            // Exception catch, which would otherwise absorb them as 10006.
            AppLogger.error("SPRestClient", "url: %s* error : params or result *build* error; params : %s ; detail : %s",
                    request.getUrl(),
                    request.getParams().toString(),
                    e);

            if (!ConfigManager.isProd()) {
                long cost = System.currentTimeMillis() - start;
                RequestTrace.reportRequest(url, request.getMethod(),
                        request.getHeaders(), request.getParams(), e.toString(), cost);
            }

            throw new RestException(10004, e);

        } catch (IOException ioe) {
            AppLogger.error("SPRestClient", "url: %s* io error : params or result *build* error; params : %s ; detail : %s",
                    request.getUrl(),
                    request.getParams().toString(),
                    ioe);
            if (!ConfigManager.isProd()) {
                long cost = System.currentTimeMillis() - start;
                RequestTrace.reportRequest(url, request.getMethod(),
                        request.getHeaders(), request.getParams(), ioe.toString(), cost);
            }

            // SocketTimeoutException is an IOException, so connect and read timeouts land here and
            // get code 10008; other I/O failures get 10005.
            if (ioe instanceof SocketTimeoutException) {
                throw new RestException(10008, "Network connection timeout", ioe);
            } else {
                throw new RestException(10005, ioe);
            }
        } catch (Exception e) {
            AppLogger.error("SPRestClient", "url: %s unknown error : params or result *build* error; params : %s ; detail : %s",
                    request.getUrl(),
                    request.getParams().toString(),
                    e);

            if (!ConfigManager.isProd()) {
                long cost = System.currentTimeMillis() - start;
                RequestTrace.reportRequest(url, request.getMethod(),
                        request.getHeaders(), request.getParams(), e.toString(), cost);
            }
            // This also wraps RestExceptions raised inside the try, so callers see the status or
            // method error as this exception's cause.
            throw new RestException(10006, e);
        }
    }
}
