/*
 * Turns RTM message type strings into small int codes and turns status or call values into fixed
 * ints. An unmatched input always yields 0.
 */
package app.im.message.codes;

import com.ralvadex.seeuchat.entity.im.ManyPeopleVideoMessageBean;

import app.json.JsonUtil;

import io.agora.rtm.RtmMessage;

import java.util.Map;

public class RtmMessageCodes {

    public static int getMessageType(ManyPeopleVideoMessageBean messageBean) {

        // messageType must be non-null, because switching on a null String throws
        // NullPointerException.
        String type = messageBean.messageType;

        switch (type) {
            case "text":

                return 1;

            case "gift":

                return 2;

            case "tip":

                return 3;
            default:
                return 0;
        }
    }

    // rtm实时音讯发送类型：文字和礼物
    public static int getRtmMessageType(RtmMessage rtmMessage) {

        String text = rtmMessage.getText();

        // The text must parse to a JSON object whose messageType is a non-null string. "tip" is
        // not matched here and gets 0, unlike in getMessageType.
        Map textMap = JsonUtil.fromJson(text, Map.class);

        String messageType = (String) textMap.get("messageType");

        switch (messageType) {
            case "text":

                return 1;  // 普通文本

            case "gift":

                return 2; // 礼物

            default:
                return 0;
        }
    }

    public static int getLayoutResByStatus(int status) {

        switch (status) {
            case 1:

                return 2131493308;

            case 2:

                return 2131493307;

            case 3:

                return 2131493197;

            default:
                return 0;
        }
    }

    /**
     * Values 1 and 2 return the same ints as in getLayoutResByStatus; 3 is not handled here and
     * gives 0.
     */
    public static int getLayoutResByCall(int isCall) {

        switch (isCall) {
            case 2:
                return 2131493307;

            case 1:
                return 2131493308;

            default:
                return 0;
        }
    }


}
