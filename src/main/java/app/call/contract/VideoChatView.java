/*
 * Callbacks a video room presenter uses to drive its screen: entering the room with a
 * connection-success flag, the start of the pushing flow, the low-time countdown, role and
 * user-count display, timeout, muting a remote user's audio, room messages and closing the screen.
 */
package app.call.contract;

import com.ralvadex.seeuchat.entity.im.ManyPeopleVideoMessageBean;

import app.lifecycle.BaseView;

public interface VideoChatView extends BaseView {

    void showLowTimeCountdown(int layoutMode);

    void showCallRole(int quality);

    /**
     * The flag tells whether the connection succeeded (the presenter's pushing flow).
     */
    void enterRoom(boolean connectionSuccess);

    void onPushingFlowBegan();

    void hideLowTimeCountdown();

    void showRoomUserCount(String userId);

    void onCallTimeout(String roomId, String userId, String channelName, boolean b);

    void closeCallScreen();

    void muteRemoteAudio(String name);

    void addRoomMessage(ManyPeopleVideoMessageBean peopleVideoMessageBean);

    void onPeerInCall();
}
