/*
 * Reports gift clicks to Umeng by mapping a gift's name to an event id. Both methods share the
 * same gift_001 to gift_013 mapping and differ only in the prefix of the ids they produce,
 * "MessageGift" or "LiveGift". Adding a gift means adding a case to both switches to keep the two
 * counts in step. Any name outside the thirteen cases is not reported.
 */
package app.util;

import android.content.Context;

import com.velvaza.emojilibrary.bean.GiftBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 礼物打赏事件统计工具类
 * 封装礼物点击的事件跟踪逻辑，统一管理友盟统计埋点
 */
public class GiftEventTracker {

    /**
     * 消息中的礼物点击事件统计
     * 将礼物名称映射到对应的友盟事件ID并上报，未找到对应事件时不上报
     * 
     * @param giftInfo 礼物信息对象
     */
    public static void trackMessageGiftClick(Context context, GiftBean.DataBean.GiftInfoBean giftInfo) {
        String eventId = null;
        
        // Matching is exact and case-sensitive, as String switch uses equals; a null name makes
        // the switch throw NullPointerException before anything is reported.
        switch (giftInfo.name) {
            case "gift_001":
                eventId = "MessageGiftRoseClick";
                break;
            case "gift_002":
                eventId = "MessageGiftKissClick";
                break;
            case "gift_003":
                eventId = "MessageGiftBananaClick";
                break;
            case "gift_004":
                eventId = "MessageGiftBearClick";
                break;
            case "gift_005":
                eventId = "MessageGiftPerfumeClick";
                break;
            case "gift_006":
                eventId = "MessageGiftFlowerClick";
                break;
            case "gift_007":
                eventId = "MessageGiftCakeClick";
                break;
            case "gift_008":
                eventId = "MessageGiftShoesClick";
                break;
            case "gift_009":
                eventId = "MessageGiftCrystalClick";
                break;
            case "gift_010":
                eventId = "MessageGiftBalloonClick";
                break;
            case "gift_011":
                eventId = "MessageGiftRingClick";
                break;
            case "gift_012":
                eventId = "MessageGiftCarClick";
                break;
            case "gift_013":
                eventId = "MessageGiftRocketClick";
                break;
        }

        // eventId stays null for unmatched names, which skips the report instead of sending a null
        // id.
        if (eventId != null) {
            MobclickAgent.onEvent(context, eventId);
        }
    }
    /**
     * Uses the same name mapping as trackMessageGiftClick but with LiveGift-prefixed ids, so Umeng
     * counts the two kinds of click as separate events.
     */
    public static void trackLiveGiftClick(Context context, GiftBean.DataBean.GiftInfoBean giftInfo) {
        String eventId = null;

        switch (giftInfo.name) {
            case "gift_001":
                eventId = "LiveGiftRoseClick";
                break;
            case "gift_002":
                eventId = "LiveGiftKissClick";
                break;
            case "gift_003":
                eventId = "LiveGiftBananaClick";
                break;
            case "gift_004":
                eventId = "LiveGiftBearClick";
                break;
            case "gift_005":
                eventId = "LiveGiftPerfumeClick";
                break;
            case "gift_006":
                eventId = "LiveGiftFlowerClick";
                break;
            case "gift_007":
                eventId = "LiveGiftCakeClick";
                break;
            case "gift_008":
                eventId = "LiveGiftShoesClick";
                break;
            case "gift_009":
                eventId = "LiveGiftCrystalClick";
                break;
            case "gift_010":
                eventId = "LiveGiftBalloonClick";
                break;
            case "gift_011":
                eventId = "LiveGiftRingClick";
                break;
            case "gift_012":
                eventId = "LiveGiftCarClick";
                break;
            case "gift_013":
                eventId = "LiveGiftRocketClick";
                break;
        }

        if (eventId != null) {
            MobclickAgent.onEvent(context, eventId);
        }
    }


}
