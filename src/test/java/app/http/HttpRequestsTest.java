package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.ralvadex.seeuchat.entity.detail.profile.LikeBean;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.talvivel.lib_mvp.view.LifeCircleMvpActivity;

import app.ui.profile.contract.LikeView;
import app.ui.profile.presenter.LikePresenter;
import app.util3.SignUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Backend calls against a local HTTPS server at the gate address saved at login (a host name of
 * stubs/server/hosts, with the stand-in's certificate): signed form POST in, parsed reply out on
 * the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {
    private HttpsServer server;
    private String base;
    private final Map<String, String> got = new HashMap<>();
    private static final Object[] result = new Object[1];
    private ActivityController<LikeScreen> screen;

    public static class LikeScreen extends LifeCircleMvpActivity implements LikeView {
        public void onLikeSuccess(int state, String likeNumStr) {
            result[0] = (Looper.myLooper() == Looper.getMainLooper() ? "main " : "") + state + " " + likeNumStr;
        }
        public void onLoginExpired() { result[0] = "expired"; }
        public void onLikeFailed() { result[0] = "error"; }
    }

    @Before
    public void setUp() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(System.getProperty("backend.dir") + "/server.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) buf.write(b);
            for (String kv : buf.toString("UTF-8").split("&")) {
                String[] p = kv.split("=", 2);
                got.put(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
            }
            got.put("Sign", ex.getRequestHeaders().getFirst("Sign"));
            got.put("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
            String path = ex.getRequestURI().getPath();
            if (path.equals("/drop")) {
                ex.close();
                return;
            }
            byte[] reply = (path.equals("/bad") ? "<html>" : "{\"code\":1000,\"msg\":\"ok\",\"data\":{\"likeNumber\":\"7\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(path.equals("/fail") ? 500 : 200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        base = "https://gate.server.example:" + server.getAddress().getPort();
        SPUtils.getInstance().put("gateInfo_ip_port", "gate.server.example:" + server.getAddress().getPort());
        result[0] = null;
        screen = Robolectric.buildActivity(LikeScreen.class).setup();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void post(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "u 42");
        HttpRequests.postFormRequest(base + path, new HashMap<>(), params, screen.get(), LikeBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }

            @Override
            public void onError() {
                result[0] = "error";
            }
        });
    }

    /** Runs the main looper once the reply has been posted to it. */
    private void awaitMain() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void presentersSignedFormPostReachesTheServerAndItsReplyTheView() throws Exception {
        new LikePresenter(screen.get()).updateLike("u 42", 1);
        awaitMain();
        assertEquals("u 42", got.get("uid"));
        TreeMap<String, Object> sent = new TreeMap<>();
        sent.put("uid", got.get("uid"));
        assertEquals(SignUtil.sign(sent, "SIGN_KEY_PLACEHOLDER"), got.get("Sign"));
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", got.get("Content-Type"));
        assertEquals("main 0 7", result[0]);
    }

    @Test
    public void errorStatusBadJsonAndDroppedConnectionReachOnError() throws Exception {
        for (String path : new String[]{"/fail", "/bad", "/drop"}) {
            result[0] = null;
            post(path);
            awaitMain();
            assertEquals(path, "error", result[0]);
        }
    }

    @Test
    public void noCallbackAfterTheScreenIsDestroyed() throws Exception {
        post("/app/anchor/to/likelist");
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        awaitMain();
        assertNull(result[0]);
    }
}
