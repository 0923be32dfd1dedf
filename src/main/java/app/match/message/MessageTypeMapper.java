/*
 * Sorts an IMMessage into an integer view type and turns view types and tag names into resource
 * values. getMessageType branches first on direction, then on the SDK message type, then on the
 * custom attachment class. For incoming messages with no attachment, it also branches on the type
 * parsed from the attach JSON. Any direction other than MsgDirectionEnum.In, including null, takes
 * the sending branch. getMessageLayoutRes groups the view types into four layouts, with 0 for
 * anything unlisted. getMessageTypeFromTag and getMessageIconRes form a separate chain that goes
 * from a tag to 0–4 and from that to a resource.
 */
package app.match.message;

import android.util.Log;

import com.ralvadex.seeuchat.entity.im.SeeUMessageBean;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.attachment.AudioAttachment2;
import app.attachment.GiftAttachment;
import app.attachment.TextAttachment;
import app.attachment.TitleAttachment;
import app.json.JsonUtil;

public class MessageTypeMapper {

        // 消息分类定义
        public static int getMessageType(IMMessage message) {
            // The message must be non-null. The checks below run in a fixed order, so a built-in
            // SDK type wins over any attachment check, and GiftAttachment is tested before
            // TitleAttachment, AudioAttachment2 and TextAttachment.
            MsgDirectionEnum direct = message.getDirect();
            MsgTypeEnum msgType = message.getMsgType();
            MsgAttachment attachment = message.getAttachment();
            if(direct== MsgDirectionEnum.In){

                if(msgType == MsgTypeEnum.text){
                    return 131072;
                }else if(msgType==MsgTypeEnum.image){
                    return 131073;
                }else if(msgType==MsgTypeEnum.audio){
                    return 131074;
                }else if(msgType==MsgTypeEnum.video){
                    return 131075;
                }else if(msgType==MsgTypeEnum.location){
                    return 131076;
                }else if(msgType==MsgTypeEnum.tip){
                    // A tip gives 20011 in either direction. Messages from TipMessageFactory
                    // report a null direction, so they reach the copy of this check in the sending
                    // branch.
                    Log.d("TTT","提示消息20011");
                    return 20011;
                }else if(attachment instanceof GiftAttachment){
                    String giftModel = ((GiftAttachment) attachment).getGiftModel();
                    // As in the sending branch, a null gift model is not treated as askForGift.
                    if(giftModel!=null&&giftModel.equals("askForGift")){
                        return 2097168;
                    }
                   return 131077;
                }else if(attachment instanceof TitleAttachment){
                    return 131078;
                }else if(attachment instanceof AudioAttachment2){
                    return 131079;
                }else if (attachment instanceof TextAttachment) {
                    return 131080;
                }else if(attachment==null){
                    // With no attachment, content equal to the exact recall text returns 131088
                    // before any JSON parsing is tried.
                    if(message.getContent()!=null&&message.getContent().equals("other siderecalled a message.")){
                        return 131088;
                    }
                    // A null or empty attach string, a missing msg or data, or an unlisted type
                    // falls through to the default 131072; a malformed one fails here.
                    SeeUMessageBean seeUMessageBean = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                    SeeUMessageBean.MsgBean msgBean = seeUMessageBean == null ? null : seeUMessageBean.msg;
                    // Types 11 and 1 share one view type; for example, a msg.type of 9 yields
                    // 2097177. An unlisted type leaves the switch without returning.
                    if (msgBean != null) switch (msgBean.type) {
                        case 11:
                        case 1:
                            return 2097169;
                        case 2:
                            return 2097175;
                        case 10:
                            return 2097184;
                        case 3:
                            return 2097176;
                        case 4:
                            return 2097174;
                        case 5:
                            return 2097173;
                        case 8:
                            return 2097185;
                        case 9:
                            return 2097177;
                        case 23:
                            return 2097186;
                        case 15:
                            return 2097188;
                        case 0:
                            SeeUMessageBean.MsgBean.DataBean data = msgBean.data;
                            if (data == null) break;
                                // Type 0 is split again by data.mediaType: 2, 3 and 4 get their
                                // own values, while 1 and every other media type give 10001.
                                switch (data.mediaType){
                                    case 1:
                                        return 10001;
                                    case 2:
                                        return 2097170;
                                    case 3:
                                        return 2097171;
                                    case 4:
                                        return 2097172;
                                    default:
                                        return 10001;
                                }
                    }
                }
            }else {
                // Outgoing messages use the 196608 series in the same order as the incoming 131072
                // series, but there is no JSON branch. An outgoing message with no attachment,
                // recalled or not, ends at the final return.
                if(msgType == MsgTypeEnum.text){
                    return 196608;
                }else if(msgType==MsgTypeEnum.image){
                    return 196609;
                }else if(msgType==MsgTypeEnum.audio){
                    return 196610;
                }else if(msgType==MsgTypeEnum.video){
                    return 196611;
                }else if(msgType==MsgTypeEnum.location){
                    return 196612;
                }else if(msgType==MsgTypeEnum.tip){
                    Log.d("TTT","提示消息20011");
                    return 20011;
                }else if(attachment instanceof GiftAttachment){
                String giftModel = ((GiftAttachment) attachment).getGiftModel();
                if(giftModel!=null&&giftModel.equals("askForGift")){
                    return 196624;
                }
                return 196613;
                }else if(attachment instanceof TitleAttachment){
                    return 196614;
                }else if(attachment instanceof AudioAttachment2){
                    return 196615;
                }else if (attachment instanceof TextAttachment) {
                    return 196616;
                }else if(attachment==null){
                    if(message.getContent()!=null&&message.getContent().equals("other siderecalled a message.")){

                    }
                }
            }
            // This is the shared fallback for every path that returned nothing above, and it is
            // the same value as an incoming text message.
            return 131072;
        }

    // 根据标签获取消息类型
        public static int getMessageTypeFromTag(String tag) {
            // A null String in a switch throws NullPointerException, so tag must be non-null. Any
            // unlisted tag, including "My", gives 0.
            switch (tag) {
                case "my":
                    return 1;
                case "his":
                    return 2;
                case "like":
                    return 3;
                case "gift":
                    return 4;
                default:
                    return 0;
            }
        }

        // 获取消息布局资源ID，
        public static int getMessageLayoutRes(int messageType) {
            // Incoming values plus 10001 and 131088 share the first layout and outgoing values
            // share the second. 2097169 (JSON types 1 and 11) and 2097188 (type 15) get a third,
            // and 20011 gets the tip layout. An unlisted value such as 2097187 returns 0.
            switch (messageType) {
                // 接收的消息
                case 10001:
                case 131088:
                case 131072:
                case 131073:
                case 131074:
                case 131075:
                case 131076:
                case 131077:
                case 131078:
                case 131079:
                case 131080:
                case 2097168:
                case 2097170:
                case 2097171:
                case 2097172:
                case 2097173:
                case 2097174:
                case 2097175:
                case 2097176:
                case 2097177:
                case 2097184:
                case 2097185:
                case 2097186:
                    return 2131493194;
                // 发送的消息
                case 196608:
                case 196609:
                case 196610:
                case 196611:
                case 196612:
                case 196613:
                case 196614:
                case 196615:
                case 196616:
                case 196624:
                case 3145745:
                case 3145746:
                case 3145747:
                case 3145748:
                case 3145749:
                case 3145750:
                case 3145751:
                    return 2131493195;
                case 2097169:
                case 2097188:
                    return 2131493193;
                // 提示消息
                case 20011:
                    return 2131493197;
                default:
                    return 0;
            }
        }


        // 根据标签消息类型获取对应的资源ID
        public static int getMessageIconRes(int messageType) {
            // This expects a value from getMessageTypeFromTag. "my" (1) shares the value of the
            // sending layout, "like" (3) and "gift" (4) get their own, and "his" (2) and unknown
            // tags (0) fall to the receiving-layout value.
            switch (messageType) {
                case 1:
                    return 2131493195;
                case 3:
                    return 2131493192;
                case 4:
                    return 2131493191;
                default:
                    return 2131493194;
            }
        }




}
