package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ralvadex.seeuchat.entity.detail.profile.LikeBean;
import com.sun.net.httpserver.HttpServer;

import app.util3.SignUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Backend calls against a local server: signed form POST in, parsed reply out on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestsTest {
    private HttpServer server;
    private String base;
    private final Map<String, String> got = new HashMap<>();
    private final Object[] result = new Object[1];
    private ActivityController<FragmentActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void post(String path) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("uid", "u 42");
        params.put("pageNum", 1);
        Map<String, String> headers = new HashMap<>();
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        HttpRequests.postFormRequest(base + path, headers, params, screen.get(), LikeBean.class, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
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
    public void signedFormPostReachesTheServerAndTheBeanTheCallback() throws Exception {
        post("/app/anchor/to/likelist");
        awaitMain();
        assertEquals("u 42", got.get("uid"));
        assertEquals("1", got.get("pageNum"));
        TreeMap<String, Object> sent = new TreeMap<>();
        sent.put("uid", got.get("uid"));
        sent.put("pageNum", got.get("pageNum"));
        assertEquals(SignUtil.sign(sent, "YOUR_SIGN_KEY"), got.get("Sign"));
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", got.get("Content-Type"));
        LikeBean bean = (LikeBean) result[0];
        assertEquals(1000, bean.code);
        assertEquals("7", bean.data.likeNumber);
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
