/*
 * Runs a paid video call end to end. The VIP user taps call on the first hot row. A second RTM
 * client, logged in as that anchor, accepts the invitation and joins the RTC channel. The call
 * runs for about 5 seconds of looper time, then the user hangs up and confirms. The balance is
 * refreshed by tapping call again and read from SPUtils: 500 diamonds less one begun minute at 60
 * gives 440.
 */
package com.ralvadex.seeuchat.main.activity.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.call.RtmEventDispatcher;
import backend.BackendServer;
import com.blankj.utilcode.util.SPUtils;
import com.ralvadex.seeuchat.AppSteps;
import com.ralvadex.seeuchat.R;
import com.ralvadex.seeuchat.entity.hot.HotRecords;
import com.ralvadex.seeuchat.main.MainActivity;
import com.ralvadex.seeuchat.main.activity.video.activity.ManyPeopleVideoChatActivity;
import com.ralvadex.seeuchat.main.fragment.newhot.NewHotFragment;
import com.ralvadex.seeuchat.main.fragment.newhot.fragments.HotListFragment;
import f.o.a.k.g.f.adapter.HotPagerAdapter;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmClient;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The data file's VIP user with 500 diamonds calls the first anchor from the hot row, she answers, the user hangs up: the minute begun costs 60, read back from /app/user/account. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
public class CallCostTest {

    /**
     * seconds * 10 rounds of 100 ms give that many seconds of looper time. The 20 ms real sleeps
     * let network and SDK threads post their callbacks.
     */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void callCostsItsMinute() throws Exception {
        ShadowChoreographer.setPaused(true); // frames come as the clock is advanced, so the ringing screen's endless animation lets idling end
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        BackendServer.start();
        MainActivity main = AppSteps.loginToMain("vip@seeu.example");
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the call tap does not stop at a permission request.
        shadowOf(app).grantPermissions(HotListFragment.PERMISSIONS);

        NewHotFragment hotTab = (NewHotFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        HotListFragment hot = (HotListFragment) ((HotPagerAdapter) hotTab.mHotListViewPager.getAdapter()).fragments.get(0);
        // The first row's accid is both the answering side's RTM login and, parsed as an int, its
        // RTC uid. A non-numeric accid would throw inside the callback.
        String accid = ((HotRecords) hot.dataList.get(0)).accid;
        // the anchor, online on her own RTM client, answers the invitation and joins its channel
        RtcEngine anchorRtc = RtcEngine.create(app, "app", new IRtcEngineEventHandler() { });
        // A one-slot array lets the listener, which is created before the client, reach the client
        // once createInstance has returned.
        RtmClient[] anchor = new RtmClient[1];
        RtmEventDispatcher anchorSide = new RtmEventDispatcher() {
            @Override
            public void onRemoteInvitationReceived(RemoteInvitation invitation) {
                // The channel name comes from the invitation's content, so the anchor joins the
                // channel the caller's invitation names.
                anchorRtc.joinChannel(null, invitation.getContent(), "", Integer.parseInt(accid));
                anchor[0].getRtmCallManager().acceptRemoteInvitation(invitation, null);
            }
        };
        anchor[0] = RtmClient.createInstance(app, "app", anchorSide);
        anchor[0].getRtmCallManager().setEventListener(anchorSide);
        // The listener is set before login, so it is in place when the call tap sends the
        // invitation.
        anchor[0].login(null, accid, null);

        hot.adapter.getViewByPosition(0, R.id.item_hot_call).performClick();
        idle(2);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(ManyPeopleVideoChatActivity.class.getName(), call.getComponent().getClassName());
        ManyPeopleVideoChatActivity screen = Robolectric.buildActivity(ManyPeopleVideoChatActivity.class, call).setup().get();
        idle(8); // rings, is answered, joins the room
        idle(5); // the call lasts
        screen.findViewById(R.id.new_video_chat_hangup_btn).performClick();
        idle(1);
        screen.getWindow().getDecorView().findViewById(R.id.mFeedbackSaveTv).performClick(); // the quit dialog's confirm
        idle(2);
        hot.adapter.getViewByPosition(0, R.id.item_hot_call).performClick(); // asks /app/user/account first
        idle(2);
        // 440 = 500 − 60: five seconds of talk still pay for the whole first minute.
        assertEquals(440, SPUtils.getInstance().getInt("diamond"));
    }
}
