/*
 * Maps a chat message to an integer view code, then maps each view code to an int from a fixed
 * table. getMessageCode branches first on direction (incoming or anything else), then on message
 * type. For custom messages it branches on the attachment's class. An incoming message with no
 * attachment is classified by parsing its attachment string as JSON. getLayoutRes then looks up
 * the code, so any code added to getMessageCode needs a matching case there, or it yields 0.
 */
package app.im.message.codes;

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

public class ImMessageCodes {

    /**
     * Any outgoing message that no branch matches also ends at the final 131072, the same code an
     * incoming text gets.
     */
    public static int getMessageCode(IMMessage message) {

        MsgDirectionEnum direction = message.getDirect();

        MsgTypeEnum msgType = message.getMsgType();

        MsgAttachment attachment = message.getAttachment();

        // Every direction other than In, including Out, takes the second branch.
        if (direction == MsgDirectionEnum.In) {

            if (msgType == MsgTypeEnum.text) {
                return 131072;
            } else if (msgType == MsgTypeEnum.image) {
                return 131073;
            } else if (msgType == MsgTypeEnum.audio) {
                return 131074;
            } else if (msgType == MsgTypeEnum.video) {
                return 131075;
            } else if (msgType == MsgTypeEnum.location) {
                return 131076;
            } else if (msgType == MsgTypeEnum.tip) {
                // Tip messages get 131088 in both directions.
                return 131088;
            } else {//组合判断
                // 判断自定义消息
                // 礼物
                if (attachment instanceof GiftAttachment) {
                    GiftAttachment giftAttachment = (GiftAttachment) attachment;
                    String giftModel = giftAttachment.getGiftModel();
                    if (giftModel != null && giftModel.equals("askForGift")) {
                        //聊天界面索要礼物
                        return 2097168;
                    }
                    return 131077;

                } else if (attachment instanceof TitleAttachment) {   //自定义名片处理
                    return 131078;

                } else if (attachment instanceof AudioAttachment2) {
                    return 131079;

                } else if (attachment instanceof TextAttachment) {
                    return 131080;

                } else if (attachment == null) {
                    // A recall notice is recognised only by an exact match on this content string.
                    // Any other text, even one that differs only in case or spacing, goes on to
                    // JSON parsing.
                    if (message.getContent() != null && message.getContent().equals("other siderecalled a message.")) {
                        return 131088;// 撤回信息需要转化为提示来处理
                    }
                    // If getAttachStr does not parse into a bean with a non-null msg and data,
                    // this falls back to the 131072 default.
                    SeeUMessageBean beanUtil = JsonUtil.fromJson(message.getAttachStr(), SeeUMessageBean.class);
                    if (beanUtil == null || beanUtil.msg == null) {
                        return 131072;
                    }
                    SeeUMessageBean.MsgBean msgBean = beanUtil.msg;
                    // Type 0 is sorted by mediaType only when data is non-null; with null data it
                    // matches none of the type checks and ends at 131072. For example, mediaType 3
                    // returns 2097171, which getLayoutRes maps to 2131493113, the same value as
                    // incoming audio 131074. Both mediaType 1 and any value outside 1 to 4 give
                    // 10001.
                    if (msgBean.type == 0 && msgBean.data != null) {
                        if (msgBean.data.mediaType == 1) {
                            return 10001;
                        } else if (msgBean.data.mediaType == 2) {
                            return 2097170;
                        } else if (msgBean.data.mediaType == 3) {
                            return 2097171;
                        } else if (msgBean.data.mediaType == 4) {
                            return 2097172;
                        } else {
                            return 10001;  //default
                        }
                    } else if (msgBean.type == 1) {
                        return 2097169;

                    } else if (msgBean.type == 2) {
                        return 2097175;

                    } else if (msgBean.type == 3) {
                        return 2097176;

                    } else if (msgBean.type == 4) {
                        return 2097174;

                    } else if (msgBean.type == 5) {
                        return 2097173;

                    } else if (msgBean.type == 8) {
                        return 2097185;

                    } else if (msgBean.type == 9) {
                        return 2097177;

                    } else if (msgBean.type == 10) {
                        return 2097184;

                    } else if (msgBean.type == 11) {
                        return 2097187;

                    } else if (msgBean.type == 15) {
                        return 2097188;

                    } else if (msgBean.type == 23) {
                        return 2097186;

                    }

                }
            }
        } else {
            // The outgoing codes for text, image, audio, video and location run 196608 to 196612,
            // parallel to the incoming 131072 to 131076.
            if (msgType == MsgTypeEnum.text) {
                return 196608;
            } else if (msgType == MsgTypeEnum.image) {
                return 196609;
            } else if (msgType == MsgTypeEnum.audio) {
                return 196610;
            } else if (msgType == MsgTypeEnum.video) {
                return 196611;
            } else if (msgType == MsgTypeEnum.location) {
                return 196612;
            } else if (msgType == MsgTypeEnum.tip) {
                return 131088;
            } else {//组合判断
                // 判断自定义消息
                // 礼物
                if (attachment instanceof GiftAttachment) {
                    String giftModel;//礼物类型
                    GiftAttachment giftAttachment = (GiftAttachment) attachment;
                    giftModel = giftAttachment.getGiftModel();
                    if (giftModel != null && giftModel.equals("askForGift"))
                        return 196624;
                    return 196613;
                } else if (attachment instanceof TitleAttachment) {
                    return 196614;

                } else if (attachment instanceof AudioAttachment2) {
                    return 196615;

                } else if (attachment instanceof TextAttachment) {
                    return 196616;

                } else if (attachment == null) {
                    // An outgoing recall notice gets 131072 here, the same as falling through. An
                    // outgoing message with no attachment is never parsed as JSON, so it also gets
                    // 131072.
                    if (message.getContent() != null && message.getContent().equals("other siderecalled a message.")) {
                        return 131072;
                    }
                }
            }
        }
        // Every unmatched path ends here. Examples are an incoming custom message whose parsed
        // msg.type is 7, 12 or 30, and a type 0 message with null data.
        return 131072;
    }

    /**
     * Codes without a case return 0. Several codes share a value: 131078, 131079, 2097173, 2097174
     * and 2097185 all give 2131493111, and 131080 and 2097175 both give 2131493129.
     */
    public static int getLayoutRes(int viewType) {
        int layoutRes = 0;
        switch (viewType) {
            case 196608:
                layoutRes = 2131493128;
                break;
            case 196609:
                layoutRes = 2131493121;
                break;
            case 196612:
                layoutRes = 2131493125;
                break;
            case 196610:
                layoutRes = 2131493114;
                break;
            case 196611:
                layoutRes = 2131493132;
                break;
            case 196613:
                layoutRes = 2131493119;
                break;
            case 196614:
                layoutRes = 2131493112;
                break;
            case 131072:
                layoutRes = 2131493127;
                break;
            case 196615:
                layoutRes = 2131493112;
                break;
            case 131088:
                layoutRes = 2131493126;
                break;
            case 131073:
                layoutRes = 2131493120;
                break;
            case 131078:
                layoutRes = 2131493111;
                break;
            case 131077:
                layoutRes = 2131493118;
                break;
            case 131076:
                layoutRes = 2131493124;
                break;
            case 131075:
                layoutRes = 2131493131;
                break;
            case 131074:
                layoutRes = 2131493113;
                break;
            case 131080:     //发送图片，语音之类文本的内容
                layoutRes = 2131493129;
                break;
            case 196616:
                layoutRes = 2131493130;
                break;
            case 2097184:
                layoutRes = 2131493122;
                break;
            case 2097175:
                layoutRes = 2131493129;
                break;
            case 2097170:
                layoutRes = 2131493120;
                break;
            case 2097172:  // 左侧聊天对方视频...
                layoutRes = 2131493131;
                break;
            case 131079:
                layoutRes = 2131493111;
                break;
            case 2097171:
                layoutRes = 2131493113;
                break;
            case 2097176:
                layoutRes = 2131493122;
                break;
            case 2097187:
                layoutRes = 2131493127;
                break;
            case 2097186:
                layoutRes = 2131493115;
                break;
            case 2097185:
                layoutRes = 2131493111;
                break;
            case 2097177:
                layoutRes = 2131493122;
                break;
            case 2097174:
            case 2097173:
                layoutRes = 2131493111;
                break;
            case 2097169:
                layoutRes = 2131493127;
                break;
            case 2097168:
                layoutRes = 2131493116;
                break;
            case 2097188:
                layoutRes = 2131493127;
                break;
            case 10001:
                layoutRes = 2131493127;
                break;
            case 196624:
                layoutRes = 2131493117;
                break;
            // getMessageCode never returns 3145745 to 3145751, so these cases match only when a
            // caller passes such a code directly.
            case 3145745:
                layoutRes = 2131493128;
                break;
            case 3145746:
                layoutRes = 2131493121;
                break;
            case 3145747:
                layoutRes = 2131493114;
                break;
            case 3145748:
                layoutRes = 2131493132;
                break;
            case 3145749:
            case 3145750:
                layoutRes = 2131493112;
                break;
            case 3145751:
                layoutRes = 2131493130;
                break;
            default:
                break;
        }
        return layoutRes;
    }
}
