package app.call.contract;

import com.ralvadex.seeuchat.entity.im.AgoraMessageBean;

import java.util.List;

import app.lifecycle.BaseView;

/**
 * Contract for the group chat screen backed by a joined channel.
 */
public interface GroupChatView extends BaseView {

    /**
     * initiator marks whether this user started the group call.
     */
    void joinGroup(String channelName, String userId, String token, boolean initiator);
    void leaveGroup();
    void addMessage(AgoraMessageBean message);
    void showMessages(List<AgoraMessageBean> messages);
    void refreshMembers();
    void clearMessages();
    void setLayoutMode(int mode);
    /**
     * Maximum number of members allowed in the group.
     */
    void setMemberLimit(int limit);
    void scrollToLatest();
}
