package backend;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's servers, which can't be had: the REST backend (login.server.example,
 * login.service.example, api.example and the gate host that login answers), the H5 pages at
 * www.service.example:800, the image-moderation service at recognition.server.example and the demo
 * project list at www.wanandroid.com. HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:800; the names reach
 * it through stubs/server/hosts (-Djdk.net.hosts.file) and its certificate (stubs/server/server.p12)
 * through stubs/server/trust.p12 (-Djavax.net.ssl.trustStore). This class is the transport; the state
 * and the answers are in {@link Backend}.
 */
public final class BackendServer {
    private static final String DIR = System.getProperty("backend.dir", "stubs/server");
    private static final char[] PASS = "changeit".toCharArray();
    private static final Gson GSON = new Gson();
    private static final String JSON = "application/json; charset=UTF-8";
    private static Backend backend;
    private static PrivateKey key;

    private BackendServer() {
    }

    /**
     * Starts the stand-in once per JVM; later calls, also from another class loader of the same JVM
     * (a Robolectric sandbox), find it running.
     */
    public static synchronized void start() throws Exception {
        if (backend != null || System.getProperty("backend.running") != null) {
            return;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIR + "/server.p12")) {
            ks.load(in, PASS);
        }
        key = (PrivateKey) ks.getKey("server", PASS);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ServerSocket https;
        try {
            https = ssl.getServerSocketFactory().createServerSocket(443, 50, loopback);
        } catch (java.net.BindException e) {
            return; // already serving, started by an earlier sandbox of this JVM that no longer sees its mark
        }
        backend = new Backend(DIR + "/data.json");
        serve(https);
        serve(new ServerSocket(800, 50, loopback));
        System.setProperty("backend.running", "true");
    }

    /**
     * A plain HTTP/1.1 loop, one request a connection (the JDK's HttpServer refuses the app's
     * "//app/user/signin" request line).
     */
    private static void serve(ServerSocket server) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread conn = new Thread(() -> exchange(socket), "backend-conn");
                    conn.setDaemon(true);
                    conn.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "backend-" + server.getLocalPort());
        t.setDaemon(true);
        t.start();
    }

    private static void exchange(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("Content-Length", "0"))];
            for (int off = 0, n; off < body.length && (n = in.read(body, off, body.length - off)) > 0; ) {
                off += n;
            }
            // plain-HTTP requests come through http.proxyHost (this server) in absolute form
            String[] target = line[1].replaceFirst("^http://[^/]*", "").split("\\?", 2);
            Object[] reply = handle(target[0].replaceAll("/+", "/"), target.length > 1 ? target[1] : "", headers, body);
            byte[] bytes = reply[2] instanceof byte[] ? (byte[]) reply[2] : ((String) reply[2]).getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + reply[0] + " " + (reply[0].equals(200) ? "OK" : "Error") + "\r\nContent-Type: " + reply[1]
                    + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /** {status, content type, body (String or bytes)} for one request. */
    private static Object[] handle(String path, String query, Map<String, String> headers, byte[] body) {
        try {
            if (path.startsWith("/app/dist/")) {
                return new Object[]{200, "text/html; charset=UTF-8", backend.page()};
            } else if (path.startsWith("/app/")) {
                Object reply = backend.call(path, parseForm(new String(body, StandardCharsets.UTF_8)),
                        headers.get("Token"), headers.get("Sign"));
                return reply == null ? notFound() : new Object[]{200, JSON, GSON.toJson(reply)};
            } else if (path.startsWith("/project/list/")) {
                return new Object[]{200, JSON, GSON.toJson(backend.projects(Integer.parseInt(path.split("/")[3])))};
            } else if (path.startsWith("/v3/recognition/")) {
                String json = GSON.toJson(backend.recognize(multipartFile(body)));
                Signature s = Signature.getInstance("SHA256withRSA");
                s.initSign(key);
                s.update(json.getBytes(StandardCharsets.UTF_8));
                Map<String, String> reply = new HashMap<>();
                reply.put("json", json);
                reply.put("signature", Base64.getEncoder().encodeToString(s.sign()));
                return new Object[]{200, JSON, GSON.toJson(reply)};
            } else if (path.startsWith("/img/")) {
                return new Object[]{200, "image/png", backend.image(path.substring(5))};
            } else if (path.equals("/pay/checkout")) {
                return new Object[]{200, "text/html; charset=UTF-8", backend.checkout(query)};
            }
            return notFound();
        } catch (Exception e) {
            e.printStackTrace();
            return new Object[]{500, "text/plain", String.valueOf(e)};
        }
    }

    private static Object[] notFound() {
        return new Object[]{404, "text/plain", "not found"};
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String kv : body.split("&")) {
            if (!kv.isEmpty()) {
                String[] p = kv.split("=", 2);
                map.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
        }
        return map;
    }

    /** The bytes of the first part of a multipart body (between its blank line and the next boundary). */
    private static byte[] multipartFile(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = start < 0 ? -1 : text.indexOf("\r\n" + text.substring(0, text.indexOf("\r\n")), start);
        return start < 0 || end < 0 ? new byte[0] : text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
