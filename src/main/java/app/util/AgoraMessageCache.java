/*
 * Keeps a process-wide, in-memory list of message groups, one per other account, built from
 * incoming RTM messages. addMessage wraps each message, looks up the account's group through
 * indexOfAccount, and either starts a new group or moves the existing one to the end of
 * agoraMessageLists. The list therefore stays ordered by most recent activity, with the latest
 * conversation last.
 */
package app.util;

import com.ralvadex.seeuchat.entity.im.AgoraMessageBean;
import com.ralvadex.seeuchat.entity.im.AgoraMessageListBean;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AgoraMessageCache {
    public static Random random = new Random();
    public static final int[] backgrounds = {};
    public static List<AgoraMessageListBean> agoraMessageLists = new ArrayList<>();

    public static void addMessage(String accountId, RtmMessage rtmMessage) {
        AgoraMessageBean messageBean = new AgoraMessageBean(accountId, rtmMessage, false);

        // indexOfAccount returns -1 when this account has no group yet, so a new group holding
        // just this message is appended.
        int index = indexOfAccount(accountId);
        if (index == -1) {
            List<AgoraMessageBean> messageList = new ArrayList<>();
            messageList.add(messageBean);
            agoraMessageLists.add(new AgoraMessageListBean(accountId, messageList));
        } else {
            // Removing the group here and re-adding it below moves it to the tail; for example,
            // groups [A, B, C] that receive a message for A become [B, C, A].
            AgoraMessageListBean agoraMessageListBean = agoraMessageLists.remove(index);
            List<AgoraMessageBean> messageBeanList = agoraMessageListBean.getAgoraMessageBeanList();
            if (messageBeanList.size() > 0) {
                // Each later message copies the first message's background value, so every message
                // in a group shares one background.
                messageBean.setBackground(messageBeanList.get(0).getBackground());
            } else {
                messageBean.setBackground(backgrounds[random.nextInt(backgrounds.length)]);
            }
            messageBeanList.add(messageBean);
            agoraMessageListBean.setAgoraMessageBeanList(messageBeanList);
            agoraMessageLists.add(agoraMessageListBean);
        }
    }

    /**
     * Scans linearly, comparing each group's getAccountOther() with accountId, and returns the
     * first matching position or -1 when nothing matches.
     */
    public static int indexOfAccount(String accountId) {
        int index = -1;
        int count = agoraMessageLists.size();
        for (int i = 0; i < count; i++) {
            if (agoraMessageLists.get(i).getAccountOther().equals(accountId)) {
                index = i;
                break;
            }
        }
        return index;
    }

}
