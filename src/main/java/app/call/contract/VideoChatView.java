package app.call.contract;

import com.ralvadex.seeuchat.entity.im.ManyPeopleVideoMessageBean;

import app.lifecycle.BaseView;

/**
 * Contract for the multi-person video room screen.
 */
public interface VideoChatView extends BaseView {

    void setLayoutMode(int layoutMode);

    void setVideoQuality(int quality);

    /**
     * Despite the name, the argument is the mute state.
     */
    void setMicEnabled(boolean isMute);

    void switchCamera();

    void toggleCamera();

    void showNotice(String userId);

    /**
     * The last flag is passed through to the room join as given.
     */
    void joinRoom(String roomId, String userId, String channelName, boolean b);

    void hideControls();

    void showRemoteName(String name);

    void showRoomMembers(ManyPeopleVideoMessageBean peopleVideoMessageBean);

    void leaveRoom();
}
