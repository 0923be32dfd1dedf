/*
 * Caches RTM messages per peer id in a map of lists, creating a peer's list on its first message.
 */
package app.session;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageStore {
    public Map<String, List<RtmMessage>> messagesByPeer = new HashMap<>();

    /**
     * A known peer gets the stored list itself, so changes to it change the cache; an unknown peer
     * gets a new list that is not stored.
     */
    public List<RtmMessage> getMessages(String peerId) {
        return messagesByPeer.containsKey(peerId)?messagesByPeer.get(peerId):new ArrayList<>();
    }

    public void addMessage(RtmMessage message, String peerId) {
        boolean containsPeer = messagesByPeer.containsKey(peerId);
        List<RtmMessage> messages = containsPeer? messagesByPeer.get(peerId):new ArrayList<>();
        // If a peer is mapped to null, the message is dropped and the mapping stays null.
        if(messages != null) messages.add(message);
        if(!containsPeer) messagesByPeer.put(peerId, messages);
    }
}
