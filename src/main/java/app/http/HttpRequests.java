package app.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.net.http.HttpUtils;
import app.net.http.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend calls. Each request runs on a background thread; its answer reaches the
 * callback on the main thread, unless the owner screen has been destroyed by then. A failed
 * request, an HTTP error status or a reply that does not parse ends in onError.
 */
public class HttpRequests {
    private static final String TAG = "HttpRequests";
    private static final int TIMEOUT = 15000;

    /** The image moderation service that uploadRecognition posts to. */
    public static String recognitionUrl = "https://recognition.server.example/v3/recognition/YOUR_SECRET_ID";

    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private interface Call {
        Object run() throws Exception;
    }

    public static <T> void getRequest(String url, LifecycleOwner owner, Class<T> cls, HttpCallback<T> callback) {
        send(owner, callback, () -> parse(HttpUtils.get(url, null, null, TIMEOUT, TIMEOUT), cls));
    }

    public static <T> void postFormRequest(String url, Map<?, ?> headers, Map<?, ?> params, LifecycleOwner owner,
                                           Class<T> cls, HttpCallback<T> callback) {
        send(owner, callback, () -> parse(postForm(url, headers, params), cls));
    }

    public static <T> void postFormSubscribe(String url, Map<?, ?> headers, Map<?, ?> params, Class<T> cls,
                                             HttpCallback<T> callback) {
        postFormRequest(url, headers, params, null, cls, callback);
    }

    public static <T> void postFormSubscribe(String url, Map<?, ?> headers, Map<?, ?> params, LifecycleOwner owner,
                                             Class<T> cls, HttpCallback<T> callback) {
        postFormRequest(url, headers, params, owner, cls, callback);
    }

    /** The reply body goes to the callback as a String. */
    public static void postFormString(String url, Map<?, ?> headers, Map<?, ?> params, LifecycleOwner owner,
                                      HttpCallback<String> callback) {
        send(owner, callback, () -> body(postForm(url, headers, params)));
    }

    /**
     * Uploads the image as the multipart field "image". The reply is a signed wrapper around the
     * result, so it goes to the callback as a String; the caller checks it and reads cls from it.
     */
    public static void uploadRecognition(File file, LifecycleOwner owner, Class<?> cls, HttpCallback<String> callback) {
        send(owner, callback, () -> {
            String boundary = UUID.randomUUID().toString();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.toPath()));
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
            return body(HttpUtils.post(recognitionUrl, headers, out.toByteArray(), TIMEOUT, TIMEOUT));
        });
    }

    private static RawResponse postForm(String url, Map<?, ?> headers, Map<?, ?> params) throws IOException {
        Map<String, String> headerMap = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<?, ?> h : headers.entrySet()) {
                if (h.getKey() != null && h.getValue() != null) {
                    headerMap.put(h.getKey().toString(), h.getValue().toString());
                }
            }
        }
        headerMap.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        byte[] body = HttpUtils.encode(params).getBytes(StandardCharsets.UTF_8);
        return HttpUtils.post(url, headerMap, body, TIMEOUT, TIMEOUT);
    }

    private static String body(RawResponse response) throws IOException {
        if (response.getStatusCode() / 100 != 2) {
            throw new IOException("HTTP status " + response.getStatusCode());
        }
        return response.getBody();
    }

    private static Object parse(RawResponse response, Class<?> cls) throws IOException {
        Object bean = GSON.fromJson(body(response), cls);
        if (bean == null) {
            throw new JsonParseException("empty reply");
        }
        return bean;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void send(final LifecycleOwner owner, final HttpCallback callback, final Call call) {
        EXECUTOR.execute(() -> {
            Object result = null;
            try {
                result = call.run();
            } catch (Exception e) {
                Log.w(TAG, "request failed", e);
            }
            final Object data = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (data == null) {
                    callback.onError();
                    return;
                }
                try {
                    callback.onSuccess(data);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) { // the caller's own fault is thrown on, not reported as onError
                    throw new RuntimeException(e);
                }
            });
        });
    }
}
