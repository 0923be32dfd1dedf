/*
 * Drives the blacklist screen against the local backend. The test signs a user in over HTTP and
 * blocks account 20001 through the API with that user's token. It then saves the type and accid as
 * the app's login before building the activity, because the screen starts loading during setup. It
 * checks there is one row, taps the row's release button and checks the adapter is empty. Finally
 * it asks the backend, with the app's current token, for the blacklist total, so the unblock is
 * confirmed on both the screen and the server.
 */
package com.ralvadex.seeuchat.list.black;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvadex.seeuchat.R;

import app.account.UserInfoManager;
import app.util3.SignUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Blacklist: the screen logs in again with the saved login, lists the blocked user and unblocks it. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    /**
     * Sends one signed form field. With a null uid the single parameter is type=2, otherwise it is
     * uid=<uid>. SignUtil computes the Sign header over that one-entry map, and the Token header
     * is added only when a token is given. A response the connection treats as an error makes
     * getInputStream throw, which fails the test.
     */
    static JsonObject post(String path, String token, String uid) throws Exception {
        TreeMap<String, Object> p = new TreeMap<>();
        p.put(uid == null ? "type" : "uid", uid == null ? "2" : uid);
        HttpURLConnection c = (HttpURLConnection) new URL("https://gate.server.example" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Sign", SignUtil.sign(p, "YOUR_SIGN_KEY"));
        if (token != null) c.setRequestProperty("Token", token);
        // The body takes its value from the map itself, so the signed value and the sent value are
        // the same.
        c.getOutputStream().write(((uid == null ? "type=" : "uid=") + p.values().iterator().next()).getBytes());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Each of the 30 rounds advances the main looper by 100 ms and sleeps 20 ms of real time, so
     * background network threads can post their replies; that is 3 seconds of looper time in all.
     */
    static void idle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void listsAndUnblocks() throws Exception {
        backend.BackendServer.start();
        JsonObject me = post("/app/user/signin", null, null).getAsJsonObject("data").getAsJsonObject("info");
        post("/app/anchor/to/blacklist", me.get("userToken").getAsString(), "20001");
        UserInfoManager.getInstance().setLevel(1);
        SPUtils.getInstance().put("type", "2");
        SPUtils.getInstance().put("value", me.get("accid").getAsString());

        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        idle();
        assertEquals(1, screen.adapter.getData().size());
        // The RecyclerView binds no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null.
        screen.mRecyclerView.measure(0, 0);
        screen.mRecyclerView.layout(0, 0, 1000, 2000);
        screen.mRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_black_list_release_tv).performClick();
        idle();
        assertEquals(0, screen.adapter.getData().size());
        // The token is read back from UserInfoManager, so the check uses the session the app holds
        // after its own login.
        String token = UserInfoManager.getInstance().getUserToken();
        assertEquals(0, post("/app/anchor/black/list", token, "0").getAsJsonObject("data")
                .getAsJsonObject("info").get("total").getAsInt());
    }
}
