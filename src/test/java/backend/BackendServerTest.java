package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralvadex.seeuchat.entity.detail.profile.LikeBean;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileDetailBean;
import com.ralvadex.seeuchat.entity.hot.HotBean;
import com.ralvadex.seeuchat.entity.im.AccountBalanceBean;
import com.ralvadex.seeuchat.entity.login.LoginSuccessBean;
import com.ralvadex.seeuchat.entity.login.RegisterSuccessBean;

import app.http.HttpCallback;
import app.http.HttpRequests;
import app.util3.SignUtil;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The backend stand-in, reached by the app's host names through HttpRequests, with the paths, params
 * and signing of the presenters (which don't compile yet) and the app's reply beans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendServerTest {
    private RegisterSuccessBean reg;
    private String gate;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        reg = post("https://login.service.example//app/user/signin", null, RegisterSuccessBean.class,
                "type", "2", "value", "Quick", "pwd", "", "channel", "unnatural", "app", "SeeU", "sysType", "2",
                "originType", "2", "appVersion", "1.0", "name", "Ravi", "birthday", "19990101", "gender", "1");
        gate = "https://" + reg.data.info.gateInfo.ip + ":" + reg.data.info.gateInfo.port;
    }

    private <T> T post(String url, String token, Class<T> cls, String... kv) throws Exception {
        SortedMap<String, String> params = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("AppId", "SeeU");
        headers.put("Sign", SignUtil.sign(params, "YOUR_SIGN_KEY"));
        headers.put("Token", token);
        Object[] got = new Object[1];
        HttpRequests.postFormRequest(url, headers, params, null, cls, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                got[0] = result;
            }

            @Override
            public void onError() {
                got[0] = "no reply";
            }
        });
        for (int i = 0; i < 1000 && got[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return cls.cast(got[0]);
    }

    private LoginSuccessBean login() throws Exception {
        return post("https://api.example/app/user/login", null, LoginSuccessBean.class, "type", "2",
                "value", reg.data.info.accid, "pwd", "", "channel", "unnatural", "app", "SeeU", "sysType", "2",
                "originType", "2", "appVersion", "1.0");
    }

    @Test
    public void signinThenLoginGivesTokenAndGate() throws Exception {
        LoginSuccessBean login = login();
        assertEquals(1000, login.code);
        assertEquals(reg.data.info.accid, login.data.info.accid);
        assertEquals("gate.server.example", login.data.info.gateInfo.ip);
        assertNotEquals(reg.data.info.userToken, login.data.info.userToken);
    }

    @Test
    public void listPagesAndFiltersByCountry() throws Exception {
        HotBean hot = post(gate + "/app/anchor/list", reg.data.info.userToken, HotBean.class,
                "pageNum", "2", "pageSize", "2", "state", "IN");
        assertEquals(3, hot.data.info.total);
        assertEquals(1, hot.data.info.records.size());
        assertEquals("IN", hot.data.info.records.get(0).state);
    }

    @Test
    public void tokenEndedByALaterLoginGives1102() throws Exception {
        String token = login().data.info.userToken;
        assertEquals(1102, post(gate + "/app/user/account", reg.data.info.userToken, AccountBalanceBean.class).code);
        assertEquals(1000, post(gate + "/app/user/account", token, AccountBalanceBean.class).code);
    }

    @Test
    public void likeChangesTheCountTheProfileShows() throws Exception {
        String token = reg.data.info.userToken;
        int before = post(gate + "/app/anchor/visit/profile", token, ProfileDetailBean.class, "uid", "20002")
                .data.profileInfo.likeNumber;
        LikeBean like = post(gate + "/app/anchor/to/likelist", token, LikeBean.class, "uid", "20002");
        assertEquals(String.valueOf(before + 1), like.data.likeNumber);
        ProfileDetailBean after = post(gate + "/app/anchor/visit/profile", token, ProfileDetailBean.class, "uid", "20002");
        assertEquals(before + 1, after.data.profileInfo.likeNumber);
        assertEquals(0, after.data.profileInfo.showLike);
    }
}
