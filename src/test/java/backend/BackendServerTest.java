/*
 * Runs the registration, login, profile and like presenters against the in-process backend from
 * BackendServer.start(), using one dynamic proxy for every view interface they need. The proxy
 * answers getLifecycle and getCallbacks itself and records each other call as {method, first
 * argument, last argument}. await runs an action and pumps the main looper until the first such
 * call arrives. Each test starts signed in through the @Before registration, whose token is kept
 * for comparison.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ralvadex.seeuchat.entity.detail.profile.ProfileDetailBean;

import app.account.UserInfoManager;
import app.lifecycle.CallbackDispatcher;
import app.login.register.RegisterPresenter;
import app.login.social.AccountLoginPresenter;
import app.ui.profile.contract.LikeView;
import app.ui.profile.contract.ProfileView;
import app.ui.profile.presenter.LikePresenter;
import app.ui.profile.presenter.ProfilePresenter;
import login.contract.AccountLoginView;
import login.contract.VerifyView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's presenters against the backend stand-in, with a view that records what they call. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    /**
     * Each entry holds the method name, the first argument and the last argument, or nulls when
     * the call had no arguments.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private final CallbackDispatcher callbacks = new CallbackDispatcher();
    private LifecycleRegistry lifecycle;
    /**
     * One proxy implements all five interfaces, so the same object can be cast to whichever view
     * each presenter takes.
     */
    private final Object view = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{VerifyView.class,
            AccountLoginView.class, LikeView.class, ProfileView.class, LifecycleOwner.class},
            (proxy, m, args) -> {
                if (m.getName().equals("getLifecycle")) {
                    // The first getLifecycle creates the registry with the proxy as its owner, and
                    // later calls return that same registry.
                    return lifecycle == null ? lifecycle = new LifecycleRegistry((LifecycleOwner) proxy) : lifecycle;
                }
                if (m.getName().equals("getCallbacks")) {
                    return callbacks;
                }
                // args is null for methods with no arguments, so both slots fall back to null. For
                // a one-argument call, the first and last slots hold the same value.
                calls.add(new Object[]{m.getName(), args == null ? null : args[0], args == null ? null : args[args.length - 1]});
                return null;
            });
    private String signinToken;

    /** Runs the action and waits for the first call the presenter makes on the view: {method, first arg, last arg}. */
    private Object[] await(Runnable action) throws Exception {
        // The list is cleared first so that calls.get(0) belongs to this action, not an earlier
        // one.
        calls.clear();
        action.run();
        // Runs up to 1000 rounds of a 10 ms sleep plus 10 ms of looper time. The sleep lets
        // network threads reply, and idling delivers what they post to the main thread. If nothing
        // arrives, calls.get(0) throws IndexOutOfBoundsException.
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return calls.get(0);
    }

    @Before
    public void signin() throws Exception {
        BackendServer.start();
        assertEquals("onVerifySuccess", await(() -> new RegisterPresenter((VerifyView) view).registerUser("2", "Quick", "",
                "unnatural", "2", "https://login.service.example//app/user/signin", "", "Ravi", "19990101", "1",
                "1999-01-01"))[0]);
        // This is the token issued by registration, kept so later tests can compare against it or
        // restore it.
        signinToken = UserInfoManager.getInstance().getUserToken();
    }

    private void login() throws Exception {
        // The account value is read from the SPUtils key "value", which this test never writes
        // itself. It relies on the @Before registration having run.
        assertEquals("onLoginSuccess", await(() -> new AccountLoginPresenter((AccountLoginView) view)
                .loginWithAccount("2", SPUtils.getInstance().getString("value"), "", "", "2"))[0]);
    }

    private ProfileDetailBean.ProfileDetailInfo profile() throws Exception {
        // The profile is the first argument of the first view call.
        return (ProfileDetailBean.ProfileDetailInfo) await(() -> new ProfilePresenter((ProfileView) view)
                .fetchProfile("20002"))[1];
    }

    @Test
    public void signinThenLoginSavesTokenAndGate() throws Exception {
        login();
        // Login must issue a token that differs from the registration token.
        assertNotEquals(signinToken, UserInfoManager.getInstance().getUserToken());
        assertEquals("gate.server.example:443", UserInfoManager.getInstance().getGateInfoIpPort());
        long regtime = TimeUtils.string2Millis(SPUtils.getInstance().getString("regtime"));
        // The saved registration time must lie within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - regtime) < 60000);
    }

    @Test
    public void tokenEndedByALaterLoginTakesTheExpiredPath() throws Exception {
        login();
        // Writing the older registration token back into SPUtils makes the next request carry a
        // token that the later login ended. The fetch must then take onLoginExpired instead of
        // returning a profile.
        SPUtils.getInstance().put("userToken", signinToken);
        assertEquals("onLoginExpired", await(() -> new ProfilePresenter((ProfileView) view).fetchProfile("20002"))[0]);
    }

    @Test
    public void likeChangesTheCountTheProfileShows() throws Exception {
        int before = profile().likeNumber;
        Object[] like = await(() -> new LikePresenter((LikeView) view).updateLike("20002", 1));
        // The like's last argument is the new count as a string. For example, a count of 5 before
        // the like gives "6".
        assertEquals(String.valueOf(before + 1), like[2]);
        assertEquals(before + 1, profile().likeNumber);
    }
}
