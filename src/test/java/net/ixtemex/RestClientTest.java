/*
 * Starts a JDK HttpServer on a free loopback port that answers every path with the body "not
 * json", with status 503 for /down and 200 for anything else, then posts through
 * RestFacade.execute to both paths. call gives back the cause inside the RestException. The 503
 * case is judged by that cause's message, and the 200 case by the cause being a JSONException.
 */
package net.ixtemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import net.ixtemex.model.BaseRequest;
import net.ixtemex.model.BizResponse;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK gateway client: a non-200 answer and a reply that is not JSON end in a RestException. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestClientTest {

    private static Throwable call(final String url) throws Exception {
        try {
            RestFacade.execute(new BaseRequest() {
                public String getPath() { return ""; }
                public String getUrl() { return url; }
                public String getMethod() { return "POST"; }
                public BizResponse buildResponse(JSONObject json) { return null; }
            });
        } catch (RestException e) {
            return e.getCause();
        }
        // Reached only when execute returns normally; fail throws, so the return after it only
        // satisfies the compiler.
        fail("no RestException");
        return null;
    }

    @Test
    public void nonOkStatusAndBadJsonFail() throws Exception {
        app.device.context.AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] reply = "not json".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/down") ? 503 : 200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("Http status code: 503", call(base + "/down").getMessage());
            assertTrue(call(base + "/api/gateway") instanceof JSONException);
        } finally {
            server.stop(0);
        }
    }
}
