package com.ralvadex.seeuchat.main.activity.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import app.account.UserInfoManager;
import app.storage.SpUtils;
import app.util.UserApi;
import backend.BackendServer;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.login.PasswordLoginActivity;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.fragment.match.MatchFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data file's VIP user with 500 diamonds joins and leaves a call it placed: the minute begun costs 60, read back from /app/user/account. */
@RunWith(RobolectricTestRunner.class)
public class CallCostTest {

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void callCostsItsMinute() throws Exception {
        BackendServer.start();
        UserInfoManager.getInstance().setLevel(1); // as the splash sets it
        PasswordLoginActivity login = Robolectric.setupActivity(PasswordLoginActivity.class);
        ((EditText) login.findViewById(R.id.mPWAccountEt)).setText("vip@seeu.example");
        ((EditText) login.findViewById(R.id.mPWPasswordEt)).setText("seeu1234");
        login.findViewById(R.id.mRegOkTv).performClick();
        idle(3);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(3);

        String me = UserInfoManager.getInstance().getAccid();
        // the call screen's join and leave reports, as ManyPeopleVideoChatActivity and MatchSuccessActivity send them
        String channel = "41_VIDEO" + me + "20001123456";
        UserApi.notifyChannelChange(107, channel);
        idle(2);
        UserApi.notifyChannelChange(108, channel);
        idle(2);
        main.showTab(1);
        idle(3);
        ((MatchFragment) main.tabPresenter.fragments[1]).sessionPresenter.onRequestDone();
        idle(2);
        assertEquals(440, SpUtils.getInstance().getInt("diamond"));
    }
}
