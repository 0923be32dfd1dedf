package app.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Plain HttpURLConnection client (HTTP and HTTPS): GET with query parameters, POST with a body.
 * The answer is read whatever its status, so the caller sees the code and the body.
 */
public class HttpUtils {

    public static RawResponse get(String url, Map<String, String> headers, Map<String, String> params,
                                  int connectTimeout, int readTimeout) throws IOException {
        String query = encode(params);
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return request("GET", url, headers, null, connectTimeout, readTimeout);
    }

    public static RawResponse post(String url, Map<String, String> headers, byte[] body,
                                   int connectTimeout, int readTimeout) throws IOException {
        return request("POST", url, headers, body, connectTimeout, readTimeout);
    }

    /** k=v pairs joined by '&', both URL-encoded in UTF-8; null values are left out. */
    public static String encode(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                if (sb.length() != 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey().toString(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static RawResponse request(String method, String url, Map<String, String> headers, byte[] body,
                                       int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setUseCaches(false);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    if (h.getKey() != null && h.getValue() != null) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new RawResponse(code, in == null ? "" : read(in));
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
